/*
 * Activity that only runs the base class onCreate and adds nothing of its own.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.os.Bundle;

public class BasicLockScreenActivity extends BaseActivity {

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

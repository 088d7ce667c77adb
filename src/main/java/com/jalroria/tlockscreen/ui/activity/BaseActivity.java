/*
 * Base of the app's screens: it registers each one with ActivityUtils for its lifetime so that
 * finishOthers can reach it, and adds a helper that starts a screen by its class.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalroria.tlockscreen.common.ActivityUtils;

/**
 * 业务界面的基类
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.remove(this);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Returns the framework ActionBar, not a support-library one; it is null when the theme has no
     * action bar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}

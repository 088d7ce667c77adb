/*
 * Click listener that calls back into its AboutActivity to dismiss the dialog, whatever view was
 * clicked.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissDialog();
    }
}

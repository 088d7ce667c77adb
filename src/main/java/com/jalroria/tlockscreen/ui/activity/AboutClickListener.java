package com.jalroria.tlockscreen.ui.activity;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
    final AboutActivity outer;

    AboutClickListener(AboutActivity aboutActivity) {
        outer = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        outer.dismissDialog();
    }
}

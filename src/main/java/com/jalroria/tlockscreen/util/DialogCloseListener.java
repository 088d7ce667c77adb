package com.jalroria.tlockscreen.util;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final UpdateChecker outer;

    DialogCloseListener(final UpdateChecker updateChecker) {
        outer = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        outer.dismissLatestDialog();
    }
}

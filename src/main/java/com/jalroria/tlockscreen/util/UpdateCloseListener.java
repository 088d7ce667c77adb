package com.jalroria.tlockscreen.util;

import android.view.View;

final class UpdateCloseListener implements View.OnClickListener {

    final UpdateChecker outer;

    UpdateCloseListener(final UpdateChecker updateChecker) {
        outer = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        outer.dismissUpdateDialog();
        outer.cancelled = true;
    }
}

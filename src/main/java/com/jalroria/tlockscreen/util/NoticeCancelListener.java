package com.jalroria.tlockscreen.util;

import android.view.View;

final class NoticeCancelListener implements View.OnClickListener {
    final UpdateChecker outer;

    NoticeCancelListener(final UpdateChecker updateChecker) {
        outer = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        outer.dismissNoticeDialog();
    }
}

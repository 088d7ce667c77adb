package com.jalroria.tlockscreen.util;

import android.view.View;

final class NoticeCloseListener implements View.OnClickListener {
    final UpdateChecker outer;

    NoticeCloseListener(final UpdateChecker updateChecker) {
        outer = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        outer.dismissNoticeDialog();
    }
}

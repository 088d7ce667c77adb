package com.jalroria.tlockscreen.util;

import android.view.View;

final class NoticeConfirmListener implements View.OnClickListener {
    final UpdateChecker outer;

    NoticeConfirmListener(final UpdateChecker updateChecker) {
        outer = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        outer.dismissNoticeDialog();
        outer.showUpdateDialog();
    }
}

/*
 * Confirm-button handler for the update notice: it closes the notice, then opens the update
 * dialog, which starts the download thread.
 */
package com.jalroria.tlockscreen.util;

import android.view.View;

final class NoticeConfirmListener implements View.OnClickListener {
    final UpdateChecker checker;

    NoticeConfirmListener(final UpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        checker.dismissNoticeDialog();
        checker.showUpdateDialog();
    }
}

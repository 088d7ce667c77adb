/*
 * Close-icon handler for the update notice; like the cancel button, it only dismisses the notice
 * dialog.
 */
package com.jalroria.tlockscreen.util;

import android.view.View;

final class NoticeCloseListener implements View.OnClickListener {
    final UpdateChecker checker;

    NoticeCloseListener(final UpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        checker.dismissNoticeDialog();
    }
}

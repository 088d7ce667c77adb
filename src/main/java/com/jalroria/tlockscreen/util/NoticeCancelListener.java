/*
 * Cancel-button handler for the update notice: it only closes the notice dialog and starts no
 * download.
 */
package com.jalroria.tlockscreen.util;

import android.view.View;

final class NoticeCancelListener implements View.OnClickListener {
    final UpdateChecker checker;

    NoticeCancelListener(final UpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        checker.dismissNoticeDialog();
    }
}

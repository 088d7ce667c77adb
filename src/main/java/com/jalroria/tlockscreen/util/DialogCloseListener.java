/*
 * Click handler that closes the update checker's result dialog through dismissLatestDialog, which
 * also drops the reference.
 */
package com.jalroria.tlockscreen.util;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final UpdateChecker checker;

    DialogCloseListener(final UpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        checker.dismissLatestDialog();
    }
}

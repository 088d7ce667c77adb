/*
 * Close handler for the update dialog: it dismisses the dialog and sets the shared cancelled flag,
 * which getInstance clears again.
 */
package com.jalroria.tlockscreen.util;

import android.view.View;

final class UpdateCloseListener implements View.OnClickListener {

    final UpdateChecker checker;

    UpdateCloseListener(final UpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public final void onClick(final View view) {
        checker.dismissUpdateDialog();
        checker.cancelled = true;
    }
}

/*
 * Handles the update-check result on the thread whose Looper created it. It first closes the
 * checking dialog. It then shows the failure dialog, the up-to-date dialog or the notice for a
 * newer version.
 */
package com.jalroria.tlockscreen.util;

import android.os.Handler;
import android.os.Message;

import com.jalroria.tlockscreen.data.domain.Update;

final class CheckResultHandler extends Handler {
    final UpdateChecker checker;
    final boolean showOnFail;

    CheckResultHandler(final UpdateChecker updateChecker) {
        checker = updateChecker;
        showOnFail = true;
    }

    @Override
    public final void handleMessage(Message msg) {
        // If the user dismissed a checking dialog that is still referenced, the result is dropped.
        if ( checker.checkingDialog == null || checker.checkingDialog.isShowing() ) {
            if ( showOnFail && checker.checkingDialog != null ) {
                checker.checkingDialog.dismiss();
                checker.checkingDialog = null;
            }

            // Any code other than 1, including the 0 sent on error, shows the failure dialog.
            switch ( msg.what ) {
                default:
                    if ( showOnFail ) {
                        checker.showResultDialog(1);
                    }
                    break;
                case 1:
                    checker.update = (Update) msg.obj;
                    if ( checker.update != null ) {
                        // E.g. installed code 5 and server code 7 store the URL and log and show
                        // the notice; equal codes show the up-to-date dialog.
                        if ( checker.currentVersionCode < checker.update.getVersionCode() ) {
                            checker.downloadUrl = checker.update.getDownloadUrl();
                            checker.noticeText = checker.update.getUpdateLog();
                            checker.showNoticeDialog(showOnFail);
                        }
                        else if ( showOnFail ) {
                            checker.showResultDialog(0);
                        }
                    }
                    break;
            }
        }
    }
}

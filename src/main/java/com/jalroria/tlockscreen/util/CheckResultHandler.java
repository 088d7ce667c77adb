package com.jalroria.tlockscreen.util;

import android.os.Handler;
import android.os.Message;

import com.jalroria.tlockscreen.data.domain.Update;

final class CheckResultHandler extends Handler {
    final UpdateChecker outer;
    final boolean showOnFail;

    CheckResultHandler(final UpdateChecker updateChecker) {
        outer = updateChecker;
        showOnFail = true;
    }

    @Override
    public final void handleMessage(Message msg) {
        if ( outer.checkingDialog == null || outer.checkingDialog.isShowing() ) {
            if ( showOnFail && outer.checkingDialog != null ) {
                outer.checkingDialog.dismiss();
                outer.checkingDialog = null;
            }

            switch ( msg.what ) {
                default:
                    if ( showOnFail ) {
                        outer.showResultDialog(1);
                    }
                    break;
                case 1:
                    outer.update = (Update) msg.obj;
                    if ( outer.update != null ) {
                        if ( outer.currentVersionCode < outer.update.getVersionCode() ) {
                            outer.downloadUrl = outer.update.getDownloadUrl();
                            outer.noticeText = outer.update.getUpdateLog();
                            outer.showNoticeDialog(showOnFail);
                        }
                        else if ( showOnFail ) {
                            outer.showResultDialog(0);
                        }
                    }
                    break;
            }
        }
    }
}

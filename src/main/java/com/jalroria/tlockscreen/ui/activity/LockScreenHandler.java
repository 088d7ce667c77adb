/*
 * Handler that finishes its LockScreenActivity when it receives the pageMessage code; every other
 * message is ignored.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 滑到解锁页时关闭锁屏
 */
final class LockScreenHandler extends Handler {
    final LockScreenActivity activity;

    LockScreenHandler(LockScreenActivity lockScreenActivity) {
        activity = lockScreenActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == LockScreenActivity.pageMessage) {
            activity.finish();
        }
    }
}

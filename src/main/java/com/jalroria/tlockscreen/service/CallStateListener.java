/*
 * Tracks the phone's call state for LockScreenService. When a call rings or is active, it closes
 * any open lock screen activity and sets the service's inCall flag. When the phone goes idle, it
 * clears the flag, and ScreenReceiver reads that flag to skip the lock screen during calls.
 */
package com.jalroria.tlockscreen.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jalroria.tlockscreen.ui.activity.LockScreenActivity;

final class CallStateListener
        extends PhoneStateListener {
    final LockScreenService service;

    CallStateListener(LockScreenService service) {
        this.service = service;
    }

    public final void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // Idle means no call, so the next screen-off may show the lock screen again.
                this.service.inCall = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // 来电或通话中时关闭锁屏界面
                if (LockScreenActivity.instance != null) {
                    LockScreenActivity.instance.finish();
                    // Clearing the static reference means a later ringing or off-hook event finds
                    // nothing left to finish.
                    LockScreenActivity.instance = null;
                }
                this.service.inCall = true;
                break;
            default:
                break;
        }
    }
}

/*
 * Reacts to screen broadcasts on behalf of LockScreenService. On screen-off it disables the system
 * keyguard and launches the lock screen activity, unless a call is in progress or the isEnable
 * preference is false. Screen-on events pass the guard but trigger nothing.
 */
package com.jalroria.tlockscreen.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalroria.tlockscreen.util.PrefsUtils;

final class ScreenReceiver
        extends BroadcastReceiver {
    final LockScreenService service;

    ScreenReceiver(LockScreenService service) {
        this.service = service;
    }

    public final void onReceive(Context context, Intent intent) {
        // 通话中或锁屏未启用时不处理
        if ((this.service.inCall) || (!PrefsUtils.getBooleanPref("isEnable")))
            return;
        // Only screen-off acts, so the lock screen is already shown when the user turns the screen
        // back on.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            this.service.keyguardManager = (KeyguardManager) this.service.getSystemService(Context.KEYGUARD_SERVICE);
            // A new KeyguardLock is made each time and stored on the service; disableKeyguard
            // hides the system lock so the custom screen shows instead.
            this.service.keyguardLock = this.service.keyguardManager.newKeyguardLock("tlockscreen");
            this.service.keyguardLock.disableKeyguard();
            this.service.startActivity(this.service.lockIntent);
        }
    }
}

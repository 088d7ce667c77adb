/*
 * Runs in the background to show a custom lock screen when the screen turns off. onCreate builds
 * the launch intent, registers ScreenReceiver for screen on and off broadcasts, and hooks
 * CallStateListener to the telephony call state. Those helpers share the package-private fields
 * keyguardManager, keyguardLock, lockIntent and inCall. onStartCommand returns START_STICKY and
 * onDestroy starts the service again, so it keeps coming back.
 */
package com.jalroria.tlockscreen.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 锁屏监听服务
 */
public class LockScreenService extends Service {

    KeyguardManager keyguardManager = null;
    KeyguardManager.KeyguardLock keyguardLock = null;
    Intent lockIntent = null;
    boolean inCall = false;
    private PhoneStateListener callListener;
    /**
     * Created along with the service, so onDestroy unregisters the same instance that onCreate
     * registered.
     */
    private BroadcastReceiver screenReceiver = new ScreenReceiver(this);

    private TelephonyManager telephonyManager;

    public LockScreenService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no binder; the service is used only in started mode.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Implicit intent with a custom action, resolved to the activity that declares that
        // action.
        lockIntent = new Intent("com.jalroria.tlockscreen.LockScreen");
        // Required to start an activity from a Service context, which has no task of its own.
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenFilter);
        this.telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        this.callListener = new CallStateListener(this);
        // LISTEN_CALL_STATE makes the system call onCallStateChanged on each call state change.
        this.telephonyManager.listen(this.callListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.screenReceiver != null) {
            unregisterReceiver(this.screenReceiver);
        }
        // LISTEN_NONE stops the call callbacks before the service restarts itself.
        this.telephonyManager.listen(this.callListener, PhoneStateListener.LISTEN_NONE);
        Intent intent = new Intent(this, LockScreenService.class);
        // Starts a fresh instance right away, so destroying the service leads to it being started
        // again.
        startService(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills it.
        return START_STICKY;
    }

}

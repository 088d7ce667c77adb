/*
 * Drives LockScreenService the way the app does: setup saves an enabled entry, opens
 * LockScreenActivity and replays the service start request it sent. Each test then sends
 * screen-off broadcasts or phone call states and checks which activity, if any, is started.
 */
package com.jalroria.tlockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.jalroria.tlockscreen.Entries;
import com.jalroria.tlockscreen.ui.activity.LockScreenActivity;
import com.jalroria.tlockscreen.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowApplication shadowApp;
    private ServiceController<LockScreenService> controller;

    @Before
    public void startTheServiceAsTheLockScreenDoes() throws Exception {
        shadowApp = shadowOf(app);
        // Granted so the service may follow the call state that the tests change.
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // An enabled entry due tomorrow gives the lock screen something to show.
        Entries.save(app, "a", Entries.today(1), true);
        Robolectric.buildActivity(LockScreenActivity.class).setup();
        // Replays the service intent that LockScreenActivity sent while starting.
        Intent start = shadowApp.getNextStartedService();
        controller = Robolectric.buildService(LockScreenService.class, start).create().startCommand(0, 1);
        // Drops the activities started during setup, so screenOff sees only new ones.
        shadowApp.clearNextStartedActivities();
    }

    /**
     * Idles the main looper so the registered receiver runs, then returns the activity it started,
     * or null if none.
     */
    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowApp.getNextStartedActivity();
    }

    /**
     * Changes the shadow call state and idles, so listeners react before the next step.
     */
    private void call(int state) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(state);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOffDisablesTheKeyguardAndStartsTheLockScreen() {
        Intent lock = screenOff();
        assertEquals("com.jalroria.tlockscreen.LockScreen", lock.getAction());
        assertEquals(LockScreenActivity.class.getName(), app.getPackageManager().resolveActivity(lock, 0).activityInfo.name);
        // Screen off also disables the service's keyguardLock.
        assertFalse(shadowOf(controller.get().keyguardLock).isEnabled());
    }

    @Test
    public void nothingStartsWhenTurnedOffOrDuringACall() {
        // With the preference off, screen off starts nothing; the preference is turned back on for
        // the call checks.
        PrefsUtils.getUserPrefs().edit().putBoolean("isEnable", false).commit();
        assertNull(screenOff());
        PrefsUtils.getUserPrefs().edit().putBoolean("isEnable", true).commit();

        LockScreenActivity showing = LockScreenActivity.instance;
        // A ringing call finishes the lock screen that is showing, and none starts while the phone
        // rings or is off hook.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(showing.isFinishing());
        assertNull(screenOff());
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        assertNull(screenOff());
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals("com.jalroria.tlockscreen.LockScreen", screenOff().getAction());
    }

    @Test
    public void startsItselfAgainWhenDestroyed() {
        controller.destroy();
        // Destroying the service makes it request its own start again.
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }
}

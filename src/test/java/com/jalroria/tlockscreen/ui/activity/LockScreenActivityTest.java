/*
 * Drives the lock screen under Robolectric after saving entries with the Entries helper, where
 * Entries.today(n) gives the date n days from today. The first test checks that only the enabled
 * entry is shown and that the pager opens on page 1. It also checks that the service is started,
 * that the keys are swallowed and that paging to 0 unlocks. The second test checks that the screen
 * closes at once when no entry is enabled.
 */
package com.jalroria.tlockscreen.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalroria.tlockscreen.Entries;
import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.service.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheEnabledEntryAndUnlocksOnPageZero() throws Exception {
        // The disabled entry must not be what the screen shows; only the enabled one below reaches
        // the description.
        Entries.save(app, "旧", Entries.today(5), false);
        Entries.save(app, "纪念日", Entries.today(0), true);
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Runs the work the activity posted to the main looper, so the checks below see its
        // results.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.rl_lock).getBackground());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Page 1 is the lock page; page 0 is the unlock page, as the end of this test shows.
        assertEquals(1, pager.getCurrentItem());
        TextView desc = (TextView) activity.findViewById(R.id.tv_desc);
        assertEquals("纪念日已经 0 天", desc.getText().toString());
        // getNextStartedService takes the start that Robolectric recorded, so opening the screen
        // must have started LockScreenService.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Back and home both return true and leave the activity open, so neither key gets past the
        // lock screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.isFinishing());

        // The page change is acted on once the main looper runs; reaching page 0 finishes the
        // activity, which is the unlock.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesAtOnceWithoutAnEnabledEntry() throws Exception {
        Entries.save(app, "旧", Entries.today(5), false);
        assertTrue(Robolectric.buildActivity(LockScreenActivity.class).setup().destroy().get().isFinishing());
        // once closed, the lock screen no longer counts as shown
        assertFalse(LockScreenActivity.running);
        assertNull(LockScreenActivity.instance);
    }
}

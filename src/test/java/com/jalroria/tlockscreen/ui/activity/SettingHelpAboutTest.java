/*
 * Checks three small screens under Robolectric. On the setting screen, the checkbox writes the
 * "isEnable" preference, a newly built screen reads it back, and the about row starts
 * AboutActivity. The help screen's two sections expand and collapse on click, and their title
 * colors follow. The about screen shows its version and copies the download address to the
 * clipboard while opening a dialog.
 */
package com.jalroria.tlockscreen.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingHelpAboutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingTurnsTheLockScreenOffAndOnAndOpensAbout() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox enable = (CheckBox) activity.findViewById(R.id.cb_enable);
        // With nothing stored yet the box starts checked, so the lock screen counts as enabled by
        // default.
        assertTrue(enable.isChecked());
        enable.performClick();
        assertFalse(PrefsUtils.getBooleanPref("isEnable"));
        // A new activity shows the value stored by the click above, not the default.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        enable = (CheckBox) activity.findViewById(R.id.cb_enable);
        assertFalse(enable.isChecked());
        enable.performClick();
        assertTrue(PrefsUtils.getBooleanPref("isEnable"));

        activity.findViewById(R.id.rl_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpSectionsOpenGreenAndCloseBlack() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        int green = activity.getResources().getColor(R.color.txt_green);
        int black = activity.getResources().getColor(R.color.txt_black);
        // Each row holds a section's clickable row, its title text and its description, in the
        // index order used below.
        int[][] sections = {{R.id.rl_title_1, R.id.tv_title_1, R.id.tv_desc_1}, {R.id.rl_title_2, R.id.tv_title_2, R.id.tv_desc_2}};
        for (int[] section : sections) {
            TextView title = (TextView) activity.findViewById(section[1]);
            View desc = activity.findViewById(section[2]);
            // Descriptions start hidden; one click shows the description and colors the title
            // green, and a second click hides it and turns the title black again.
            assertEquals(View.GONE, desc.getVisibility());
            activity.findViewById(section[0]).performClick();
            assertEquals(View.VISIBLE, desc.getVisibility());
            assertEquals(green, title.getCurrentTextColor());
            // The shown description must have text, not just be visible.
            assertTrue(((TextView) desc).getText().length() > 0);
            activity.findViewById(section[0]).performClick();
            assertEquals(View.GONE, desc.getVisibility());
            assertEquals(black, title.getCurrentTextColor());
        }
    }

    @Test
    public void aboutShowsTheVersionAndCopiesTheDownloadAddress() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.findViewById(R.id.rl_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets exactly the download_url string resource.
        assertEquals(activity.getString(R.string.download_url), clipboard.getText().toString());
        // The copy also opens a dialog, which its btn_close dismisses.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Tests the history screen: a two-column grid of saved entries, newest first; the top buttons; and
 * the dialog opened by tapping a picture. The dialog deletes an entry with its files, or makes it
 * the single enabled entry and closes the other screens. Cards are built straight from the grid's
 * adapter, so no layout pass is needed.
 */
package com.jalroria.tlockscreen.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroria.tlockscreen.Entries;
import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.data.domain.LockScreen;
import com.jalroria.tlockscreen.ui.widget.waterfall.StaggeredGridView;
import com.jalroria.tlockscreen.util.DateUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private HistoryActivity start() {
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    /**
     * Asks the adapter for a fresh view at the position instead of a child on screen.
     */
    private View card(HistoryActivity activity, int position) {
        StaggeredGridView grid = (StaggeredGridView) activity.findViewById(R.id.grid_view);
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Even positions show their picture on the left and odd ones on the right, so position 1 is
     * tapped through iv_photo_right; the dialog this opens is read from ShadowDialog.
     */
    private Dialog tapImage(HistoryActivity activity, int position) {
        View card = card(activity, position);
        card.findViewById(position % 2 == 0 ? R.id.iv_photo_left : R.id.iv_photo_right).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsEntriesNewestFirst() throws Exception {
        // Five days before today's midnight, so the card reads as five days past.
        long past = Entries.today(-5);
        Entries.save(app, "毕业", past, false);
        Entries.save(app, "生日", Entries.today(3), false);
        // The entry saved last, 生日, comes first in the grid.
        HistoryActivity activity = start();
        assertFalse(activity.getActionBar().isShowing());
        StaggeredGridView grid = (StaggeredGridView) activity.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());

        View first = card(activity, 0);
        // A future date reads as days left and a past one as days gone, as the two cards show.
        assertEquals("生日还有 3 天", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.iv_photo_left)).getDrawable());
        View second = card(activity, 1);
        assertEquals("毕业已经 5 天", ((TextView) second.findViewById(R.id.tv_desc)).getText().toString());
        // The date line shows the entry's own date in the yyyy/MM/dd pattern.
        assertEquals(DateUtils.formatDate(past, "yyyy/MM/dd"), ((TextView) second.findViewById(R.id.tv_date)).getText().toString());
        assertNotNull(((ImageView) second.findViewById(R.id.iv_photo_right)).getDrawable());
    }

    @Test
    public void topButtonsOpenHelpAddAndSettings() {
        HistoryActivity activity = start();
        // An empty database gives an empty grid, and the buttons still work.
        assertEquals(0, ((StaggeredGridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount());
        // Parallel arrays: the button at index i must open the screen at index i.
        int[] buttons = {R.id.btn_explanation, R.id.btn_add, R.id.btn_setting};
        Class<?>[] screens = {HelpActivity.class, LockScreenInfoActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void deleteRemovesTheEntryAndItsFilesButNotTheEnabledOne() throws Exception {
        LockScreen gone = Entries.save(app, "a", Entries.today(1), false);
        Entries.save(app, "b", Entries.today(2), true);
        HistoryActivity activity = start();

        // Position 0 is b, the newest and enabled entry, so delete is refused with a toast and
        // both rows stay.
        Dialog dialog = tapImage(activity, 0);
        dialog.findViewById(R.id.tv_del).performClick();
        assertEquals("不能删除正在使用的锁屏", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new LockScreen(app).count());

        // Position 1 is a; deleting it closes the dialog, shrinks the grid and removes its row and
        // both image files.
        dialog = tapImage(activity, 1);
        dialog.findViewById(R.id.tv_del).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, ((StaggeredGridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount());
        assertEquals(0, new LockScreen(app).count(WhereBuilder.b("id", "=", gone.getId())));
        assertFalse(new File(gone.getBigImg()).exists());
        assertFalse(new File(gone.getSmallImg()).exists());

        // The remaining card's dialog closes through btn_close without deleting anything.
        dialog = tapImage(activity, 0);
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void setEnablesOnlyThatEntryAndClosesTheOtherScreens() throws Exception {
        Entries.save(app, "a", Entries.today(1), true);
        LockScreen chosen = Entries.save(app, "b", Entries.today(2), false);
        // SettingActivity is started first, so the test can see it finished as another open
        // screen.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        HistoryActivity activity = start();

        // Position 0 is chosen, the newest entry; setting it turns a off, opens the lock screen
        // and finishes both open screens.
        tapImage(activity, 0).findViewById(R.id.tv_setting).performClick();
        LockScreen enabled = new LockScreen(app).find(WhereBuilder.b("isEnable", "=", true));
        assertEquals(chosen.getId(), enabled.getId());
        assertEquals(1, new LockScreen(app).count(WhereBuilder.b("isEnable", "=", true)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(setting.isFinishing());
    }
}

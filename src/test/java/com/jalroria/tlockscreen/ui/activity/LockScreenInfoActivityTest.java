/*
 * Tests the screen that creates an entry. Gallery is registered under MediaStore's "media"
 * authority and answers every image query with one JPEG path. That lets fill() click the image
 * view, take the recorded ACTION_PICK intent, hand back a content uri as the picker's result and
 * then type a description. One test saves an entry and checks the stored row, its image files and
 * its card in a history screen opened beforehand; the other checks the toasts that keep an entry
 * from being saved.
 */
package com.jalroria.tlockscreen.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.jalroria.tlockscreen.Entries;
import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.data.domain.LockScreen;
import com.jalroria.tlockscreen.ui.widget.waterfall.StaggeredGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LockScreenInfoActivityTest {

    /** The gallery: every image uri is the one picture on external storage. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric constructs the provider itself; fill() sets it before the
         * provider is built and queried.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One DATA row holding the path, whatever uri, projection, selection or sort is asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are not supported: insert gives null, and delete and update touch no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private LockScreenInfoActivity fill(boolean pick, String desc) throws Exception {
        LockScreenInfoActivity activity = Robolectric.buildActivity(LockScreenInfoActivity.class).setup().get();
        if (pick) {
            Gallery.path = Entries.jpeg("DCIM/photo.jpg").getPath();
            // "media" is MediaStore's authority, so queries on EXTERNAL_CONTENT_URI reach Gallery.
            Robolectric.buildContentProvider(Gallery.class).create("media");
            activity.findViewById(R.id.iv_image).performClick();
            Intent pickIntent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
            // The "1" id is arbitrary, since Gallery ignores the uri; receiveResult matches the
            // result to the recorded pick request.
            shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK,
                    new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        }
        ((EditText) activity.findViewById(R.id.et_desc)).setText(desc);
        return activity;
    }

    @Test
    public void savedEntryHeadsTheHistory() throws Exception {
        // The history screen is opened before the save, so the check at the end needs it to pick
        // up an entry added while it is already showing.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        LockScreenInfoActivity activity = fill(true, "假期");
        Calendar in10 = Calendar.getInstance();
        in10.add(Calendar.DAY_OF_MONTH, 10);
        ((DatePicker) activity.findViewById(R.id.dp_date)).updateDate(in10.get(Calendar.YEAR), in10.get(Calendar.MONTH), in10.get(Calendar.DAY_OF_MONTH));
        activity.findViewById(R.id.btn_save).performClick();

        assertTrue(activity.isFinishing());
        LockScreen saved = new LockScreen(app).findAll().get(0);
        assertEquals(Entries.today(10), saved.getDate());
        // New entries start disabled.
        assertFalse(saved.isEnable());
        assertTrue(new File(saved.getBigImg()).isFile());
        // Both a big and a small image file are written from the picked picture.
        assertTrue(new File(saved.getSmallImg()).isFile());
        StaggeredGridView grid = (StaggeredGridView) history.findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());
        TextView desc = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_desc);
        // A date 10 days ahead reads as days still to go, unlike the elapsed form shown for
        // today's entry on the lock screen.
        assertEquals("假期还有 10 天", desc.getText().toString());
    }

    @Test
    public void savesNothingWithoutAnImageOrADescription() throws Exception {
        LockScreenInfoActivity activity = fill(false, "假期");
        // With no image picked, the image toast comes first even though a description is set.
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // A fresh screen with an image but a single space as description: whitespace alone counts
        // as no description.
        activity = fill(true, " ");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.et_desc)).setText("假期");
        // With the image and description now valid, only unmounted storage stops the save, with
        // the SD card toast and the screen left open.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("图片保存失败，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // None of the three attempts stored a row.
        assertEquals(0, new LockScreen(app).count());
    }
}

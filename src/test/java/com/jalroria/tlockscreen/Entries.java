/*
 * Test helpers that write small JPEG files to a Robolectric external storage forced into the
 * mounted state, and save LockScreen rows that point at them. Dates are counted in whole days from
 * today.
 */
package com.jalroria.tlockscreen;

import android.content.Context;
import android.os.Environment;

import com.jalroria.tlockscreen.data.domain.LockScreen;
import com.jalroria.tlockscreen.util.DateUtils;

import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Test data: JPEG files and saved lock screen entries on a mounted external storage. */
public final class Entries {

    public static final long DAY = 24 * 60 * 60 * 1000L;

    /** The start of today plus the given number of days. */
    public static long today(int days) {
        // Parses today's yyyy-MM-dd string back to its midnight, so today(-5) is five days before
        // that midnight.
        return DateUtils.parseDate(DateUtils.today(), "yyyy-MM-dd") + days * DAY;
    }

    public static File jpeg(String name) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        // Writes a blank 40 by 30 RGB picture that the screens under test can decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    public static LockScreen save(Context context, String desc, long date, boolean enabled) throws IOException {
        LockScreen screen = new LockScreen(context);
        screen.setDesc(desc);
        screen.setDate(date);
        screen.setEnable(enabled);
        // File names come from desc, so two entries with the same desc share their files.
        screen.setBigImg(jpeg(desc + "-big.jpg").getPath());
        screen.setSmallImg(jpeg(desc + "-small.jpg").getPath());
        // saveBindingId fills in the id, which callers compare with the rows they find later.
        screen.saveBindingId();
        return screen;
    }
}

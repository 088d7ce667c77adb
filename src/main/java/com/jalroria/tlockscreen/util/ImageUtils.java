/*
 * Bitmap helpers that share no state. They read the EXIF rotation of an image file, decode a file
 * downsampled toward a target size, write a bitmap as a JPEG to external storage and recycle
 * bitmaps.
 */
package com.jalroria.tlockscreen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class ImageUtils {

    public static int readExifRotation(String path) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to degrees; normal, undefined and mirrored
            // orientations, like an unreadable file, give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public static Bitmap decodeSampledBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // 不进行图片抽取 得到的bitmap为null 只对options操作
        BitmapFactory.decodeFile(path, opts);
        // Reset so the second decodeFile returns pixels; left set, that call would also return
        // null.
        opts.inJustDecodeBounds = false;

        int width = opts.outWidth;
        int height = opts.outHeight;
        int sampleSize = 1;
        // The longer side picks the divisor, e.g. 4000x3000 with w 1080 gives 3.7, truncated to 3,
        // which the decoder rounds down to the power of two 2.
        if ( ( width >= height ) && ( width >= w ) ) {
            sampleSize = (int) ( opts.outWidth / ( w + 0.0f ) );
        }
        else if ( ( width <= height ) && ( height >= h ) ) {
            sampleSize = (int) ( opts.outHeight / ( h + 0.0f ) );
        }
        // Images not larger than the target keep full size with sample size 1.
        opts.inSampleSize = sampleSize > 0 ? sampleSize : 1;
        return BitmapFactory.decodeFile(path, opts);
    }


    public static String saveBitmap(Bitmap bitmap, String outPath, String fileName) {
        String out = fileName;
        if ( StringUtils.isEmpty(out) ) {
            // Without a name, a random 32-character hex name with a .jpg suffix is used.
            out = UUID.randomUUID().toString().replaceAll("-", "") + ".jpg";
        }
        // Nothing is written and null is returned unless external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(outPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(outPath, out);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);

                if ( bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream) ) {
                    fileOutputStream.flush();
                    // Returns only the file name, so the full path is outPath joined with this
                    // name.
                    return out;
                }
                // A null bitmap or a failed compress leaves no partial file behind.
                file.delete();
            } catch (FileNotFoundException e) {
                file.delete();
                e.printStackTrace();
            } catch (IOException e) {
                file.delete();
                e.printStackTrace();
            } finally {
                if ( fileOutputStream != null ) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if ( bitmap != null && !bitmap.isRecycled() ) {
            bitmap.recycle();
        }
    }

}

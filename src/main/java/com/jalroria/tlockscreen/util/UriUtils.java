/*
 * Resolves a content Uri to a file path by reading its data column. getPathFromUri runs a
 * CursorLoader synchronously on the calling thread. getDataColumn queries "_data" through the
 * ContentResolver with an optional selection. Both return the first row's value, or null without a
 * cursor or row, and close the cursor.
 */
package com.jalroria.tlockscreen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

public final class UriUtils {

    // 获取路径
    @SuppressLint("NewApi")
    public static String getPathFromUri(final Context context, final Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        String result = null;
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();

        if ( cursor != null ) {
            // Throws if the provider's cursor lacks this column.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if ( cursor.moveToFirst() ) {
                result = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return result;
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = { column };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if ( cursor == null ) {
                return null;
            }
            if ( !cursor.moveToFirst() ) {
                return null;
            }
            // Also throws if the column is missing; the finally block still closes the cursor.
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        } finally {
            if ( cursor != null )
                cursor.close();
        }
    }

}

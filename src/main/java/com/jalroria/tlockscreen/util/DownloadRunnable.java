/*
 * Streams checker.downloadUrl into tlockscreen/tlockscreen.apk on external storage. It writes the
 * path, the sizes and the progress into fields of the UpdateChecker and posts a message code to
 * its handler after each step. checker.cancelled is checked before every read, so setting it stops
 * the loop after the current chunk.
 */
package com.jalroria.tlockscreen.util;

import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包，进度经 checker.handler 通知：1 进度，2 完成，0 失败
 */
final class DownloadRunnable implements Runnable {
    final UpdateChecker checker;

    DownloadRunnable(final UpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public final void run() {
        // Without mounted storage there is nowhere to write, so failure is reported at once.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            checker.handler.sendEmptyMessage(0);
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(checker.downloadUrl).openConnection();
            int length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            File dir = new File(Environment.getExternalStorageDirectory(), "tlockscreen");
            dir.mkdirs();
            File apk = new File(dir, "tlockscreen.apk");
            // apkPath and totalSize are set before any progress message, so the handler can read
            // them on the first update.
            checker.apkPath = apk.getPath();
            checker.totalSize = Formatter.formatFileSize(checker.context, length);
            FileOutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                long count = 0;
                for (int n; !checker.cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    count += n;
                    // Percent of the content length, e.g. 4,096,000 of 8,192,000 bytes gives 50;
                    // count is a long, so the product does not overflow an int.
                    checker.progress = (int) (count * 100 / length);
                    checker.downloadedSize = Formatter.formatFileSize(checker.context, count);
                    checker.handler.sendEmptyMessage(1);
                }
            } finally {
                out.close();
                in.close();
                connection.disconnect();
            }
            // A cancelled download posts no message and leaves the partial file in place.
            if (!checker.cancelled) {
                checker.handler.sendEmptyMessage(2);
            }
        } catch (IOException e) {
            e.printStackTrace();
            checker.handler.sendEmptyMessage(0);
        }
    }
}

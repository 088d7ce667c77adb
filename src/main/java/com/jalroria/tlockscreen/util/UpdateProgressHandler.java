/*
 * Applies download-thread messages to the update dialog on the main thread. what 1 refreshes the
 * bar and the downloaded/total text from the checker's fields. 2 closes the dialog and asks the
 * system to open the downloaded APK. 0 closes it and shows a failure toast.
 */
package com.jalroria.tlockscreen.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.jalroria.tlockscreen.common.ToastUtils;

import java.io.File;

final class UpdateProgressHandler extends Handler {
    final UpdateChecker checker;

    UpdateProgressHandler(final UpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch ( msg.what ) {
            case 1:
                // Needs showUpdateDialog to have set progressBar and progressText first.
                checker.progressBar.setProgress(checker.progress);
                checker.progressText.setText(checker.downloadedSize + "/" + checker.totalSize);
                break;
            case 2:
                checker.dismissUpdateDialog();
                File apkfile = new File(checker.apkPath);
                if ( apkfile.exists() ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A file URI built by hand from apkPath; nothing is started when the file is
                    // missing.
                    intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
                    checker.context.startActivity(intent);
                }
                break;
            case 0:
                checker.dismissUpdateDialog();
                ToastUtils.show("无法下载安装文件，请检查SD卡是否挂载", 3000);
                break;
        }
    }
}

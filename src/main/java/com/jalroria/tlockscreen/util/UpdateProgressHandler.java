package com.jalroria.tlockscreen.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.jalroria.tlockscreen.common.ToastUtils;

import java.io.File;

final class UpdateProgressHandler extends Handler {
    final UpdateChecker outer;

    UpdateProgressHandler(final UpdateChecker updateChecker) {
        outer = updateChecker;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch ( msg.what ) {
            case 1:
                outer.progressBar.setProgress(outer.progress);
                outer.progressText.setText(outer.downloadedSize + "/" + outer.totalSize);
                break;
            case 2:
                outer.dismissUpdateDialog();
                File apkfile = new File(outer.apkPath);
                if ( apkfile.exists() ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
                    outer.context.startActivity(intent);
                }
                break;
            case 0:
                outer.dismissUpdateDialog();
                ToastUtils.show("无法下载安装文件，请检查SD卡是否挂载", 3000);
                break;
        }
    }
}

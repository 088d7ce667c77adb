/*
 * Shows the app's version, starts an update check, and copies the download address to the
 * clipboard with a confirmation dialog. onCreate fills the version label and wires both rows to
 * onClick, which branches on the tapped row's id. The copy branch keeps its dialog in a field so
 * dismissDialog can close it later.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.common.MyApplication;
import com.jalroria.tlockscreen.ui.widget.CustomDialog;
import com.jalroria.tlockscreen.util.UpdateChecker;

/**
 * 关于界面，提供检查更新、复制下载地址和版本信息
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds only the latest copy dialog, because each copy tap replaces it, so dismissDialog
     * reaches just the most recent one.
     */
    private CustomDialog dialog;
    private ClipboardManager clipboardManager;

    /**
     * @description 取消对话框，如有必要
     */
    public final void dismissDialog() {
        // The null check covers the case where no copy tap has happened yet, and isShowing skips a
        // dialog that is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update:
                UpdateChecker.getInstance().checkUpdate(this);
                break;
            case R.id.rl_copy:
                String url = getString(R.string.download_url);
                clipboardManager.setText(url);

                dialog = new CustomDialog(this, R.layout.custom_copy_dialog);
                dialog.show();
                ImageButton close = (ImageButton) dialog.findViewById(R.id.btn_close);
                close.setOnClickListener(new AboutClickListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        //获取版本信息并显示
        try {
            // Any failure here, including a missing package, is caught below and leaves the
            // version label with its layout text.
            PackageInfo info = MyApplication.context.getPackageManager().getPackageInfo(MyApplication.context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info != null && info.versionName != null) {
                TextView version = (TextView) findViewById(R.id.tv_version);

                // For a versionName of 1.2 the label reads V1.2.
                version.setText("V" + info.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.rl_update).setOnClickListener(this);
        findViewById(R.id.rl_copy).setOnClickListener(this);
        // This is fetched after the listeners are set, but clicks arrive on the main thread only
        // after onCreate returns, so onClick sees it assigned.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }
}

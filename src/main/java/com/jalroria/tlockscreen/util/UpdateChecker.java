/*
 * Runs the in-app update flow from one shared instance. checkUpdate shows a progress dialog and
 * sends an UpdateRequest; its UpdateCallback posts to a CheckResultHandler, which shows the result
 * dialog or the notice for a newer version. Confirming the notice opens the update dialog and
 * starts a thread running DownloadRunnable. The package-private fields are shared with
 * UpdateProgressHandler and the listeners.
 */
package com.jalroria.tlockscreen.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.api.UpdateRequest;
import com.jalroria.tlockscreen.data.domain.Update;
import com.jalroria.tlockscreen.ui.widget.CustomDialog;

public final class UpdateChecker {

    private static UpdateChecker instance;

    /**
     * Lazily creates the single instance and clears cancelled on every call, so an earlier close
     * does not stop a new flow.
     */
    public static UpdateChecker getInstance() {
        if ( instance == null ) {
            instance = new UpdateChecker();
        }
        instance.cancelled = false;
        return instance;
    }

    Context context;
    int currentVersionCode;
    private String versionName;
    ProgressDialog checkingDialog;
    private CustomDialog latestDialog;// 最新版本提示
    private CustomDialog noticeDialog;// 更新提示
    String noticeText = "";
    String downloadUrl = "";// 应用下载路径

    CustomDialog updateDialog;
    ProgressBar progressBar;
    TextView progressText;
    String title = "";
    String apkPath = "";
    String subtitle = "";
    Update update;

    String totalSize;
    String downloadedSize;
    boolean cancelled;
    int progress;
    /* 下载线程 */
    private Thread downloadThread;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the instance, so
     * getInstance must first run on the main thread for progress to reach the dialog.
     */
    Handler handler = new UpdateProgressHandler(this);

    /* 下载线程执行的操作 */
    private Runnable downloadRunnable = new DownloadRunnable(this);

    /**
     * 显示更新信息
     *
     */
    public final void showResultDialog(final int type) {
        dismissLatestDialog();
        latestDialog = new CustomDialog(context, R.layout.custom_latest_fail_dialog);
        latestDialog.show();
        TextView msg = (TextView) latestDialog.findViewById(R.id.tv_msg);
        ImageButton close_btn = (ImageButton) latestDialog.findViewById(R.id.btn_close);
        close_btn.setOnClickListener(new DialogCloseListener(this));
        // Type 0 says the app is up to date and 1 that the check failed; any other value keeps the
        // layout's own text.
        if ( type == 0 ) {
            msg.setText("您当前已经是最新版本");
        }
        else if ( type == 1 ) {
            msg.setText("无法获取版本更新信息");
        }
    }

    public final void checkUpdate(Context context) {
        // Every dialog method uses this context, so checkUpdate must run before them.
        this.context = context;
        currentVersionCode = AppInfo.getVersionCode(context);
        versionName = AppInfo.getVersionName(context);
        // A missing checking dialog is created; a showing checking dialog or result dialog makes
        // the call return without a new request.
        if ( checkingDialog == null ) {
            checkingDialog = ProgressDialog.show(this.context, null, "正在检测，请稍后...", false, true);
        }
        else if ( checkingDialog.isShowing() ) {
            return;
        }
        else if ( latestDialog != null && latestDialog.isShowing() ) {
            return;
        }
        // Bound to the calling thread's Looper, so checkUpdate must also be called on the main
        // thread.
        Handler handler = new CheckResultHandler(this);
        UpdateRequest updateRequest = new UpdateRequest(context);
        updateRequest.checkUpdate(new UpdateCallback(this, handler));
    }

    public final void showNoticeDialog(boolean showNotice) {
        // Shown when the caller asks, or when the installed code is at or below the server's
        // minimum, e.g. minimum 5 and installed 5; update must already be set.
        if ( update.getMinSupport() >= currentVersionCode || showNotice ) {
            dismissLatestDialog();
            noticeDialog = new CustomDialog(context, R.layout.custom_notice_dialog);
            noticeDialog.show();

            TextView msg = (TextView) noticeDialog.findViewById(R.id.tv_msg);
            msg.setText(noticeText);
            ImageButton close_btn = (ImageButton) noticeDialog.findViewById(R.id.btn_close);
            close_btn.setOnClickListener(new NoticeCloseListener(this));
            Button cancel_btn = (Button) noticeDialog.findViewById(R.id.btn_cancel);
            cancel_btn.setOnClickListener(new NoticeCancelListener(this));
            Button update_btn = (Button) noticeDialog.findViewById(R.id.btn_confirm);
            update_btn.setOnClickListener(new NoticeConfirmListener(this));
        }

    }

    public final void dismissLatestDialog() {
        if ( latestDialog != null && latestDialog.isShowing() ) {
            latestDialog.dismiss();
            latestDialog = null;
        }
    }

    /**
     * Unlike dismissLatestDialog, this keeps the reference.
     */
    public final void dismissNoticeDialog() {
        if ( noticeDialog != null && noticeDialog.isShowing() ) {
            noticeDialog.dismiss();
        }
    }

    public final void showUpdateDialog() {
        updateDialog = new CustomDialog(context, R.layout.custom_update_dialog);
        updateDialog.show();
        progressBar = (ProgressBar) updateDialog.findViewById(R.id.update_progress);
        progressText = (TextView) updateDialog.findViewById(R.id.update_progress_text);
        ImageButton close_btn = (ImageButton) updateDialog.findViewById(R.id.btn_close);
        close_btn.setOnClickListener(new UpdateCloseListener(this));
        // Each call starts a new download thread.
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    public final void dismissUpdateDialog() {
        if ( updateDialog != null && updateDialog.isShowing() ) {
            updateDialog.dismiss();
        }
    }

}

/*
 * Runs the About screen's update check against a live local HTTP server from UpdateServer, which
 * is fed a release file of key=value lines. serve() writes a 50000-byte apk and that file, and
 * replaces any running server. It then stores the new server's URL under the "serverUrl"
 * preference and opens a fresh AboutActivity. The answer arrives from outside the test thread, so
 * check() and awaitStarted() poll: they idle the main looper, look for the result, sleep 25 ms and
 * repeat. The tests cover download and install, missing storage, the same version, a wrong
 * service, a stopped server and a request that cannot be built.
 */
package com.jalroria.tlockscreen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.ui.activity.AboutActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private AboutActivity about;

    /** Serves a release of the given version and service, and points the app at it. */
    private void serve(int versionCode, String service) throws Exception {
        // 50000 zero bytes, so the download's file length and progress text can be checked
        // exactly.
        Files.write(folder.getRoot().toPath().resolve("app.apk"), new byte[50000]);
        File release = folder.newFile();
        // The tests vary only versionCode and service; the apk key names the file written just
        // above.
        Files.write(release.toPath(), ("versionCode=" + versionCode + "\nversionName=9.0\nupdateLog=修复问题\napk=app.apk\nservice="
                + service + "\n").getBytes(StandardCharsets.UTF_8));
        // A test that calls serve() again stops the earlier server first, so only one server is
        // left for stop() to close.
        if (server != null) {
            server.stop(0);
        }
        // Port 0 is passed, and the port actually used is read back from the server's address for
        // the URL.
        server = UpdateServer.start(release, 0);
        // commit() writes synchronously, so the URL is in place before the About screen below is
        // built.
        PrefsUtils.getUserPrefs().edit().putString("serverUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/service/do").commit();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Runs the main thread until the update check shows its dialog. */
    private Dialog check() throws InterruptedException {
        about.findViewById(R.id.rl_update).performClick();
        // 400 rounds of 25 ms cap the wait at about ten seconds.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog with a tv_msg view is the check's answer; any other dialog is
            // waited past.
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_msg) != null) {
                return dialog;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no answer");
    }

    private Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(about).getNextStartedActivity();
            // Ends on a started activity (the install) or on any toast (a failure), in which case
            // null is returned.
            if (started != null || ShadowToast.getTextOfLatestToast() != null) {
                return started;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("download did not end");
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Storage is set to mounted here; the next test leaves the state unset and gets the
        // no-storage toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        serve(2, "update");
        Dialog notice = check();
        assertEquals("修复问题", message(notice));
        // Cancel only closes the notice; the check is run again below to confirm.
        notice.findViewById(R.id.btn_cancel).performClick();
        assertFalse(notice.isShowing());

        check().findViewById(R.id.btn_confirm).performClick();
        // Right after confirm, the latest dialog is the download's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives the downloaded file, all 50000 bytes served.
        assertEquals(50000, new File(install.getData().getPath()).length());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress());
        String size = android.text.format.Formatter.formatFileSize(about, 50000);
        // The text is the done size over the total size, both the formatted 50000 once the
        // download has finished.
        assertEquals(size + "/" + size, ((TextView) progress.findViewById(R.id.update_progress_text)).getText().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void downloadWithoutStorageShowsAToast() throws Exception {
        serve(2, "update");
        check().findViewById(R.id.btn_confirm).performClick();
        assertNull(awaitStarted());
        assertEquals("无法下载安装文件，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameVersionErrorCodeAndNoServerEachSaySo() throws Exception {
        // versionCode 1 gives the already-latest message, while 2 counts as newer.
        serve(1, "update");
        Dialog latest = check();
        assertEquals("您当前已经是最新版本", message(latest));
        latest.findViewById(R.id.btn_close).performClick();
        assertFalse(latest.isShowing());

        // A release whose service is "another" gives the same failure message as a server that is
        // down.
        serve(2, "another");
        assertEquals("无法获取版本更新信息", message(check()));

        server.stop(0);
        assertEquals("无法获取版本更新信息", message(check()));

        // a request whose data can't be made (no phone-state permission for the device id) is not sent
        serve(2, "update");
        // Clearing the "imei" preferences drops any device id kept from the earlier checks, so the
        // app has to ask TelephonyManager, which then denies it.
        about.getSharedPreferences("imei", 0).edit().clear().commit();
        shadowOf((TelephonyManager) about.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals("无法获取版本更新信息", message(check()));
    }
}

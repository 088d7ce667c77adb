/*
 * Shows toasts through MyApplication.context, so it works only after the Application's onCreate
 * has run; show is a second name for showToast.
 */
package com.jalroria.tlockscreen.common;

import android.widget.Toast;

public final class ToastUtils {

    public static void showToast(String text, int duration) {
        Toast.makeText(MyApplication.context, text, duration).show();
    }

    public static void show(String text, int duration) {
        showToast(text, duration);
    }
}

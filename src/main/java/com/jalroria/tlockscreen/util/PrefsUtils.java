/*
 * Gives access to the shared "userinfo" preferences through MyApplication.app, which must be set
 * first; getBooleanPref treats a missing key as true.
 */
package com.jalroria.tlockscreen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalroria.tlockscreen.common.MyApplication;

public final class PrefsUtils {

    public static SharedPreferences getUserPrefs() {
        return MyApplication.app.getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS);
    }

    //获取bool配置
    public static boolean getBooleanPref(String key) {
        return getUserPrefs().getBoolean(key, true);
    }

}

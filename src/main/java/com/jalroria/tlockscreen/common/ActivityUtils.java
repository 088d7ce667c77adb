/*
 * Keeps a static list of open activities, filled and emptied by BaseActivity's onCreate and
 * onDestroy, so finishOthers can close every screen but one.
 */
package com.jalroria.tlockscreen.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录应用中打开的界面
 */
public final class ActivityUtils {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除 activity 以外的所有界面
     */
    public static void finishOthers(Activity activity) {
        // Loops over a copy so that add or remove calls made while finishing cannot change the
        // list mid-loop.
        for (Activity other : new ArrayList<Activity>(activities)) {
            if (other != activity) {
                other.finish();
            }
        }
    }
}

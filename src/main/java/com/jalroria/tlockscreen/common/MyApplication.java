/*
 * Sets the static context and app fields in onCreate, so they stay null until Android creates the
 * Application. Also keeps a per-type registry of listeners that screens notify, such as the
 * ComponentListener callbacks sent after a save.
 */
package com.jalroria.tlockscreen.common;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口，保存全局上下文和各类型的监听者
 */
public class MyApplication extends Application {

    public static Context context;
    public static MyApplication app;

    /**
     * Keyed by the class passed in; a list stays in the map, possibly empty, after its last
     * listener is removed.
     */
    private final Map<Class<?>, List<Object>> listeners = new HashMap<Class<?>, List<Object>>();

    public static MyApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        app = this;
    }

    public <T> void registerListener(Class<T> type, T listener) {
        List<Object> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<Object>();
            listeners.put(type, list);
        }
        // A listener registered twice is stored twice and is called twice.
        list.add(listener);
    }

    public <T> void unregisterListener(Class<T> type, T listener) {
        List<Object> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * 获取某类型的所有监听者，返回副本，监听者可在回调中注销自己
     */
    public <T> List<T> getListeners(Class<T> type) {
        List<T> result = new ArrayList<T>();
        List<Object> list = listeners.get(type);
        if (list != null) {
            for (Object listener : list) {
                // type.cast checks each stored entry against the requested type.
                result.add(type.cast(listener));
            }
        }
        return result;
    }
}

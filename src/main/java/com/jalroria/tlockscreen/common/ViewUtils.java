/*
 * Wraps findViewById so a child of a list item can be looked up by its id.
 */
package com.jalroria.tlockscreen.common;

import android.view.View;

public final class ViewUtils {

    /**
     * 获取列表项中的子控件
     */
    public static View getView(View view, int id) {
        return view.findViewById(id);
    }
}

/*
 * Title-less dialog that shows the given layout; the title feature is requested before
 * setContentView because Android rejects window features once content is set.
 */
package com.jalroria.tlockscreen.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 显示指定布局的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}

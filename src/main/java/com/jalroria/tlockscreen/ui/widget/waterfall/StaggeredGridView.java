/*
 * GridView fixed at two columns; setting this after super overrides any numColumns given in the
 * XML attributes.
 */
package com.jalroria.tlockscreen.ui.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 两列的瀑布流列表
 */
public class StaggeredGridView extends GridView {

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(2);
    }
}

/*
 * Callback that screens register with MyApplication to learn that the stored lock screens have
 * changed.
 */
package com.jalroria.tlockscreen.ui.activity;

/**
 * 数据变化时通知界面刷新
 */
public interface ComponentListener {

    void onDataChanged();
}

/*
 * Settings screen: a checkbox mirrors the isEnable preference and writes every change back at
 * once, and the about row opens AboutActivity.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.util.PrefsUtils;

/**
 * 设置界面：开关锁屏，进入关于
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        CheckBox enable = (CheckBox) findViewById(R.id.cb_enable);
        enable.setChecked(PrefsUtils.getBooleanPref("isEnable"));
        enable.setOnCheckedChangeListener(this);
        findViewById(R.id.rl_about).setOnClickListener(this);
    }

    /**
     * commit writes synchronously, so the new value is stored before this callback returns.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // ScreenReceiver 在每次关屏时读取这个配置
        PrefsUtils.getUserPrefs().edit().putBoolean("isEnable", isChecked).commit();
    }

    @Override
    public void onClick(View v) {
        // Only rl_about gets this listener, so the view id is not checked.
        openActivity(AboutActivity.class);
    }
}

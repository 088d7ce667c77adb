/*
 * Lists stored lock screens in a staggered grid and lets the user delete one or make it the active
 * lock screen through a dialog. onCreate loads the records into screens and hands that same list
 * to HistoryAdapter. A thumbnail tap makes the adapter call showDeleteDialog, which records the
 * position that the dialog's delete and set buttons later act on. The activity is registered as a
 * ComponentListener from onCreate to onDestroy, so onDataChanged reloads the list when notified.
 * Toolbar buttons open the add, settings and help screens.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.common.ActivityUtils;
import com.jalroria.tlockscreen.common.MyApplication;
import com.jalroria.tlockscreen.common.ToastUtils;
import com.jalroria.tlockscreen.data.domain.LockScreen;
import com.jalroria.tlockscreen.ui.adapter.HistoryAdapter;
import com.jalroria.tlockscreen.ui.widget.CustomDialog;
import com.jalroria.tlockscreen.ui.widget.waterfall.StaggeredGridView;
import com.jalroria.tlockscreen.util.FileUtils;

import java.util.List;

/**
 * 历史控制类
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener, ComponentListener {

    private HistoryAdapter adapter;
    private List<LockScreen> screens;
    private CustomDialog dialog;
    private StaggeredGridView gridView;
    private ImageButton explanationButton;
    private ImageButton settingButton;
    private ImageButton addButton;

    //默认选中值
    int selectPosition = -1;

    /**
     * 加载数据
     */
    private List<LockScreen> loadScreens() {
        LockScreen screen = new LockScreen(this);
        // Reads the records through a throwaway LockScreen bound to this context; callers assign
        // the result to screens.
        return screen.findAll();
    }

    /**
     * 取消对话框
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示删除功能
     *
     * @param position 选中位置
     */
    public final void showDeleteDialog(int position) {
        // Stored before the dialog opens because the dialog's buttons come back through onClick,
        // which uses this index into screens.
        this.selectPosition = position;

        dialog = new CustomDialog(this, R.layout.custom_del_dialog);
        dialog.show();
        // All three dialog buttons share this activity's onClick and are told apart by view id.
        TextView del = (TextView) dialog.findViewById(R.id.tv_del);
        del.setOnClickListener(this);
        TextView setting = (TextView) dialog.findViewById(R.id.tv_setting);
        setting.setOnClickListener(this);
        ImageButton close = (ImageButton) dialog.findViewById(R.id.btn_close);
        close.setOnClickListener(this);
    }

    @Override
    public final void onDataChanged() {
        // The adapter check matters because registration in onCreate happens before the adapter is
        // created.
        screens = loadScreens();
        if (adapter != null) {
            adapter.setScreens(screens);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_del:
                // The dialog closes first, so it is gone even when a check below stops the delete.
                dismissDialog();
                if (selectPosition == -1 || adapter == null) {
                    return;
                }

                LockScreen screen = screens.get(selectPosition);
                // The enabled record is kept because LockScreenActivity finishes at once when no
                // enabled record exists.
                if (screen.isEnable()) {
                    ToastUtils.showToast("不能删除正在使用的锁屏", Toast.LENGTH_LONG);
                    return;
                }

                // Removing from screens also changes the adapter's data, because setScreens keeps
                // the passed list itself. Both image files are deleted first, then the database
                // row by id.
                screen = screens.remove(selectPosition);
                FileUtils.deleteFile(screen.getBigImg());
                FileUtils.deleteFile(screen.getSmallImg());
                LockScreen temp = new LockScreen(this);
                WhereBuilder why = WhereBuilder.b("id", "=", screen.getId());
                temp.delete(why);

                // Passing the same list again mainly triggers notifyDataSetChanged so the grid
                // redraws.
                adapter.setScreens(screens);
                break;
            case R.id.tv_setting:
                if (selectPosition == -1 || adapter == null) {
                    return;
                }

                //先将所有锁屏设为未启用
                LockScreen temp1 = new LockScreen(this);
                temp1.setEnable(false);
                temp1.update((WhereBuilder) null, "isEnable");

                LockScreen lock = new LockScreen(this);
                lock.setEnable(true);

                //选中记录为true，即为正在使用的锁屏
                WhereBuilder why1 = WhereBuilder.b("id", "=", screens.get(selectPosition).getId());
                // Only the isEnable column is written, on the row whose id matches the chosen
                // screen.
                lock.update(why1, "isEnable");

                screens = loadScreens();

                // The lock screen opens with the new choice, then ActivityUtils.finishOthers is
                // called and this activity finishes.
                openActivity(LockScreenActivity.class);
                dismissDialog();

                //关闭所有业务
                ActivityUtils.finishOthers(this);
                finish();
                break;
            case R.id.btn_close:
                dismissDialog();
                break;
            case R.id.btn_add:
                openActivity(LockScreenInfoActivity.class);
                break;
            case R.id.btn_setting:
                openActivity(SettingActivity.class);
                break;
            case R.id.btn_explanation:
                openActivity(HelpActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_history);
        // This is paired with unregisterListener in onDestroy.
        MyApplication.getInstance().registerListener(ComponentListener.class, this);
        gridView = (StaggeredGridView) findViewById(R.id.grid_view);

        explanationButton = (ImageButton) findViewById(R.id.btn_explanation);
        explanationButton.setOnClickListener(this);

        addButton = (ImageButton) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        settingButton = (ImageButton) findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);

        screens = loadScreens();
        adapter = new HistoryAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        gridView.setOnItemLongClickListener(this);

        // The adapter now holds the same list object as screens, so later removals through screens
        // appear once setScreens is called.
        adapter.setScreens(screens);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from staying attached after the activity is gone.
        dismissDialog();
        MyApplication.getInstance().unregisterListener(ComponentListener.class, this);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long presses unhandled; deletion is reached through the adapter's
        // thumbnail click instead.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}

/*
 * Supplies the history grid's cells from a list of LockScreen records. HistoryActivity passes its
 * own list through setScreens. Each cell shows one thumbnail on the left or right by position
 * parity, plus a description and a date. Thumbnail taps go back to the activity's
 * showDeleteDialog, with the cell position stored in the view's tag.
 */
package com.jalroria.tlockscreen.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.common.ViewUtils;
import com.jalroria.tlockscreen.data.domain.LockScreen;
import com.jalroria.tlockscreen.ui.activity.HistoryActivity;
import com.jalroria.tlockscreen.util.DateUtils;
import com.jalroria.tlockscreen.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史列表的适配器
 */
public final class HistoryAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<LockScreen> screens;//从数据库读出来的锁屏记录
    private HistoryActivity activity;

    public HistoryAdapter(HistoryActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Starts empty, so getCount returns zero before setScreens is first called.
        screens = new ArrayList<LockScreen>();
    }

    private LockScreen getLockScreen(int position) {
        return screens.get(position);
    }

    /**
     * @param screens  数据内容
     * @description 设置或添加数据时调用
     */
    public final void setScreens(List<LockScreen> screens) {
        // The list is kept as given, not copied, so the activity's later remove on its own list
        // changes what this adapter shows; null becomes an empty list.
        this.screens = screens == null ? new ArrayList<LockScreen>() : screens;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return screens.size();
    }

    @Override
    public final Object getItem(int position) {
        return getLockScreen(position);//返回第i条记录
    }

    @Override
    public final long getItemId(int position) {
        // Uses the record's database id, so an item id follows its record rather than its
        // position.
        return screens.get(position).getId().intValue();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Only a new view is inflated; recycled ones are refilled below, so every branch must
            // set each child's state again.
            convertView = inflater.inflate(R.layout.item_history, null);
        }

        LockScreen screen = getLockScreen(position);
        ImageView imageLeft = (ImageView) ViewUtils.getView(convertView, R.id.iv_photo_left);
        // Both images get the same tags because only one is visible per cell; onClick reads
        // tag_position.
        imageLeft.setTag(R.id.tag_id, screen.getId());
        imageLeft.setTag(R.id.tag_position, position);
        imageLeft.setOnClickListener(this);

        ImageView imageRight = (ImageView) ViewUtils.getView(convertView, R.id.iv_photo_right);
        imageRight.setTag(R.id.tag_id, screen.getId());
        imageRight.setTag(R.id.tag_position, position);
        imageRight.setOnClickListener(this);

        TextView date = (TextView) ViewUtils.getView(convertView, R.id.tv_date);
        TextView description = (TextView) ViewUtils.getView(convertView, R.id.tv_desc);
        RelativeLayout imageLayout = (RelativeLayout) ViewUtils.getView(convertView, R.id.rl_image);
        // Only position 1 gets a 250-pixel top inset, and every cell gets 200 pixels below.
        // Setting padding in both branches resets a recycled view that last showed position 1.
        if (position == 1) {
            convertView.setPadding(0, 250, 0, 200);
        } else {
            convertView.setPadding(0, 0, 0, 200);
        }

        //将缩略图集合显示
        if (position % 2 == 0) {
            imageLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_left));
            imageLeft.setImageDrawable(Drawable.createFromPath(screen.getSmallImg()));
            imageLeft.setVisibility(View.VISIBLE);
            imageRight.setVisibility(View.GONE);
        } else {
            imageLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_right));
            imageLeft.setVisibility(View.GONE);
            imageRight.setVisibility(View.VISIBLE);
            imageRight.setImageDrawable(Drawable.createFromPath(screen.getSmallImg()));
        }

        // The countdown text is appended directly after the description, with no separator.
        description.setText(screen.getDesc() + DateUtils.formatCountdown(screen.getDate()));
        date.setText(DateUtils.formatDate(screen.getDate(), "yyyy/MM/dd"));

        return convertView;
    }

    @Override
    public final void onClick(View view) {
        // The position comes from the tag set in getView, so it indexes the same list the activity
        // holds.
        int position = NumberUtils.parseInt(view.getTag(R.id.tag_position));
        activity.showDeleteDialog(position);
    }

}

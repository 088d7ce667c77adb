/*
 * Serves a fixed, prebuilt list of lock screen fragments to a ViewPager. The page count is the
 * list size, and each page returns the stored instance at that index.
 */
package com.jalroria.tlockscreen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalroria.tlockscreen.ui.fragment.LockScreenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏界面各页 fragment 的适配器
 */
public final class LockScreenPagerAdapter extends FragmentStatePagerAdapter {

    private List<LockScreenFragment> fragments;

    public LockScreenPagerAdapter(FragmentManager fm, List<LockScreenFragment> fragments) {
        super(fm);

        // A null list becomes empty, which gives zero pages.
        this.fragments = fragments == null ? new ArrayList<LockScreenFragment>() : fragments;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}

/*
 * One page of the lock screen pager: an empty page is a blank FrameLayout, and the other page
 * shows the activity's current entry with its description and countdown. The EMPTY flag travels in
 * the arguments Bundle, so it is restored when Android recreates the fragment.
 */
package com.jalroria.tlockscreen.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.data.domain.LockScreen;
import com.jalroria.tlockscreen.ui.activity.LockScreenActivity;
import com.jalroria.tlockscreen.util.DateUtils;

/**
 * 锁屏界面的一页：空页用于解锁，另一页显示正在使用的锁屏
 */
public class LockScreenFragment extends Fragment {

    private static final String EMPTY = "empty";

    public static LockScreenFragment newInstance(LockScreenActivity activity, boolean empty) {
        LockScreenFragment fragment = new LockScreenFragment();
        Bundle args = new Bundle();
        args.putBoolean(EMPTY, empty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments().getBoolean(EMPTY)) {
            return new FrameLayout(getActivity());
        }
        View view = inflater.inflate(R.layout.fragment_lock_screen, container, false);
        // The entry is read from the hosting LockScreenActivity, so this fragment works only
        // inside that activity.
        LockScreen screen = ((LockScreenActivity) getActivity()).getCurrentScreen();
        ((TextView) view.findViewById(R.id.tv_desc)).setText(screen.getDesc() + DateUtils.formatCountdown(screen.getDate()));
        return view;
    }
}

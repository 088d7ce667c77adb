/*
 * Full-screen lock screen that shows the enabled record's large image as the background behind a
 * two-page ViewPager. onCreate publishes the activity through the static instance and running
 * fields and starts LockScreenService. It finishes at once when there is no enabled record or no
 * image path. The pager opens on page 1, and swiping to page 0 sends pageMessage to the handler.
 * ViewPager's private edge-glow objects are read by reflection so onPageScrolled can suppress
 * them, and the back and home keys are swallowed.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.umeng.analytics.MobclickAgent;
import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.data.domain.LockScreen;
import com.jalroria.tlockscreen.service.LockScreenService;
import com.jalroria.tlockscreen.ui.adapter.LockScreenPagerAdapter;
import com.jalroria.tlockscreen.ui.fragment.LockScreenFragment;
import com.jalroria.tlockscreen.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏主界面
 */
public class LockScreenActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Set true in onCreate and back to false in onDestroy; being public and static, they can be
     * read without a reference to the activity.
     */
    public static boolean running = false;//锁屏界面已启动
    public static LockScreenActivity instance = null;

    private LockScreenPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;

    /**
     * Created at field initialization with this activity; it receives pageMessage whenever page 0
     * is selected.
     */
    private Handler handler = new LockScreenHandler(this);

    private LockScreen currentScreen;
    public static int pageMessage = 1;

    public final LockScreen getCurrentScreen() {
        return currentScreen;
    }

    @Override
    public void onAttachedToWindow() {
        // Releases before Ice Cream Sandwich also get the TYPE_KEYGUARD window type; newer ones
        // rely only on the flags added in onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window show over the keyguard and dismiss it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        setContentView(R.layout.activity_lock_screen);
        instance = this;
        running = true;
        // The service is also started in onDestroy, so it is asked to run both when this screen
        // opens and when it closes.
        startService(new Intent(this, LockScreenService.class));

        currentScreen = new LockScreen(this);
        WhereBuilder why = WhereBuilder.b("isEnable", "=", true);
        // The query result may be null when no record has isEnable true; the check below handles
        // that.
        currentScreen = currentScreen.find(why);

        // With no enabled record or image there is nothing to show, so the activity finishes. The
        // return skips pager setup, but onDestroy still runs later and starts the service again.
        if (currentScreen == null || StringUtils.isEmpty(currentScreen.getBigImg())) {
            this.finish();
            return;
        }
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_lock);
        layout.setBackgroundDrawable(Drawable.createFromPath(currentScreen.getBigImg()));

        FragmentManager fm = getSupportFragmentManager();
        List<LockScreenFragment> fragments = new ArrayList<LockScreenFragment>();
        // Page 0 is built with true and page 1 with false; setCurrentItem(1) below opens on the
        // second page, so reaching the first takes a swipe.
        fragments.add(LockScreenFragment.newInstance(this, true));
        fragments.add(LockScreenFragment.newInstance(this, false));
        pagerAdapter = new LockScreenPagerAdapter(fm, fragments);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        try {
            //利用反射机制获取边缘效应属性
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");

            // getDeclaredField throws instead of returning null when a field is absent. In that
            // case the catch runs and both edges stay null, which onPageScrolled checks for.
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);

                leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        running = false;
        startService(new Intent(this, LockScreenService.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key, so back cannot close the lock screen; the home
                // case applies only where the system still delivers that key to apps.
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //清除边缘效应
        if (leftEdge != null && rightEdge != null) {
            // Finishing both effects and zeroing their size on every scroll callback keeps any
            // glow from being drawn at either end.
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // Only page 0 triggers the handler; returning to page 1 sends nothing.
            handler.sendEmptyMessage(pageMessage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //统计时长
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}

/*
 * Hosts the home screen, a bottom JPTabBar above a ViewPager2 whose swiping is turned off, so
 * pages are moved from code driven by tab selection. A flag picks a four-tab layout or a five-tab
 * one with an extra boss page at index 2, and titles, icons and fragments must keep the same
 * order. Selecting a tab sets the status-bar theme and the page, and the pager callback mirrors
 * page changes back to the tab bar. EventBus handlers finish on logout, bind the push account, and
 * open a tab or the message list, and two back presses within three seconds end the process.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.VP2SelectCarAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.event.LoginOutEvent;
import com.cyvenix.master.event.OpenAppPage;
import com.cyvenix.master.event.RigistSuccess;
import com.cyvenix.master.receiver.AliServiceUtils;
import com.cyvenix.master.ui.fragment.BossFragment;
import com.cyvenix.master.ui.fragment.FourFragment;
import com.cyvenix.master.ui.fragment.OneFragment;
import com.cyvenix.master.ui.fragment.ThreeFragment;
import com.cyvenix.master.ui.fragment.TwoFragment;
import com.cyvenix.master.utils.statusBar.MToastUtils;
import com.cyvenix.master.utils.statusBar.StatusBarUtil;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements OnTabSelectListener {
    private JPTabBar jpTabBar;

    private ViewPager2 viewPager2;

    private boolean isBoss;

    public static void lunchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        StatusBarUtil.setTranslucentStatus(this);
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        isBoss = MyApplication.isBoss;
        isBoss = false;
        jpTabBar = findViewById(R.id.jptabBar);
        viewPager2 = findViewById(R.id.viewPager2);
        // With swiping off, the page moves only through setCurrentItem in toShowFragment.
        viewPager2.setUserInputEnabled(false);
        setUserView();
    }

    private void setUserView() {
        // The title array chosen here must match the icon arrays below and the fragment order in
        // initTabVP2Date entry for entry.
        jpTabBar.setTitles(getResources().getStringArray(isBoss ? R.array.home_tab_boss : R.array.home_tab));
        int[] selectIcons, noSelectIcons;
        if (isBoss) {
            selectIcons = new int[]{R.drawable.svg_tab_1_done, R.drawable.svg_tab_2_done, R.drawable.svg_tab_boss_do, R.drawable.svg_tab_3_done, R.drawable.svg_tab_4_done};
            noSelectIcons = new int[]{R.drawable.svg_tab_1_no, R.drawable.svg_tab_2_no, R.drawable.svg_tab_boss_un, R.drawable.svg_tab_3_no, R.drawable.svg_tab_4_no};
        } else {
            selectIcons = new int[]{R.drawable.svg_tab_1_done, R.drawable.svg_tab_2_done, R.drawable.svg_tab_3_done, R.drawable.svg_tab_4_done};
            noSelectIcons = new int[]{R.drawable.svg_tab_1_no, R.drawable.svg_tab_2_no, R.drawable.svg_tab_3_no, R.drawable.svg_tab_4_no};
        }
        // Icons must be set before generate builds the tabs.
        jpTabBar.setNormalIcons(noSelectIcons).setSelectedIcons(selectIcons).generate();
        jpTabBar.setTabListener(this);
        // The pager adapter is attached before the first tab is selected, so toShowFragment has
        // pages to move to.
        initTabVP2Date();
        jpTabBar.setSelectTab(0);
    }

    private void initTabVP2Date() {
        VP2SelectCarAdapter adapter = new VP2SelectCarAdapter(this);
        OneFragment car = new OneFragment();
        adapter.addFragment(car);
        TwoFragment custom = new TwoFragment();
        adapter.addFragment(custom);
        if (isBoss) {
            BossFragment goods = new BossFragment();
            adapter.addFragment(goods);
        }
        ThreeFragment fragment = new ThreeFragment();
        adapter.addFragment(fragment);
        FourFragment person = new FourFragment();
        adapter.addFragment(person);

        viewPager2.setAdapter(adapter);

        // With state saving off, the pager does not restore its saved position when the activity
        // is recreated.
        viewPager2.setSaveEnabled(false);
        // The limit equals the page count, so the other pages are kept off screen rather than
        // dropped.
        viewPager2.setOffscreenPageLimit(isBoss ? 5 : 4);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes.
                if (jpTabBar != null) {
                    jpTabBar.setSelectTab(position);
                }
                super.onPageSelected(position);
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean initMainView() {
        return true;
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Starts at -1 so the first selection, index 0, differs and is shown.
     */
    private int currentIndex = -1;

    @Override
    public boolean onInterruptSelect(int position) {
        // Returning false lets every tab selection through.
        return false;
    }

    @Override
    public void onTabSelect(int index) {
        if (viewPager2 == null) return;
        // Selecting the tab that is already current does nothing.
        if (currentIndex != index) {
            toShowFragment(index);
            currentIndex = index;
        }
    }

    /**
     * The status-bar theme follows the fragment, not the index: One and Four pass false, Two and
     * Three pass true, and the boss page passes false. For example, ThreeFragment is index 2 in
     * the four-tab layout and index 3 in the five-tab one, and both cases pass true.
     */
    private void toShowFragment(int index) {
        if (isBoss) {
            switch (index) {
                case 0:
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    break;
                case 1:
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    break;
                case 2:
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    break;
                case 3:
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    break;
                case 4:
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    break;
                case 1:
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    break;
                case 2:
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    break;
                case 3:
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                    break;
            }
        }
        // false jumps straight to the page without the scroll animation.
        viewPager2.setCurrentItem(index, false);
    }

    private long lastBackTime;

    @Override
    public void onBackPressed() {
        // Example: presses at t and t + 2,500 ms end the process; at t + 3,500 ms the second press
        // only resets lastBackTime and shows the toast again.
        long clickTime = new Date().getTime();
        if (clickTime - lastBackTime < 3 * 1000) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            lastBackTime = clickTime;
            MToastUtils.showToast(this, "再按一次退出");
        }
    }

    @Subscribe
    public void onLoginOut(LoginOutEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event argument is unused, so calling with null binds the push account again on each
        // resume once a phone number is known.
        rigistAccount(null);
    }

    @Subscribe
    public void rigistAccount(RigistSuccess success) {
        if (!TextUtils.isEmpty(MyApplication.userPhone)) {
            AliServiceUtils.bindAccount(MyApplication.userPhone);
        }
    }

    @Subscribe
    public void openPage(OpenAppPage openAppPage) {
        // isEmpty also covers a null page. Page "0" selects tab 1 (TwoFragment in both layouts),
        // page "1" opens the message list, and any other value is ignored.
        if (!TextUtils.isEmpty(openAppPage.getPage())) {
            if (openAppPage.getPage().equals("0")) {
                if (jpTabBar != null){
                    jpTabBar.setSelectTab(1);
                }
            } else if (openAppPage.getPage().equals("1")) {
                MessageListActivity.lunchActivity(this);
            }
        }
    }

}

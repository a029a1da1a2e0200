/*
 * Tabbed list screen for one HistoryType. It builds one ListFragment per tab title in a
 * ViewPager2, links the tabs through TabLayoutMediator, then opens the tab whose status matches
 * the status chosen on the home page. Each fragment receives its tab index as a string flag, and
 * getStatus turns an index into a status, so getTabTitles and getStatus must be changed together.
 * The search button passes the status of the tab that is showing at click time.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.VP2SelectCarAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.ui.fragment.ListFragment;

/**
 * 车牌咨询、意向金、融资租赁、用户买车、用户卖车、底价咨询、活动记录、扫码入店 按状态分tab的列表
 */
public class HistoryTabListActivity extends BaseActivity {

    private HistoryType historyType;
    private int type; // 首页选中的状态 0待处理 1进行中 2已完成，活动记录为-1
    private String[] titles;

    private TabLayout tabLayout;
    private ViewPager2 viewPager2;

    public static void lunchActivity(Activity context, HistoryType historyType, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("historyType", historyType);
        bundle.putInt("type", type);

        Intent intent = new Intent(context, HistoryTabListActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_history_tab_list;
    }

    @Override
    public void initView() {
        normalTitleView.setTitle(historyType.getType());
        // The status is computed at click time. For example, in the default layout tab 0 ("全部")
        // gives -1, which is sent as the string "-1".
        normalTitleView.setRightText("搜索", view -> SearchActivity.lunchActivity(HistoryTabListActivity.this, historyType, String.valueOf(getStatus(viewPager2.getCurrentItem()))));
        tabLayout = findViewById(R.id.tabLayout);
        viewPager2 = findViewById(R.id.vp2);
        titles = getTabTitles();
        initTabVP2Date();
    }

    @Override
    public void initParams(Bundle parms) {
        historyType = (HistoryType) parms.getSerializable("historyType");
        type = parms.getInt("type");
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /*
     * tab标题，与ListFragment的flag对应：
     * 扫码入店 flag即状态；活动记录 flag+2 为状态(2进行中 3已结束)；其余 flag-1 为状态，第一个是全部
     */
    private String[] getTabTitles() {
        // historyType must be non-null, because a switch on a null enum throws
        // NullPointerException.
        switch (historyType) {
            case SCAN_TO_STORE:
                return new String[]{"待分配", "待受理", "已完成"};
            case ACT_List:
                return new String[]{"进行中", "已结束"};
            case ORDER_LIST:
                return new String[]{"全部", "待支付", "已支付", "已取消", "已退款", "待退款"};
            default:
                return new String[]{"全部", "待开始", "执行中", "已完成"};
        }
    }

    //tab下标对应的状态，-1为全部
    private int getStatus(int position) {
        // Worked examples: SCAN_TO_STORE index 2 gives 2, ACT_List index 1 gives 3, and the
        // default branch gives index 0 → -1 and index 3 → 2. ORDER_LIST also takes the default
        // branch, so its index 5 gives 4.
        switch (historyType) {
            case SCAN_TO_STORE:
                return position;
            case ACT_List:
                return position + 2;
            default:
                return position - 1;
        }
    }

    private void initTabVP2Date() {
        VP2SelectCarAdapter adapter = new VP2SelectCarAdapter(this);
        for (int i = 0; i < titles.length; i++) {
            // The flag passed is the tab index, not the status that getStatus derives from it.
            adapter.addFragment(ListFragment.newInstance(String.valueOf(i), historyType));
        }
        viewPager2.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(titles[position])).attach();
        // ViewPager2 neither saves nor restores its state, so a recreated activity starts from the
        // pages and current item set up here.
        viewPager2.setSaveEnabled(false);
        // Keeps every page alive, for example all 6 for ORDER_LIST, so switching tabs does not
        // recreate the lists.
        viewPager2.setOffscreenPageLimit(adapter.getItemCount());
        //打开首页所选状态的tab，没有对应的(活动记录)打开第一个
        int index = 0;
        // In the default layout, home status 1 is found at index 2. For ACT_List the home value -1
        // matches no tab, so index stays 0.
        for (int i = 0; i < titles.length; i++) {
            if (getStatus(i) == type) {
                index = i;
                break;
            }
        }
        // Passing false jumps straight to the tab without the scroll animation.
        viewPager2.setCurrentItem(index, false);
    }
}

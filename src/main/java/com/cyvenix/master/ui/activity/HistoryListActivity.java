/*
 * Shows a pull-to-refresh list of orders for one HistoryType and one home-page status, both read
 * from the starting intent. doBusiness triggers autoRefresh, whose onRefresh resets the page to 1
 * and calls the MyQuestController request that matches the type. Results come back through the
 * IHistoryListView callbacks onHistoryList or onError, and both end the loading indicator. Only
 * the sale-service request carries the page number, so load-more is switched on only for that
 * type. A TaskChange event reloads the list from page one.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.HistoryListAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.event.TaskChange;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IHistoryListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 售后预约、道路救援、车险预约、验车预约、洗车预约 单列表
 */
public class HistoryListActivity extends BaseActivity implements OnRefreshLoadMoreListener, IHistoryListView {

    private HistoryType historyType;
    private int type; // 首页选中的状态 0待处理 1进行中 2已完成
    /**
     * This is the page currently being requested. onLoadMore raises it before sending, and onError
     * lowers it again so a failed page is asked for once more.
     */
    private int page = 1;
    private MyQuestController myQuestController;

    private SmartRefreshLayout smartLayout;
    private RecyclerView rvList;
    private HistoryListAdapter adapter;
    private List<History> list = new ArrayList<>();

    /**
     * Starts the list for a type and a status; the extra keys must match the ones initParams
     * reads.
     */
    public static void lunchActivity(Activity context, HistoryType historyType, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("historyType", historyType);
        bundle.putInt("type", type);

        Intent intent = new Intent(context, HistoryListActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // BaseActivity calls this before setContentView, so the status bar is styled here rather
        // than in initView.
        setDarkThmeWhiteStatus();
        return R.layout.activity_history_list;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        // normalTitleView exists because initMainView returns false, and historyType is already
        // set because initParams runs before initView.
        normalTitleView.setTitle(historyType.getType());
        // The search page receives the same type, with the status passed as a string.
        normalTitleView.setRightText("搜索", view -> SearchActivity.lunchActivity(HistoryListActivity.this, historyType, String.valueOf(type)));

        smartLayout = findViewById(R.id.smartLayout);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryListAdapter(list, historyType);
        rvList.setAdapter(adapter);
        smartLayout.setEnableRefresh(true);
        // Load-more starts disabled; onHistoryList enables it only for sale service when a full
        // page arrives.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initParams(Bundle parms) {
        historyType = (HistoryType) parms.getSerializable("historyType");
        type = parms.getInt("type");
    }

    @Override
    public void doBusiness() {
        smartLayout.autoRefresh();
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    private void getDataFromNet() {
        switch (historyType) {
            case SALE_SERVICE:
                //售后 分页
                myQuestController.getShouHouList(page, type);
                break;
            case ROLE_HELP:
                // The road-rescue, insurance and car-check requests take null or no page argument,
                // so each refresh reloads their whole list and page has no effect on them.
                myQuestController.getRoleHelpList(null, type);
                break;
            case CAR_XIAN:
                myQuestController.getCarXianList(null, type);
                break;
            case CHECK_CAR:
                myQuestController.getCheckCarList(type);
                break;
            default:
                //洗车没有接口
                finishLoading();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getDataFromNet();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        getDataFromNet();
    }

    //分配等操作后刷新
    @Subscribe
    public void onTaskChange(TaskChange change) {
        onRefresh(smartLayout);
    }

    @Override
    public void onHistoryList(List<History> result) {
        // Page 1 replaces the rows and later pages append to them. For example, sale service
        // returns 10 rows on page 1, so load-more is enabled. Page 2 then returns 1 row, giving 11
        // rows in total, and load-more is disabled.
        if (page == 1) list.clear();
        list.addAll(result);
        //只有售后是分页的
        smartLayout.setEnableLoadMore(historyType == HistoryType.SALE_SERVICE && result.size() >= 10);
        adapter.notifyDataSetChanged();
        finishLoading();
    }

    @Override
    public void onError(int what, String errorMsg) {
        // 加载更多失败时退回页码，下次还请求这一页
        if (page > 1) page--;
        finishLoading();
    }

    private void finishLoading() {
        // Both indicators are finished because the same callbacks end either a refresh or a
        // load-more.
        smartLayout.finishRefresh();
        smartLayout.finishLoadMore();
    }
}

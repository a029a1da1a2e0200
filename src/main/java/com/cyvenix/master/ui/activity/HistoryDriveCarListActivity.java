/*
 * Screen listing the store's test-drive cars, with pull-to-refresh only. doBusiness starts an
 * automatic refresh, and onRefresh asks MyQuestController for the car list of
 * MyApplication.storeId. The controller answers through onHistoryList or onError, and both end the
 * refresh animation. The adapter holds the same list instance that onHistoryList clears and
 * refills, so each load replaces the data instead of appending to it.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.HistoryDriveCarAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IHistoryListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约试驾：门店试驾车列表，点击进入该车的试驾预约
 */
public class HistoryDriveCarListActivity extends BaseActivity implements OnRefreshListener, IHistoryListView {

    private MyQuestController myQuestController;
    private SmartRefreshLayout smartLayout;
    private RecyclerView rvList;
    private HistoryDriveCarAdapter adapter;
    private List<History> list = new ArrayList<>();

    public static void lunchActivity(Activity context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);//首页状态，试驾车列表不按状态筛选

        Intent intent = new Intent(context, HistoryDriveCarListActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_history_drive_car_list;
    }

    @Override
    public void initView() {
        // The controller is created with this activity as its view, so results arrive through the
        // IHistoryListView callbacks below.
        myQuestController = new MyQuestController(this);
        // The title is the label of HistoryType.DRIVER_CAR.
        normalTitleView.setTitle(HistoryType.DRIVER_CAR.getType());
        smartLayout = findViewById(R.id.smartLayout);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the list field itself. Clearing and refilling that list and then
        // calling notifyDataSetChanged updates the rows.
        adapter = new HistoryDriveCarAdapter(list);
        rvList.setAdapter(adapter);
        // Load-more is off because the request has no paging; every refresh fetches the full list.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this);
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void doBusiness() {
        // autoRefresh shows the header and triggers onRefresh, so the first load takes the same
        // path as a manual pull.
        smartLayout.autoRefresh();
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        myQuestController.getDriverList(MyApplication.storeId);
    }

    @Override
    public void onHistoryList(List<History> result) {
        // Replacing the contents keeps repeated refreshes from duplicating rows. An empty result
        // empties the list.
        list.clear();
        list.addAll(result);
        adapter.notifyDataSetChanged();
        smartLayout.finishRefresh();
    }

    @Override
    public void onError(int what, String errorMsg) {
        // On failure the previous rows stay, and only the header is closed so the user can pull
        // again.
        smartLayout.finishRefresh();
    }
}

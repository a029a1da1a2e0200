/*
 * Screen listing the test-drive bookings of one car, which lunchActivity passes in as a serialized
 * History. initParams must set car before initView runs, because initView builds the title from
 * the car's brand and series names. onRefresh queries by the car's model id and plate. doBusiness
 * triggers an automatic refresh, and results come back through onHistoryList, which replaces the
 * list contents, or through onError; both close the refresh header.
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
import com.cyvenix.master.adapter.HistoryCarDriverAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IHistoryListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 某辆试驾车的试驾预约列表，点击进入流程
 */
public class HistoryDriverListActivity extends BaseActivity implements OnRefreshListener, IHistoryListView {

    private History car;
    private MyQuestController myQuestController;
    private SmartRefreshLayout smartLayout;
    private RecyclerView rvList;
    private HistoryCarDriverAdapter adapter;
    private List<History> list = new ArrayList<>();

    public static void lunchActivity(Activity context, History car) {
        Bundle bundle = new Bundle();
        // History must be Serializable to go in the Bundle. The started activity receives a
        // deserialized copy, not the caller's instance.
        bundle.putSerializable("car", car);

        Intent intent = new Intent(context, HistoryDriverListActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_history_driver_list;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        // The title is brand + "-" + series, so brand "A" and series "B" give "A-B". A null name
        // prints as "null".
        normalTitleView.setTitle(car.getBrandName() + "-" + car.getSeriesName());
        smartLayout = findViewById(R.id.smartLayout);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryCarDriverAdapter(list);
        rvList.setAdapter(adapter);
        // Load-more is off, so each refresh loads the whole booking list for this car.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this);
    }

    @Override
    public void initParams(Bundle parms) {
        // Expects the car extra written by lunchActivity. Without it car stays null, and initView
        // throws when it builds the title.
        car = (History) parms.getSerializable("car");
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

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //车型id + 车牌
        myQuestController.getDriverCarList(car.getModelId(), car.getModelCarNumber());
    }

    @Override
    public void onHistoryList(List<History> result) {
        // Clearing before adding means each refresh replaces the rows instead of appending
        // duplicates.
        list.clear();
        list.addAll(result);
        adapter.notifyDataSetChanged();
        smartLayout.finishRefresh();
    }

    @Override
    public void onError(int what, String errorMsg) {
        // Only the refresh header is closed on failure; the rows already shown stay.
        smartLayout.finishRefresh();
    }
}

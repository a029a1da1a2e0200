/*
 * Shows one category of a customer's history, chosen by the flag argument. newInstance packs flag,
 * customer id and store id into the arguments. initView parses flag, maps it to a HistoryType for
 * the adapter, and builds the list with refresh on and SmartRefreshLayout load-more off. initData
 * and the TaskChange and ProcessChangeEvent subscribers call autoRefresh, which leads to a request
 * for that type. onCustomerHistory then replaces the rows and toggles the empty view.
 */
package com.cyvenix.master.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.UserTabListHisAdapter;
import com.cyvenix.master.base.BaseFragment;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.event.ProcessChangeEvent;
import com.cyvenix.master.event.TaskChange;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.ICustomerHistoryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserTypeListFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ICustomerHistoryView {

    private SmartRefreshLayout smartLayout;
    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;

    private int page = 1;
    private List<History> carList = new ArrayList<>();
    private LinearLayout llEmtyView;
    private int flag;
    private String customerId, storeId;
    private HistoryType historyType;
    private MyQuestController myQuestController;

    /**
     * flag travels as a string and is later read with Integer.parseInt, so it must be a decimal
     * integer; other text throws NumberFormatException in initView.
     */
    public static UserTypeListFragment newInstance(String flag, String customerId, String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        bundle.putString("customerId", customerId);
        bundle.putString("storeId", storeId);
        UserTypeListFragment userTypeListFragment = new UserTypeListFragment();
        userTypeListFragment.setArguments(bundle);
        return userTypeListFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_car_list;
    }

    @Override
    protected void uservisiblehint() {

    }

    @Override
    protected void hideuservisible() {

    }

    @Override
    protected void initData() {
        smartLayout.autoRefresh();
    }

    @Override
    protected void initView(View view) {
        myQuestController = new MyQuestController(this);
        // getArguments() is expected to hold the bundle set by newInstance.
        flag = Integer.parseInt(getArguments().getString("flag"));
        // Must run before toSetAdapter, because the adapter is constructed with historyType.
        handleCurType();
        customerId = getArguments().getString("customerId");
        storeId = getArguments().getString("storeId");
        llEmtyView = view.findViewById(R.id.ll_empty);
        smartLayout = view.findViewById(R.id.smartLayout);
        recyclerView = view.findViewById(R.id.rv_car_list);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this);
        llEmtyView.setVisibility(View.GONE);
        toSetAdapter();
    }

    /**
     * Maps flags 0 to 11 onto HistoryType; any other value leaves historyType null. Case order
     * does not matter, so 11 sitting before 8 changes nothing.
     */
    private void handleCurType() {
        switch (flag) {
            case 0:
                historyType = HistoryType.DRIVER_CAR;
                break;
            case 1:
                historyType = HistoryType.SALE_SERVICE;
                break;
            case 2:
                historyType = HistoryType.ROLE_HELP;
                break;
            case 3:
                historyType = HistoryType.CAR_XIAN;
                break;
            case 4:
                historyType = HistoryType.CHECK_CAR;
                break;
            case 5:
                historyType = HistoryType.PAI_ZIXUN;
                break;
            case 6:
                historyType = HistoryType.BUY_CAR;
                break;
            case 7:
                historyType = HistoryType.SALE_CAR;
                break;
            case 11:
                historyType = HistoryType.SCAN_TO_STORE;
                break;
            case 8:
                historyType = HistoryType.ORDER_LIST;
                break;
            case 9:
                historyType = HistoryType.RONG_ZI;
                break;
            case 10:
                historyType = HistoryType.Lower_price;
                break;
        }
    }

    /**
     * The adapter draws rows according to historyType, which is fixed for the fragment's life once
     * it is built.
     */
    private void toSetAdapter() {
        adapter = new UserTabListHisAdapter(carList, historyType);
        recyclerView.setAdapter(adapter);
    }

    private void toGetDateFromNet() {
        // the server's type codes skip 5: tabs 0-3 map to 1-4, later tabs to 6 and up
        int type = flag <= 3 ? flag + 1 : flag + 2;
        // Example: flag 3 sends type 4, flag 4 sends 6, and flag 11 sends 13.
        myQuestController.getCustomerHistoryList(customerId, storeId, type);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        toGetDateFromNet();
        finishLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        toGetDateFromNet();
        finishLoading();
    }

    /**
     * Ends both the adapter's load-more state and the pull-to-refresh spinner.
     */
    private void finishLoading() {
        adapter.loadMoreComplete();
        smartLayout.finishRefresh();
    }

    @Override
    public void onCustomerHistory(List<History> list) {
        // Each result replaces the whole list rather than appending to it.
        carList.clear();
        carList.addAll(list);
        adapter.notifyDataSetChanged();
        // The placeholder layout shows only when the result has zero rows and hides again when
        // rows arrive.
        if (carList.size() == 0) {
            llEmtyView.setVisibility(View.VISIBLE);
        } else {
            llEmtyView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onTaskChange(TaskChange change) {
        // A task change anywhere reloads this list through the same path as a manual
        // pull-to-refresh.
        smartLayout.autoRefresh();
    }

    @Subscribe
    public void onNodeChange(ProcessChangeEvent changeEvent) {
        smartLayout.autoRefresh();
    }
}

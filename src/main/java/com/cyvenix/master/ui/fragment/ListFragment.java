/*
 * Shows one paged list, chosen by the flag string and HistoryType given to newInstance. initView
 * parses the arguments, binds the views and picks an adapter by type; initData then
 * auto-refreshes, which resets page to 1 and sends the request for that type through
 * MyQuestController. Results arrive in onHistoryList or onActList, which replace the data on page
 * 1 or append otherwise, then set load-more and call finishLoading to show or hide the empty view.
 * onLoadMore advances page and onError moves it back, so page and carType are the state shared by
 * every request.
 */
package com.cyvenix.master.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.ActHistoryAdapter;
import com.cyvenix.master.adapter.CarTypeSelectAdapter;
import com.cyvenix.master.adapter.HistoryTabListAdapter;
import com.cyvenix.master.base.BaseFragment;
import com.cyvenix.master.bean.ActInfo;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.event.TaskChange;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IListFragmentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ListFragment extends BaseFragment implements OnRefreshLoadMoreListener, IListFragmentView {
    private SmartRefreshLayout smartLayout;
    private RecyclerView recyclerView;
    private RecyclerView rv_car_type;
    /**
     * The page number starts at 1. onRefresh resets it, onLoadMore increments it, and onError
     * decrements it when above 1; result callbacks check it to decide whether to clear or append.
     */
    private int page = 1;
    //标识位
    private int flag;
    private HistoryType historyType;
    private MyQuestController myQuestController;
    private LinearLayout llEmptyView;
    private List<ActInfo> actList = new ArrayList<>();
    private List<History> carList = new ArrayList<>();
    private BaseQuickAdapter adapter;

    /**
     * The value is set to grid position minus 1, so the first cell gives -1, the same as the
     * initial value. It is sent only for ORDER_LIST and Lower_price.
     */
    private int carType = -1;

    /**
     * The flag travels as a String and is parsed with Integer.parseInt in initView, so a
     * non-numeric value throws there.
     */
    public static ListFragment newInstance(String flag, HistoryType historyType) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        bundle.putSerializable("historyType", historyType);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_car_list;
    }

    @Override
    protected void initData() {
        // autoRefresh calls onRefresh through the listener set in initView, which loads page 1.
        smartLayout.autoRefresh();
    }

    @Override
    protected void initView(View view) {
        flag = Integer.parseInt(getArguments().getString("flag"));
        historyType = (HistoryType) getArguments().getSerializable("historyType");
        myQuestController = new MyQuestController(this);
        smartLayout = view.findViewById(R.id.smartLayout);
        recyclerView = view.findViewById(R.id.rv_car_list);
        rv_car_type = view.findViewById(R.id.rv_car_type);
        llEmptyView = view.findViewById(R.id.ll_empty);
        llEmptyView.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(true);
        rv_car_type.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_car_type.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        smartLayout.setEnableRefresh(true);
        // Load-more starts off and is switched on only after a paged type returns at least 10
        // items.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshLoadMoreListener(this);
        toSetAdapter();
    }

    private void toSetAdapter() {
        // With no type, adapter stays null; finishLoading checks for null and then shows the empty
        // view.
        if (historyType == null) return;
        switch (historyType) {
            case ORDER_LIST:
            case Lower_price:
                adapter = new HistoryTabListAdapter(carList, historyType);
                rv_car_type.setVisibility(View.VISIBLE);
                String[] history_car_type = getActivity().getResources().getStringArray(R.array.history_car_type);
                // Only ORDER_LIST and Lower_price show the four-column type grid. A tap selects
                // the cell and reloads from page 1, so position 0 gives carType -1 and position 2
                // gives carType 1.
                CarTypeSelectAdapter car = new CarTypeSelectAdapter(List.of(history_car_type));
                rv_car_type.setAdapter(car);
                car.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        car.setSelect(position);
                        carType = position - 1;
                        onRefresh(null);
                    }
                });
                break;
            case ACT_List:
                adapter = new ActHistoryAdapter(actList);
                break;
            case PAI_ZIXUN:
            case BUY_CAR:
            case SALE_CAR:
            case ROLE_HELP:
            case RONG_ZI:
            case CLEAN_CAR:
            case CHECK_CAR:
            case CAR_XIAN:
            case SCAN_TO_STORE:
            case SALE_SERVICE:
                adapter = new HistoryTabListAdapter(carList, historyType);
                break;
        }
        recyclerView.setAdapter(adapter);
    }

    private void toGetDateFromNet() {
        // Most endpoints receive flag - 1, while ACT_List and SCAN_TO_STORE receive flag
        // unchanged, and getCarPaiList is not paged. Types with no request call finishLoading
        // directly, which stops the spinner and shows the empty view.
        switch (historyType) {
            case ORDER_LIST:
                //靓车列表
                myQuestController.getOrderList(page, flag - 1, carType, null);
                break;
            case PAI_ZIXUN:
                myQuestController.getCarPaiList(flag - 1);
                break;
            case BUY_CAR:
                myQuestController.getBuyCarList(page, flag - 1);
                break;
            case SALE_CAR:
                myQuestController.getSaleCarList(page, flag - 1);
                break;
            case ROLE_HELP:
                finishLoading();
                break;
            case RONG_ZI:
                myQuestController.getRongZiList(page, flag - 1);
                break;
            case CLEAN_CAR:
                finishLoading();
                break;
            case CHECK_CAR:
                finishLoading();
                break;
            case CAR_XIAN:
                finishLoading();
                break;
            case ACT_List:
                myQuestController.getStoreActList(page, flag, "");
                break;
            case SCAN_TO_STORE:
                myQuestController.getScanPersonInfo(flag, page);
                break;
            case SALE_SERVICE:
                finishLoading();
                break;
            case Lower_price:
                myQuestController.getLowerPriceList(carType, flag - 1, page);
                break;
        }
        toShowDate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        toGetDateFromNet();
    }

    @Subscribe
    public void onTaskChange(TaskChange change) {
        // A TaskChange event reloads the list from page 1.
        onRefresh(null);
    }

    @Override
    public void onError(int code, String message) {
        // 加载更多失败时退回页码，下次还请求这一页
        if (page > 1) page--;
        // Both indicators are stopped, because the failed request may have been either a refresh
        // or a load-more.
        finishLoading();
    }

    private void finishLoading() {
        smartLayout.finishLoadMore();
        smartLayout.finishRefresh();
        // The empty view appears when there is no adapter or the adapter holds no rows.
        if (adapter != null && adapter.getData().size() > 0) {
            llEmptyView.setVisibility(View.GONE);
        } else {
            llEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHistoryList(List<History> list) {
        // Page 1 replaces the rows; later pages append to them.
        if (page == 1) carList.clear();
        carList.addAll(list);
        // Load-more is first turned off for every type and turned back on only for the paged types
        // listed below, when a full page arrives. A page of 10 enables it and a page of 7 disables
        // it, while PAI_ZIXUN and the other types stay single-page.
        smartLayout.setEnableLoadMore(false);
        switch (historyType) {
            case ORDER_LIST:
            case RONG_ZI:
            case BUY_CAR:
            case SALE_CAR:
            case SCAN_TO_STORE:
            case Lower_price:
                smartLayout.setEnableLoadMore(list.size() >= 10);
                break;
        }
        adapter.notifyDataSetChanged();
        finishLoading();
    }

    @Override
    public void onActList(List<ActInfo> list) {
        if (page == 1) actList.clear();
        actList.addAll(list);
        // Activity lists are always paged, with the same 10-item threshold for load-more.
        smartLayout.setEnableLoadMore(list.size() >= 10);
        adapter.notifyDataSetChanged();
        finishLoading();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; onError steps it back if that request fails.
        page += 1;
        toGetDateFromNet();
    }
    //需要添加的数据处理

    private void toShowDate() {
    }
}

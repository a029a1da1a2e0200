/*
 * Shows a searchable, paged customer list with pull-to-refresh and load-more. A refresh resets
 * page to 1 and requests with the current search text. Load-more increments page first, then
 * requests the next page. onListResult replaces allList on page 1 and appends otherwise, and
 * onError steps page back so the failed page is asked for again. The keyboard search action
 * triggers a refresh, so a new query always starts from page 1.
 */
package com.cyvenix.master.ui.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.CustomerListAdapter;
import com.cyvenix.master.base.BaseFragment;
import com.cyvenix.master.bean.CustomerBean;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.ICustomerListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ThreeFragment extends BaseFragment implements ICustomerListView, OnRefreshLoadMoreListener, View.OnClickListener {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvIcon;

    private CustomerListAdapter adapter;

    private EditText etSearch;
    private MyQuestController myQuestController;
    /**
     * Page of the most recent request, starting at 1; because load-more increments it before
     * requesting, it already names the in-flight page when a result or error arrives.
     */
    private int page = 1;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged reflects it.
     */
    private List<CustomerBean> allList = new ArrayList<>();
    private String search = "";

    @Override
    protected void initView(View view) {
        setStatusBarHeightView(view.findViewById(R.id.tv_status));
        smartRefreshLayout = view.findViewById(R.id.smartLayout);
        rvIcon = view.findViewById(R.id.rv_icon);

        etSearch = view.findViewById(R.id.et_search);
        rvIcon.setNestedScrollingEnabled(false);
        rvIcon.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new CustomerListAdapter(allList);
        rvIcon.setAdapter(adapter);
        smartRefreshLayout.autoRefresh();
        addListener();
        myQuestController = new MyQuestController(this);
    }

    private void addListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false lets the keyboard handle
                // every other action as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    smartRefreshLayout.setEnableRefresh(true);
                    MyUtils.hideSoftKeyboard(getActivity(), etSearch);
                    smartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_three;
    }

    @Override
    protected void uservisiblehint() {

    }

    @Override
    protected void hideuservisible() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError(int code, String msg) {
        // 加载更多失败时退回页码，下次还请求这一页
        if (page > 1) page--;
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onListResult(List<CustomerBean> list) {
        // Page 1 means a refresh or a new search, so the old rows are dropped before the new ones
        // are added.
        if (page == 1) {
            allList.clear();
        }
        allList.addAll(list);
        // The empty view is inflated once, on the first result, so the placeholder cannot show
        // before any data has loaded.
        if (adapter != null && null == adapter.getEmptyView()) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.sapin_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();
        // a page shorter than 10 items is the last one
        smartRefreshLayout.setEnableLoadMore(list.size() >= 10);
        // Both finish calls are needed because the same result can answer either a refresh or a
        // load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment: after page 2 has loaded, this request asks for page 3 with the current
        // search text.
        myQuestController.getCustomerList(++page, etSearch.getText().toString());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        myQuestController.getCustomerList(page, etSearch.getText().toString());
    }
}

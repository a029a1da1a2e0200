/*
 * Shows a paged list of notices with pull-to-refresh and load-more. onRefresh resets to page 1 and
 * onLoadMore asks for the next page, both through MyQuestController. onNoticeList replaces the
 * list for page 1 or appends otherwise, then stops both spinners, and onError steps the page back.
 * allList is changed in place and the adapter is then notified.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.NoticeListAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.model.gson.NoticeBean;
import com.cyvenix.master.utils.mvc.view.INoticeListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements OnRefreshLoadMoreListener, INoticeListView {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvList;
    private List<NoticeBean> allList;
    private NoticeListAdapter noticeListAdapter;

    public static void lunchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MessageListActivity.class));
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        normalTitleView.setTitle("通知");
        smartRefreshLayout = findViewById(R.id.smartLayout);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setEnableRefresh(true);
        // autoRefresh starts the first load through onRefresh, with page at 1.
        smartRefreshLayout.autoRefresh();

        allList = new ArrayList<>();
        noticeListAdapter = new NoticeListAdapter(allList);
        rvList.setAdapter(noticeListAdapter);
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Pages start at 1; onNoticeList reads this value to choose between replacing and appending.
     */
    private int page = 1;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: from page 1 this requests page 2.
        myQuestController.getNoticeList(++page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        myQuestController.getNoticeList(page);
    }

    @Override
    public void doBusiness() {

    }

    private MyQuestController myQuestController;

    @Override
    public void onNoticeList(List<NoticeBean> noticeBeanList) {
        // A page-1 result replaces the list, so a refresh drops old items; later pages append.
        if (page==1){
            allList.clear();
        }
        allList.addAll(noticeBeanList);
        // Both are finished because the result may answer either a refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // The empty view is inflated only once, on the first result.
        if (noticeListAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.sapin_empty_view, null);
            noticeListAdapter.setEmptyView(emptyView);
        }
        noticeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
        // 加载更多失败时退回页码，下次还请求这一页
        if (page > 1) page--;
        // Spinners stop whichever request failed; a failed refresh leaves page at 1.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}

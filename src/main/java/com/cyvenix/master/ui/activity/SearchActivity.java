/*
 * Searches one category of history records by keyword and shows the results in a paged list. The
 * caller passes a HistoryType and a status through lunchActivity, and initParams reads them back.
 * setAdapter turns the HistoryType into the numeric type sent with every request and picks the
 * adapter. Pressing the keyboard search key enables pull-to-refresh and starts a refresh, which
 * requests page 1 through MyQuestController; loading more asks for the next page. Replies arrive
 * in onSearchResult or onError, which close both indicators and keep the page counter in step with
 * what has been loaded.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.ActHistoryAdapter;
import com.cyvenix.master.adapter.HistoryListAdapter;
import com.cyvenix.master.adapter.HistoryTabListAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.ActInfo;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.model.BaseGsonBean;
import com.cyvenix.master.utils.mvc.model.BasePageInfo;
import com.cyvenix.master.utils.mvc.view.ISearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements OnRefreshLoadMoreListener, ISearchView {

    private HistoryType historyType;
    /**
     * Page of the last request: onRefresh resets it to 1, onLoadMore advances it before asking,
     * and onError steps it back.
     */
    private int page = 1 ;
    /**
     * Set only in setAdapter; the value 13 also makes onSearchResult parse the reply as ActInfo
     * records instead of History.
     */
    private int type; // 搜索类型
    private String status;
    private MyQuestController myQuestController;

    private SmartRefreshLayout smartRefreshLayout;
    private EditText etSearch;
    private RecyclerView rvList;
    private BaseQuickAdapter adapter;

    /**
     * These lists are handed to the adapters by reference and filled in place before
     * notifyDataSetChanged, so they must not be reassigned. Only the ACT_List adapter uses
     * actList; every other category fills list.
     */
    private List<ActInfo> actList = new ArrayList<>();
    private List<History> list = new ArrayList<>();

    /**
     * Packs the history type and status under the keys that initParams reads back, so the keys in
     * both places must match.
     */
    public static void lunchActivity(Activity context, HistoryType historyType,String status){

        Bundle bundle = new Bundle();
        bundle.putSerializable("historyType",historyType);
        bundle.putString("status",status);

        Intent intent = new Intent(context,SearchActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_search;
    }

    @Override
    public void initView() {

        myQuestController = new MyQuestController(SearchActivity.this);

        smartRefreshLayout = findViewById(R.id.smartLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh stays off until the first keyboard search turns it on in addListener.
        smartRefreshLayout.setEnableRefresh(false);
        rvList = findViewById(R.id.rv_list);
        setAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));

        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addListener();

    }

    private void setAdapter(){

        // Maps the category to the numeric search type. Only the first five cases build an adapter
        // here; the rest leave adapter null, so the fallback below applies.
        switch (historyType){

            case SALE_SERVICE:  // 销售订单
                type = 2;
                adapter = new HistoryListAdapter(list,historyType);
                break;
            case ROLE_HELP:   // 角色扶持
                type = 3;
                adapter = new HistoryListAdapter(list,historyType);
                break;
            case CAR_XIAN:   // 车险
                type = 4;
                adapter = new HistoryListAdapter(list,historyType);
                break;
            case CHECK_CAR: // 看车
                type = 6;
                adapter = new HistoryListAdapter(list,historyType);
                break;
            case ACT_List:
                type = 13;
                adapter = new ActHistoryAdapter(actList);
                break;
            case DRIVER_CAR: // 选车
                type = 1;
                break;
            case CLEAN_CAR: // 美容
                type = 5;
                break;
            case PAI_ZIXUN:// 拍咨询
                type = 7;
                break;
            case BUY_CAR:  // 购车申请
                type = 8;
                break;
            case SALE_CAR:  // 卖车协助
                type = 9;
                break;
            case Lower_price:  // 降价
                type = 12;
                break;
            case ORDER_LIST:
                type = 10;
                break;
            case RONG_ZI:
                type = 11;
                break;
            case SCAN_TO_STORE:
                type = 15;
                break;
        }

        // Categories without their own adapter share the tab-style history adapter over list.
        if(adapter == null){
            adapter = new HistoryTabListAdapter(list,historyType);
        }
        rvList.setAdapter(adapter);

    }

    @Override
    public void initParams(Bundle parms) {

        historyType = (HistoryType) parms.getSerializable("historyType");
        status = parms.getString("status");
    }

    @Override
    public void doBusiness() {



    }

    private void addListener(){

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action starts a search; returning false for other actions
                // lets the editor handle them as usual.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    smartRefreshLayout.setEnableRefresh(true);
                    MyUtils.hideSoftKeyboard(SearchActivity.this,etSearch);
                    // autoRefresh leads to onRefresh, which resets the page to 1 and sends the
                    // current text.
                    smartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The keyword is read from the field again, so each page uses whatever text the field
        // holds at that moment.
        page++;
        myQuestController.getSearchList(page,etSearch.getText().toString(),type,status);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        myQuestController.getSearchList(page,etSearch.getText().toString(),type,status);
    }

    @Override
    public boolean initMainView() {
        return true;
    }

    @Override
    public void onError(int code, String msg) {
        // 加载更多失败时退回页码，下次还请求这一页
        if (page > 1) page--;
        // The failed request may have come from a refresh or a load-more, so both indicators are
        // closed. For example, a failed load of page 3 leaves page at 2; a failed refresh keeps it
        // at 1.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onSearchResult(String gsonString) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // Type 13 is the activity list, whose records parse as ActInfo.
        if(type == 13){
            BaseGsonBean<BasePageInfo<ActInfo>> pageInfoBaseGsonBean = new Gson().fromJson(gsonString,new TypeToken<BaseGsonBean<BasePageInfo<ActInfo>>>(){}.getType());
            // Page 1 replaces the previous results; later pages are appended.
            if(page == 1) actList.clear();
            actList.addAll(pageInfoBaseGsonBean.getData().getRecords());

        }else{
            BaseGsonBean<BasePageInfo<History>> pageInfoBaseGsonBean = new Gson().fromJson(gsonString,new TypeToken<BaseGsonBean<BasePageInfo<History>>>(){}.getType());
            if(page == 1) list.clear();
            list.addAll(pageInfoBaseGsonBean.getData().getRecords());

        }
        // The empty view is inflated once, on the first reply, so the placeholder can only appear
        // after a search has returned.
        if (adapter.getEmptyView() == null){
            View view = LayoutInflater.from(this).inflate(R.layout.sapin_empty_view, null);
            adapter.setEmptyView(view);
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows the after-sale steps of the record passed in the launching Intent, both as a vertical list
 * and as a horizontal progress bar. initView reads fields of history, so initParams must have set
 * it first. doBusiness asks the controller for the steps, and they come back through onStepList.
 * The top button reports that the car has arrived, then hides itself and posts a
 * ProcessChangeEvent. onNodeChange reloads the steps whenever that event is delivered.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.SaleServiceProcessAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.ProcessStepBean;
import com.cyvenix.master.event.ProcessChangeEvent;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IShouHouProcessView;
import com.cyvenix.master.view.MyProcessHView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 售后流程
 */
@Deprecated
public class SaleServiceActivity extends BaseActivity implements IShouHouProcessView {

    private MyQuestController myQuestController;

    private RecyclerView rvList;

    private TextView tvNo;
    private MyProcessHView myProcessHView;
    private History history;
    private TextView tvpai;
    private boolean isBossShow;
    private TextView tv_top;

    public static void lunchActivity(Activity activity, History history) {
        lunchActivity(activity, history, false);
    }

    /**
     * The two-argument overload passes false, so the normal, non-boss view is the default.
     */
    public static void lunchActivity(Activity activity, History history, boolean isBossShow) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("item", history);
        bundle.putBoolean("isBossShow", isBossShow);

        Intent intent = new Intent(activity, SaleServiceActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_sale_service;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);

        normalTitleView.setTitle("流程记录");

        rvList = findViewById(R.id.recyclerView);
        tvNo = findViewById(R.id.tv_no);
        tv_top = findViewById(R.id.tv_top);
        tv_top.setOnClickListener(this::onClick);
        tvpai = findViewById(R.id.tv_no_car);
        myProcessHView = findViewById(R.id.mypricessView);

        rvList.setLayoutManager(new LinearLayoutManager(this));

        // The button shows only for status 0 with a non-empty userId equal to the logged-in
        // MyApplication.userId. An empty or mismatched userId hides it.
        if(history.getServiceStatus() == 0 && !TextUtils.isEmpty(history.getUserId()) && history.getUserId().equals(MyApplication.userId)){
            tv_top.setVisibility(View.VISIBLE);
        }else{
            tv_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void initParams(Bundle bundle) {
        history = (History) bundle.getSerializable("item");
        isBossShow = bundle.getBoolean("isBossShow");
    }

    @Override
    public void doBusiness() {
        if (history != null) {
            // The flag is inverted here, so a boss view requests the steps with false and a normal
            // view with true.
            myQuestController.getShouHouProcess(history.getAfterSaleId(), !isBossShow);
            tvNo.setText(history.getWorkOrder());
            tvpai.setText(history.getPlateNumber());
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_top){
            myQuestController.getCarComeIn(history.getAfterSaleId());
        }
    }

    @Override
    public void onStepList(List<ProcessStepBean> list) {
        // On a null list the adapter and progress bar already shown stay in place.
        if (list == null) return;
        SaleServiceProcessAdapter saleServiceProcessAdapter = new SaleServiceProcessAdapter(list);
        saleServiceProcessAdapter.setBossShow(isBossShow);
        saleServiceProcessAdapter.setHistory(history);
        rvList.setAdapter(saleServiceProcessAdapter);

        List<MyProcessHView.ProcessItem> items = new ArrayList<>();
        // Starting at index 1 keeps the first step in the list but out of the progress bar, so
        // five steps give four bar items.
        for (int i = 1; i < list.size(); i++) {
            ProcessStepBean bean = list.get(i);
            MyProcessHView.ProcessItem item = new MyProcessHView.ProcessItem();
            item.setTitle(bean.getNodeName());
            // Only statuses 2 and 4 count as finished in the bar. Any other value is drawn as
            // unfinished.
            item.setFinish(bean.getStatus() == 2 || bean.getStatus() == 4);
            items.add(item);
        }
        myProcessHView.setData(items);

    }

    @Override
    public void onCarComeResult() {
        // Hiding the button first stops a second arrival report for the same record.
        tv_top.setVisibility(View.GONE);
        // A delivered event reaches onNodeChange, which refetches the steps so the new state
        // appears.
        EventBus.getDefault().post(new ProcessChangeEvent());
    }

    @Override
    public void onError(int code, String msg) {

    }



    @Subscribe
    public void onNodeChange(ProcessChangeEvent event) {
        // Uses the same inverted flag as doBusiness and assumes history was set by initParams.
        myQuestController.getShouHouProcess(history.getAfterSaleId(), !isBossShow);
    }



    @Override
    public boolean initMainView() {
        return false;
    }



}

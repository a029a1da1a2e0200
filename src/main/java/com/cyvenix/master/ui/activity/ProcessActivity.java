/*
 * Shows an order's progress: summary fields, the list of process steps and a horizontal step view,
 * plus action buttons. Each onResume reloads the order header and its appraisal status through
 * MyQuestController. onOrderInfoOfTop stores the handler flag and contact details, shows or hides
 * the buttons, and only then requests the step list. Because of that order, onAllStepOfOrder can
 * pass the stored nodeHandler to the step adapter. Closing the order, appraisal lookup, calling
 * the contact, refund registration and insurance each hang off a click handler.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.ListKeyValueAdapter;
import com.cyvenix.master.adapter.ProcessOrderAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.utils.AppraiseDialog;
import com.cyvenix.master.utils.CallUtils;
import com.cyvenix.master.utils.DateSet;
import com.cyvenix.master.utils.DialogUtils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.model.gson.OrderInfo;
import com.cyvenix.master.utils.mvc.model.gson.ProcessItemBean;
import com.cyvenix.master.utils.mvc.view.IOrderProcessView;
import com.cyvenix.master.view.MyProcessHView;

import java.util.List;

public class ProcessActivity extends BaseActivity implements IOrderProcessView {

    private MyQuestController myQuestController;
    private RecyclerView rvInfo;
    private RecyclerView rvItem;
    private MyProcessHView myProcessHView;
    private String foreignId;
    private String serviceType;
    private String callName;
    private String callMobile;
    private int appraiseStatus;
    private TextView tvPj;
    private boolean nodeHandler;
    private TextView tvCarXian;
    private TextView tvTKDJ;
    private TextView tvCall;

    /**
     * Both values are later sent unchanged with every controller request this screen makes.
     */
    public static void lunchActivity(Activity activity, String foreignId, String serviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("foreignId", foreignId);
        bundle.putString("serviceType", serviceType);

        Intent intent = new Intent(activity, ProcessActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_process;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);

        normalTitleView.setTitle("流程节点");

        // The input typed into the close dialog is passed with the service type and order id to
        // closeOrder. Success arrives in onCloseResult.
        normalTitleView.setRightText("关闭订单", view -> {
            DialogUtils.showDialogColseInput(getSupportFragmentManager(), (isSure, input) -> myQuestController.closeOrder(serviceType, foreignId, input));
        });

        rvInfo = findViewById(R.id.rv_info);
        myProcessHView = findViewById(R.id.myprocessview);
        tvPj = findViewById(R.id.tv_pj);
        tvCarXian = findViewById(R.id.tv_cx);
        tvTKDJ = findViewById(R.id.tv_tkdj);
        tvCall = findViewById(R.id.tv_call_server);

        rvItem = findViewById(R.id.rv_process_item);

        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        // Turned off for both lists so they scroll together with the page, not on their own.
        rvInfo.setNestedScrollingEnabled(false);
        rvItem.setNestedScrollingEnabled(false);

        tvTKDJ.setOnClickListener(this::onClick);
        tvPj.setOnClickListener(this::onClick);
        tvCarXian.setOnClickListener(this::onClick);
        tvCall.setOnClickListener(this::onClick);
    }

    @Override
    public void initParams(Bundle bundle) {
        foreignId = bundle.getString("foreignId");
        serviceType = bundle.getString("serviceType");
    }

    @Override
    protected void onResume() {
        // Reloading here rather than in doBusiness refreshes the page each time it returns to the
        // foreground, such as after the refund or insurance screens.
        super.onResume();
        getNetData();
    }

    private void getNetData() {
        // Two independent requests. Their results arrive in onOrderInfoOfTop and
        // onCheckOrderAppraise.
        myQuestController.getStepInfoOfTop(serviceType, foreignId);
        myQuestController.checkOrderAppraise(serviceType, foreignId);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_pj) {
            // 评价
            if (appraiseStatus == 1) {
                myQuestController.lookServiceAppraise(serviceType, foreignId);
            }

        } else if (i == R.id.tv_call_server) {
            // Uses the name and mobile stored by the last onOrderInfoOfTop, so they are null until
            // that result arrives.
            CallUtils.getInstance().setPersonInfo(callName, callMobile, "").callPhoneDialog(this);

        } else if (i == R.id.tv_tkdj) {
            //跳转到退款登记
            ToBackMoneyOrderActivity.lunchActivity(this, foreignId);

        } else if (i == R.id.tv_cx) {
            //跳转到车险界面
            SingleListActivity.lunchActivity(this, 0, foreignId);
        }
    }

    @Override
    public void onOrderInfoOfTop(OrderInfo orderInfo) {
        // Must be stored before the step list request below, since onAllStepOfOrder hands it to
        // the step adapter.
        nodeHandler = orderInfo.isNodeHandler();
        callName = orderInfo.getName();
        callMobile = orderInfo.getMobile();
        // Each button shows only when its flag equals 1. Any other value hides it.
        tvCarXian.setVisibility(orderInfo.getBtnInsuranceStatus() == 1 ? View.VISIBLE : View.GONE);
        tvTKDJ.setVisibility(orderInfo.getBtnRefundStatus() == 1 ? View.VISIBLE : View.GONE);
        ListKeyValueAdapter adapter = new ListKeyValueAdapter(DateSet.getOrderInfo(orderInfo)).setForeignId(foreignId);
        rvInfo.setAdapter(adapter);
        // The step list is requested only after the header arrives, which keeps nodeHandler
        // current for that list.
        myQuestController.getStepListOfOrder(serviceType, foreignId);
        normalTitleView.setTvRightVisiable(orderInfo.getBtnCloseOrder() == 1);
    }

    @Override
    public void onAllStepOfOrder(List<ProcessItemBean> list) {
        // A null or empty result returns early and leaves the previously shown steps in place.
        if (list == null || list.size() == 0) {
            return;
        }
        ProcessOrderAdapter adapter = new ProcessOrderAdapter(list)
                .setType(serviceType)
                .setForId(foreignId)
                .setNodeHandler(nodeHandler);
        rvItem.setAdapter(adapter);
        myProcessHView.setDataSource(list);
    }

    @Override
    public void onLookAppraiseResult(int score, String content) {
        new AppraiseDialog(true).setAppraiseContent(score, content).show(getSupportFragmentManager());
    }

    @Override
    public void onCheckOrderAppraise(int status) {
        // Kept so that onClick can check it before requesting the appraisal content.
        appraiseStatus = status;
        if (status == 1) {
            tvPj.setVisibility(View.VISIBLE);
        } else {
            tvPj.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCloseResult() {
        // Reloads the header, appraisal status and, through onOrderInfoOfTop, the step list after
        // the close request succeeds.
        getNetData();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public boolean initMainView() {
        return false;
    }


}

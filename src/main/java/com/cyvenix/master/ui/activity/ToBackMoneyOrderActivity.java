/*
 * Refund registration form for one order. lunchActivity passes the order id, the user types text
 * into et_input, and tapping tv_sure sends both to MyQuestController.toOrderbackMoney. When the
 * controller reports success through onHandleSuccess, a TaskChange event is posted on EventBus and
 * the screen closes.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyvenix.master.R;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.event.TaskChange;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IOrderBackView;

import org.greenrobot.eventbus.EventBus;

public class ToBackMoneyOrderActivity extends BaseActivity implements IOrderBackView {

    private String orderId;
    private MyQuestController myQuestController;

    private EditText et_input;

    public static void lunchActivity(Activity context,String orderId){

        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);

        Intent intent = new Intent(context,ToBackMoneyOrderActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_to_back_money_order;
    }

    @Override
    public void initView() {

        myQuestController = new MyQuestController(this);
        normalTitleView.setTitle("退款登记");

        et_input = findViewById(R.id.et_input);

        // The click is routed to this activity's onClick, which picks the action by view id.
        findViewById(R.id.tv_sure).setOnClickListener(this::onClick);
    }

    @Override
    public void initParams(Bundle parms) {

        orderId = parms.getString("orderId");
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.tv_sure:
                // The typed text is sent as is, including empty text; no check is made here before
                // the request.
                myQuestController.toOrderbackMoney(orderId,et_input.getText().toString());
                break;
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onHandleSuccess() {
        // Posting TaskChange before finish() lets subscribers to that event react to the refund
        // while this screen closes.
        EventBus.getDefault().post(new TaskChange());
        finish();
    }
}

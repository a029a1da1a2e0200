/*
 * Shows the cars of one customer in a vertical list. lunchActivity puts the customer id in the
 * bundle and initParams reads it back. doBusiness then asks the controller for that customer's
 * cars, and onCustomerList binds the returned list to a new adapter.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.CustomerCarListAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.CustomerCarBean;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.ICustomerCarView;

import java.util.List;

public class CustomerCarListActivity extends BaseActivity implements ICustomerCarView {
    /**
     * The "customerId" key must match the one read in initParams; a null id is passed along
     * unchanged.
     */
    public static void lunchActivity(Activity activity, String customerId) {
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        Intent intent = new Intent(activity, CustomerCarListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private MyQuestController myQuestController;
    private String customerId;
    private RecyclerView rvList;

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_customer_car_list;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        normalTitleView.setTitle("客户车辆");
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initParams(Bundle bundle) {
        customerId = bundle.getString("customerId");
    }

    @Override
    public void doBusiness() {
        // Uses the id stored by initParams and the controller created in initView, so both must
        // have run before this request is sent.
        myQuestController.getCustomerCarList(customerId);
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCustomerList(List<CustomerCarBean> customerCarList) {
        // A null result leaves the list as it was. Every non-null result builds a fresh adapter
        // and replaces the old one instead of updating it, so an empty list clears the screen.
        if (customerCarList == null) return;
        CustomerCarListAdapter adapter = new CustomerCarListAdapter(customerCarList);
        rvList.setAdapter(adapter);
    }


    @Override
    public void onError(int code, String msg) {

    }
}

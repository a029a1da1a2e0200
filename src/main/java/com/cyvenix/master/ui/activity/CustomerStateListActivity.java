/*
 * Lets the user pick a customer's statuses from the store's status list and save them. The
 * CustomerBean passed in supplies the ids and the current statuses, which become the preselection.
 * initView requests the store list, and onAllCustomerState builds the adapter and marks the
 * preselection. The confirm button sends the chosen dict values, and on success the screen returns
 * result 10022 and closes, which CustomerInfoActivity treats as the signal to reload.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.CustomStateListAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.CustomerBean;
import com.cyvenix.master.bean.CustomerState;
import com.cyvenix.master.bean.CustomerTag;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.ICustomerStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户状态标签选择
 */
public class CustomerStateListActivity extends BaseActivity implements ICustomerStateView {
    public static void lunchActivity(Activity activity, CustomerBean customerBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer", customerBean);
        Intent intent = new Intent(activity, CustomerStateListActivity.class);
        intent.putExtras(bundle);
        // Request code 10021 is what CustomerInfoActivity checks in onActivityResult. The bean
        // travels as a Serializable extra under the key "customer".
        activity.startActivityForResult(intent, 10021);
    }

    private MyQuestController myQuestController;
    private RecyclerView rvList;
    private String customerId;
    private String storeId;
    private CustomStateListAdapter adapter;
    /**
     * Statuses the customer already has, built in initParams and applied once the adapter exists.
     */
    private List<CustomerState> selected = new ArrayList<>();

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_customer_state_list;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        normalTitleView.setTitle("客户状态");
        rvList = findViewById(R.id.rv_list);
        findViewById(R.id.tv_sure).setOnClickListener(this::onClick);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The request goes out during initView, but the adapter is created only when the response
        // arrives.
        myQuestController.getStoreStateList();
    }

    @Override
    public void initParams(Bundle bundle) {
        CustomerBean customer = (CustomerBean) bundle.getSerializable("customer");
        customerId = customer.getCustomerId();
        storeId = customer.getStoreId();
        if (customer.getCustomerStatus() != null) {
            // tagId becomes dictValue and tagValue becomes dictLabel, matching the mapping
            // CustomerInfoActivity uses.
            for (CustomerTag customerTag : customer.getCustomerStatus()) {
                CustomerState customerState = new CustomerState();
                customerState.setDictValue(customerTag.getTagId());
                customerState.setDictLabel(customerTag.getTagValue());
                selected.add(customerState);
            }
        }
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // Confirm does nothing until the status list has loaded and the adapter exists.
            if (adapter == null) return;
            List<CustomerState> select = adapter.getSelectIndex();
            List<String> strings = new ArrayList<>();
            // Only dict values are sent; two selected states send a two-element list, and an empty
            // selection sends an empty list.
            for (CustomerState customerState : select) {
                strings.add(customerState.getDictValue());
            }
            myQuestController.AddCustomerState(customerId, storeId, strings);
        }

    }

    @Override
    public void onAllCustomerState(List<CustomerState> list) {
        // Every response builds a new adapter. The preselection is applied after the adapter is
        // attached.
        adapter = new CustomStateListAdapter(list);
        rvList.setAdapter(adapter);
        adapter.setSelectState(selected);
    }

    @Override
    public void onAllCustomerTag(List<CustomerTag> customerTag) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onHandleSuccess() {
        // 10022 is the result code CustomerInfoActivity requires before it reloads the customer.
        setResult(10022);
        finish();
    }
}

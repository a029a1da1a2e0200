/*
 * Edits a customer's free-text tags, shown two per row. doBusiness loads the tags, and
 * onAllCustomerTag refills the list behind the adapter. The add button and any child click on an
 * item send add or delete requests, and onHandleSuccess reloads the list and clears the input.
 * Closing the screen posts a ChangeTag event so a subscribed screen can reload.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.CustomerSignAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.CustomerState;
import com.cyvenix.master.bean.CustomerTag;
import com.cyvenix.master.event.ChangeTag;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.ICustomerStateView;
import com.cyvenix.master.utils.statusBar.MToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户标签设置
 */
public class CustomerSignSetActivity extends BaseActivity implements ICustomerStateView {
    public static void lunchActivity(Activity activity, String customerId, String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        bundle.putString("storeId", storeId);
        Intent intent = new Intent(activity, CustomerSignSetActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private RecyclerView rvList;
    private EditText etInSet;
    private MyQuestController myQuestController;
    private CustomerSignAdapter adapter;
    private String customerId;
    private String storeId;
    /**
     * Backing list handed to the adapter in initView. It is only cleared and refilled, never
     * replaced, so the adapter always sees the current contents.
     */
    private List<CustomerTag> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_customer_sign_set;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        normalTitleView.setTitle("客户标签");
        etInSet = findViewById(R.id.et_input_sign);
        rvList = findViewById(R.id.rv_list);
        findViewById(R.id.tv_add).setOnClickListener(this::onClick);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CustomerSignAdapter(list);
        rvList.setAdapter(adapter);
    }

    @Override
    public void initParams(Bundle bundle) {
        customerId = bundle.getString("customerId");
        storeId = bundle.getString("storeId");
    }

    @Override
    public void doBusiness() {
        getDate();
        // Any child click on an item deletes that tag by its customerTagId. The list is not
        // changed here; it refreshes through onHandleSuccess once the controller reports success.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerTag item = (CustomerTag) adapter.getItem(position);
                myQuestController.DeleteCustomerTag(item.getCustomerTagId());
            }
        });
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            // Empty text is rejected with a toast. Whitespace-only text passes, because
            // TextUtils.isEmpty only checks the length.
            if (TextUtils.isEmpty(etInSet.getText().toString())) {
                MToastUtils.showToast(null, "请先输入内容");
            } else {
                myQuestController.AddCustomerTag(customerId, storeId, etInSet.getText().toString());
            }
        }
    }

    private void getDate() {
        myQuestController.getCustomerStateTag(customerId, storeId, 2);
    }

    @Override
    public void onAllCustomerState(List<CustomerState> allCustomerState) {

    }

    @Override
    public void onAllCustomerTag(List<CustomerTag> list) {
        // clear plus addAll keep the same list object the adapter was built with, and
        // notifyDataSetChanged then redraws every item.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        // Posted on every close, whether or not any tag changed, so a subscribed
        // CustomerInfoActivity reloads its labels.
        EventBus.getDefault().post(new ChangeTag());
        super.onDestroy();
    }

    /**
     * Shared success callback for both add and delete: it reloads the tags, empties the input and
     * drops its focus.
     */
    @Override
    public void onHandleSuccess() {
        getDate();
        etInSet.setText("");
        etInSet.clearFocus();
    }
}

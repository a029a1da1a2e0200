/*
 * Shows a list of store staff and assigns a task or order to the one the user picks. One of four
 * static launchers fills the intent extras, and initParams reads them to set the mode (reassigning
 * a process node when taskToOther is set, assigning by history type otherwise) and to work out the
 * role id. doBusiness asks MyQuestController for the staff of that role and store, and
 * onPersonList fills the adapter. Confirming sends either a step reassignment or a task-assignment
 * map. onHandleResult then broadcasts TaskChange and closes the screen.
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
import com.cyvenix.master.adapter.PersonSelectAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.bean.PersonBean;
import com.cyvenix.master.event.TaskChange;
import com.cyvenix.master.utils.DateSet;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IPersonListView;
import com.cyvenix.master.utils.statusBar.MToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonSelectListActivity extends BaseActivity implements IPersonListView {

    private TextView tvTitle;
    private List<PersonBean> list;
    private MyQuestController myQuestController;
    private PersonSelectAdapter personSelectAdapter;
    private RecyclerView rvList;
    private String roleId;
    private String foreignId;
    private String storeId;
    private String customerId;

    private String serviceType;
    private HistoryType historyType;

    private boolean taskToOther;
    private String instanceNodeId;

    /**
     * Stores carType under the "roleType" key, which initParams later passes to DateSet.getRoleId,
     * and always starts in assignment mode with taskToOther false.
     */
    public static void lunchActivity(Activity activity, String storeId, String foreignId, String customerId, HistoryType historyType, int carType) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putString("foreignId", foreignId);
        bundle.putString("customerId", customerId);
        bundle.putInt("roleType", carType);
        bundle.putBoolean("taskToOther", false);
        bundle.putSerializable("historyType", historyType);
        Intent intent = new Intent(activity, PersonSelectListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Puts no "roleType" extra, so initParams falls back to a carType of -1.
     */
    public static void lunchActivity(Activity activity, String storeId, String foreignId, String customerId, HistoryType historyType, boolean taskToOther) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putString("foreignId", foreignId);
        bundle.putString("customerId", customerId);
        bundle.putBoolean("taskToOther", taskToOther);
        bundle.putSerializable("historyType", historyType);
        Intent intent = new Intent(activity, PersonSelectListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Fixes the history type to SCAN_TO_STORE. The serviceType string is later parsed as an int,
     * so it has to hold a number.
     */
    public static void lunchScanPageActivity(Activity activity, String storeId, String foreignId, String customerId, String serviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putString("foreignId", foreignId);
        bundle.putString("customerId", customerId);
        bundle.putString("serviceType", serviceType);
        bundle.putSerializable("historyType", HistoryType.SCAN_TO_STORE);
        Intent intent = new Intent(activity, PersonSelectListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Reassignment mode: passes the role id directly and the process node to hand over, with no
     * history type, foreignId or customerId.
     */
    public static void lunchToOtherActivity(Activity activity, String instanceNodeId, String storeId, String roleId) {
        Bundle bundle = new Bundle();
        bundle.putString("instanceNodeId", instanceNodeId);
        bundle.putBoolean("taskToOther", true);
        bundle.putString("storeId", storeId);
        bundle.putString("roleId", roleId);
        Intent intent = new Intent(activity, PersonSelectListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_person_select_list;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);

        normalTitleView.setTitle("任务分配");

        rvList = findViewById(R.id.rv_list);
        tvTitle = findViewById(R.id.tv_role_title);

        // The confirm button shares onClick, which reads the adapter's current selection.
        findViewById(R.id.tv_sure).setOnClickListener(this::onClick);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // Kept as a field so that onPersonList can refill this same instance and then notify the
        // adapter.
        list = new ArrayList<>();
        personSelectAdapter = new PersonSelectAdapter(list);
        rvList.setAdapter(personSelectAdapter);

        tvTitle.setText("人员列表");
        // Reads taskToOther and roleId, so initParams must already have set them. A role id other
        // than "4", "5" or "6" keeps the generic title set just above.
        if(taskToOther){
            tvTitle.setText("人员列表");
        } else {
            switch (roleId) {
                case "4":
                    tvTitle.setText("销售顾问");
                    break;
                case "5":
                    tvTitle.setText("服务顾问");
                    break;
                case "6":
                    tvTitle.setText("保险顾问");
                    break;
            }
        }
    }

    @Override
    public void initParams(Bundle bundle) {

        // Missing extras fall back to false, "" or "0", but customerId and historyType stay null
        // when absent.
        taskToOther = bundle.getBoolean("taskToOther", false);
        foreignId = bundle.getString("foreignId", "");
        storeId = bundle.getString("storeId", "");
        serviceType = bundle.getString("serviceType", "0");
        customerId = bundle.getString("customerId");
        historyType = (HistoryType) bundle.getSerializable("historyType");

        // Only the first launcher sets "roleType", so every other entry point gets -1 here.
        int carType = bundle.getInt("roleType", -1);
        if(taskToOther){
            roleId = bundle.getString("roleId");
            instanceNodeId = bundle.getString("instanceNodeId");
        } else {
            // Outside scan-to-store, the role comes from the history type. For a scan the passed
            // service type decides instead, for example "2" becomes 2 before the lookup.
            if (historyType != HistoryType.SCAN_TO_STORE) {
                roleId = DateSet.getRoleId(historyType, carType);
            } else {
                int serviceTypeInt = Integer.parseInt(serviceType);
                roleId = DateSet.getRoleId(serviceTypeInt, carType);
            }
            // Overrides whatever DateSet returned, so ROLE_HELP always queries role "11".
            if (historyType == HistoryType.ROLE_HELP) {
                roleId = "11";
            }
        }

    }

    @Override
    public void doBusiness() {
        // The staff list comes back asynchronously through onPersonList.
        myQuestController.getStorePersonList(roleId, storeId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // With nothing selected, only a prompt toast is shown and no request is sent.
            if (personSelectAdapter.getSelect() != null) {
                PersonBean personBean = personSelectAdapter.getSelect();
                // Reassignment needs only the node id and the chosen user. Assignment builds a
                // field map carrying the order and customer ids from the launch extras.
                if(taskToOther) {
                    myQuestController.toStepOther(instanceNodeId, personBean.getUserId(), personBean.getUserName());
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", personBean.getUserId());
                    map.put("foreignId", foreignId);
                    map.put("customerId", customerId);
                    // The channel code is derived from historyType by getType.
                    map.put("channelType", getType());
                    map.put("userName", personBean.getUserName());
                    myQuestController.toTaskFen(map);
                }

            } else {
                MToastUtils.showToast(null, "请选择人员");
            }
        }
    }

    /**
     * Maps each handled HistoryType to a fixed channel code string, for example SCAN_TO_STORE
     * gives "15" and DRIVER_CAR gives "1". Any other value falls to default and returns "".
     */
    private String getType() {
        String type = "";
        switch (historyType) {
            case ROLE_HELP:
                type = "3";
                break;
            case SALE_CAR:
                type = "9";
                break;
            case BUY_CAR:
                type = "8";
                break;
            case CAR_XIAN:
                type = "4";
                break;
            case CHECK_CAR:
                type = "6";
                break;
            case PAI_ZIXUN:
                type = "7";
                break;
            case SALE_SERVICE:
                type = "2";
                break;
            case DRIVER_CAR:
                type = "1";
                break;
            case SCAN_TO_STORE:
                type = "15";
                break;
            case RONG_ZI:
                type = "11";
                break;
            case Lower_price:
                type = "12";
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public void onPersonList(List<PersonBean> list) {
        // Clears and refills in place instead of replacing the field, so the instance passed to
        // the adapter in initView stays the one that is updated.
        this.list.clear();
        this.list.addAll(list);
        personSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHandleResult() {
        // Lets any EventBus subscribers of TaskChange refresh before this screen finishes.
        EventBus.getDefault().post(new TaskChange());
        MToastUtils.showToast(null, "操作成功");
        finish();
    }

    @Override
    public void onError(int code, String msg) {

    }


    @Override
    public boolean initMainView() {
        return false;
    }
}

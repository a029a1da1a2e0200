/*
 * Lists ongoing or completed tasks depending on the type extra: "1" selects the ongoing list, and
 * any other value selects the completed one. The same test sets the title, the header of the time
 * column, the controller request that doBusiness makes, and whether TaskListAdapter is put in
 * finished mode. Results arrive in onListResult, and a ProcessChangeEvent from EventBus repeats
 * the request so the list reloads.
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
import com.cyvenix.master.adapter.TaskListAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.ProcessStepBean;
import com.cyvenix.master.event.ProcessChangeEvent;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IAllTaskListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 进行中/已完成任务列表
 */
public class TaskAllListActivity extends BaseActivity implements IAllTaskListView {

    /**
     * Set only from the launch extras in initParams, and read by every later step to choose
     * between the two lists.
     */
    private String type; // "1" 进行中，其他 已完成

    private TextView tv_time;

    private RecyclerView recyclerView;

    private MyQuestController myQuestController ;

    public static void lunchActivity(Activity context,String type){

        Bundle bundle = new Bundle();
        bundle.putString("type",type);

        Intent intent = new Intent(context,TaskAllListActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_all_task_list;
    }

    @Override
    public void initView() {

        myQuestController = new MyQuestController(this);
        normalTitleView.setTitle(type.equals("1") ? "进行中" : "已完成");

        tv_time = findViewById(R.id.tv_time);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The time column header matches the list: entry time for ongoing tasks, completion time
        // otherwise.
        tv_time.setText(type.equals("1") ? "入单时间" : "完成时间");
    }

    @Override
    public void initParams(Bundle params) {
        type = params.getString("type");
    }

    @Override
    public void doBusiness() {

        // This uses the same "1" test as initView, so the title and the data agree; for example,
        // type "2" gets the completed title and getFinishList.
        if (type.equals("1")){

            myQuestController.getStartingList();
        }else{

            myQuestController.getFinishList();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onListResult(List<ProcessStepBean> processStepBeans) {
        TaskListAdapter taskListAdapter = new TaskListAdapter(processStepBeans);
        // Finished mode is on for every type except "1".
        taskListAdapter.setFinish(!type.equals("1"));
        recyclerView.setAdapter(taskListAdapter);

    }

    @Subscribe
    public void onNodeChange(ProcessChangeEvent processChangeEvent){

        doBusiness();
    }

    @Override
    public boolean initMainView() {
        return false;
    }
}

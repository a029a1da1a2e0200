/*
 * Shows the process steps for one service step of a process, fetched through MyQuestController and
 * shown with StepListAdapter. lunchActivity packs the service step, process id, title and type id
 * into the intent extras, and initParams reads them back under the same keys. initView builds the
 * title and list, and doBusiness requests the list, whose result arrives in onListResult. A
 * ProcessChangeEvent delivered through EventBus repeats the request, so the list refreshes after a
 * change.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.StepListAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.ProcessStepBean;
import com.cyvenix.master.bean.ServiceStep;
import com.cyvenix.master.event.ProcessChangeEvent;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IAllTaskListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ServiceStepListActivity extends BaseActivity implements IAllTaskListView {

    private ServiceStep serviceStep;
    private String processId;
    private String title;
    private String typeId;

    private MyQuestController myQuestController;

    private RecyclerView rvList;

    /**
     * The four bundle keys written here must match the ones read in initParams; a renamed key on
     * either side leaves that field null.
     */
    public static void lunchActivity(Activity context, ServiceStep serviceStep,String processId,String title,String typeId){

        Bundle bundle = new Bundle();
        bundle.putSerializable("serviceStep",serviceStep);
        bundle.putString("processId",processId);
        bundle.putString("title",title);
        bundle.putString("typeId",typeId);

        Intent intent = new Intent(context,ServiceStepListActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public boolean initMainView() {
        setDarkThmeWhiteStatus();
        return false;
    }

    @Override
    public void initView() {
        // With no service step in the extras, the method returns before the controller and the
        // list are created.
        if(serviceStep == null) return;

        myQuestController = new MyQuestController(this);

        // The shown title is the passed title followed directly by the step's getType() value,
        // with no separator between them.
        normalTitleView.setTitle(title + serviceStep.getType());

        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initParams(Bundle parms) {

        serviceStep = (ServiceStep) parms.getSerializable("serviceStep");
        processId = parms.getString("processId");
        title = parms.getString("title");
        typeId = parms.getString("typeId");
    }

    @Override
    public void doBusiness() {

        // Only SERVICE_PAUSE sends list type "3"; every other service step keeps the default "1".
        String type = "1";
        switch (serviceStep){
            case SERVICE_PAUSE:
                type = "3";
                break;
        }
        // The steps come back through the IAllTaskListView callbacks implemented below.
        myQuestController.getJieDIanList(typeId,processId,type);
    }

    @Subscribe
    public void onNodeChange(ProcessChangeEvent processChangeEvent){
        doBusiness();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onListResult(List<ProcessStepBean> processStepBeans) {
        // Each result installs a fresh StepListAdapter, so a refresh triggered by onNodeChange
        // replaces the old list rather than merging into it.
        rvList.setAdapter(new StepListAdapter(processStepBeans));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_step_list;
    }
}

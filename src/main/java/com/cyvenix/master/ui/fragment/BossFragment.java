/*
 * Shows a summary screen of two counts and a list of services. Each onResume asks
 * MyQuestController for the data, and results arrive through onBoseDataResult, which fills the
 * count labels and the list. initView binds the views and creates the controller with this
 * fragment as its view. Tapping the ongoing or finished panel opens TaskAllListActivity with a
 * mode string.
 */
package com.cyvenix.master.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.BossContentAdapter;
import com.cyvenix.master.base.BaseFragment;
import com.cyvenix.master.ui.activity.TaskAllListActivity;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.model.gson.BoseDateBean;
import com.cyvenix.master.utils.mvc.view.IBossDataView;

import java.util.ArrayList;
import java.util.List;

public class BossFragment extends BaseFragment implements View.OnClickListener, IBossDataView {
    private MyQuestController myQuestController;
    private TextView tv_num_ing;
    private TextView tv_num;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_boss;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller is only created in initView, so this check skips the request until it
        // exists.
        if (myQuestController!=null){
            myQuestController.getBossLookData();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        setStatusBarHeightView(view.findViewById(R.id.tv_status));
        recyclerView = view.findViewById(R.id.rv_list);
        tv_num_ing = view.findViewById(R.id.tv_num_ing);
        tv_num = view.findViewById(R.id.tv_num);
        // Turning off nested scrolling leaves scrolling to the enclosing layout rather than the
        // list itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.ll_ing).setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_finish).setOnClickListener(this::onClick);
        // Passing this fragment lets the controller deliver results to onBoseDataResult and
        // onError.
        myQuestController = new MyQuestController(this);

    }

    @Override
    protected void hideuservisible() {

    }

    @Override
    protected void uservisiblehint() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish:
                // The finished panel passes "2" and the ongoing panel passes "1" to select which
                // task list opens.
                TaskAllListActivity.lunchActivity(getActivity(), "2");
                break;
            case R.id.ll_ing:
                TaskAllListActivity.lunchActivity(getActivity(), "1");
                break;
        }
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onBoseDataResult(BoseDateBean result) {
        // Appending "" passes text to setText, so the count is shown as written.
        tv_num_ing.setText(result.getAllGoingNum() + "");
        tv_num.setText(result.getTodayFinishNum() + "");
        // Each result gets a new adapter, replacing the previous list contents entirely.
        BossContentAdapter contentAdapter = new BossContentAdapter(result.getServiceList());
        recyclerView.setAdapter(contentAdapter);
    }

    /**
     * Builds one ServiceModel with a fixed type name and four empty process entries.
     */
    private BoseDateBean.ServiceModel getModel() {
        BoseDateBean.ServiceModel model = new BoseDateBean.ServiceModel();
        List<BoseDateBean.ModelProcess> list = new ArrayList<>();
        list.add(new BoseDateBean.ModelProcess());
        list.add(new BoseDateBean.ModelProcess());
        list.add(new BoseDateBean.ModelProcess());
        list.add(new BoseDateBean.ModelProcess());
        model.setTypeName("一般服务");
        model.setProcess(list);
        return model;
    }
}

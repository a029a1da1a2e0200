/*
 * Shows the car-insurance list for one request and lets the user delete entries. The launcher
 * passes a type and a requestId, and only type 0 sets the title, adds a button that opens the H5
 * add page, and loads data. The list is fetched in onResume, so it loads on first display and
 * reloads whenever the user comes back, for example from the add page. Each result builds a fresh
 * adapter, and a confirmed delete calls the controller and reloads the list on success.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.CarXianListAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.CarXianBean;
import com.cyvenix.master.utils.DialogUtils;
import com.cyvenix.master.utils.js.H5Utils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IXianListView;

import java.util.List;

public class SingleListActivity extends BaseActivity implements IXianListView {

    private int type;
    private String requestId;
    MyQuestController myQuestController ;

    private RecyclerView recyclerView;

    public static void lunchActivity(Activity context, int type, String requestId){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("requestId",requestId);

        Intent intent = new Intent(context,SingleListActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_single_list;
    }

    @Override
    public void initView() {

        myQuestController = new MyQuestController(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);




        if (type==0){
            normalTitleView.setTitle("车险");
            // Adding happens in an H5 page; the new entry shows up through the reload in onResume
            // when the user returns.
            normalTitleView.setRightText("添加", R.color.color_3D7FFF, 12, view -> H5Utils.toAddCarXianType(SingleListActivity.this,requestId));
        }
    }

    @Override
    public void initParams(Bundle parms) {
        type = parms.getInt("type");
        requestId = parms.getString("requestId");
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onListResult(List<CarXianBean> list) {
        // A new adapter is built for every result, so the click listener below is attached again
        // on each reload.
        CarXianListAdapter carXianListAdapter = new CarXianListAdapter(list);
        recyclerView.setAdapter(carXianListAdapter);
        carXianListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is taken at click time, so confirming in the dialog deletes that record's
            // id.
            CarXianBean bean = carXianListAdapter.getItem(position);
            DialogUtils.CommonDialogBean commonDialogBean = new DialogUtils.CommonDialogBean();
            commonDialogBean.setTitle("删除确认");
            commonDialogBean.setContent("确认删除此条保险吗？");

            commonDialogBean.setLeft("取消");
            commonDialogBean.setRight("确认");

            DialogUtils.showCommentDialog(getSupportFragmentManager(), commonDialogBean, new DialogUtils.IClickResultListener() {
                @Override
                public void onClickSure(Object object) {
                    myQuestController.deleteCarXian(bean.getRecordId());
                }
                @Override
                public void onClickQuit(Object object) {
                }
            });
        });
    }

    @Override
    public void onDeleteSuccess() {
            // Reloads the list so the deleted entry disappears; onListResult then replaces the
            // adapter.
            getDataFromNet();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataFromNet();
    }
    private void getDataFromNet(){
        // Any type other than 0 sends no request, so its list stays empty.
        if (type==0){
            myQuestController.lookOrderXianList(requestId);
        }

    }
}

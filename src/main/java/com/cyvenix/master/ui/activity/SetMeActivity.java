/*
 * Settings screen: it lists the entries from DateSet.getMeSetDate in a RecyclerView and offers a
 * quit button that logs the user out. Pressing quit reads the stored login type and passes it to
 * MyQuestController.toLoginOut. On success, onLoginOutSuccess broadcasts a LoginOutEvent, wipes
 * the stored token, the login type and MyApplication.platformToken, opens the login screen and
 * closes this one.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.SetMeItemAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.KeyValue;
import com.cyvenix.master.event.LoginOutEvent;
import com.cyvenix.master.utils.DateSet;
import com.cyvenix.master.utils.SharedPreferencesUtil;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.ILoginOutView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class SetMeActivity extends BaseActivity implements ILoginOutView {

    private RecyclerView recyclerView;
    private SetMeItemAdapter setMeItemAdapter;
    private MyQuestController myQuestController;

    /**
     * The item list is built once, when the activity object is constructed, and is handed to the
     * adapter later in doBusiness.
     */
    private List<KeyValue> listItem = DateSet.getMeSetDate(this);

    public static void lunchActivity(Activity context){
        context.startActivity(new Intent(context, SetMeActivity.class));
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_set_me;
    }

    @Override
    public void initView() {

        myQuestController = new MyQuestController(SetMeActivity.this);
        normalTitleView.setTitle("设置");
        recyclerView = findViewById(R.id.rv_recyclerView);

        findViewById(R.id.bt_quit).setOnClickListener(this);

        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scroll parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void doBusiness() {
        setMeItemAdapter = new SetMeItemAdapter(listItem);
        recyclerView.setAdapter(setMeItemAdapter);

        setMeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyValue itemBean = (KeyValue) adapter.getItem(position);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_quit){
            // An empty string is the fallback when no login type was saved, and it is passed to
            // the logout request unchanged.
            String type = (String) SharedPreferencesUtil.getData(this,"LoginType","");
            myQuestController.toLoginOut(type);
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
    public void initParams(Bundle parms) {

    }

    @Override
    public void onLoginOutSuccess() {
        // The event is posted first, and then each copy of the session is cleared: both preference
        // entries and the in-memory platformToken.
        EventBus.getDefault().post(new LoginOutEvent());
        SharedPreferencesUtil.saveData(SetMeActivity.this,"token","");
        SharedPreferencesUtil.saveData(SetMeActivity.this,"LoginType","");
        MyApplication.platformToken = "";
        // Finishing here means that going back from the login screen does not land on settings
        // again.
        LoginActivity.lunchActivity(SetMeActivity.this);
        finish();
    }
}

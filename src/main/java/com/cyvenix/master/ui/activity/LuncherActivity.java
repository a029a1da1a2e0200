/*
 * Acts as a splash screen that decides whether to open login or the main screen. On a launch where
 * the dialog flag is unset, a dialog is shown; accepting it saves the flag, then refreshes the
 * token if one is held or else starts an 800 ms delay. When the flag is already set, the delay
 * starts at once. A failed refresh or an error clears the stored login and static token, so the
 * delay then leads to LoginActivity.
 */
package com.cyvenix.master.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.utils.DialogUtils;
import com.cyvenix.master.utils.SharedPreferencesUtil;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.ILuncherView;
import com.cyvenix.master.utils.statusBar.StatusBarUtil;

public class LuncherActivity extends BaseActivity implements ILuncherView {
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        StatusBarUtil.setTranslucentStatus(this);
        return R.layout.activity_luncher;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        SharedPreferencesUtil.getUserData(this);
        boolean isShowDialog = (boolean) SharedPreferencesUtil.getData(this, "isShowDialog", false);
        // The flag defaults to false, so the dialog shows until the user accepts it once.
        if (!isShowDialog) {
            DialogUtils.showLunchPrive(this, new DialogUtils.IClickResultListener() {
                @Override
                public void onClickSure(Object object) {
                    SharedPreferencesUtil.saveData(LuncherActivity.this,"isShowDialog", true);
                    // Refresh happens only on this accept path; when the dialog was already
                    // accepted the saved token is used without refreshing.
                    if (!TextUtils.isEmpty(MyApplication.platformToken)) {
                        myQuestController.toRefreshToken();
                    }else {
                        toStartTime();
                    }
                }

                @Override
                public void onClickQuit(Object object) {

                }
            });
        }else {
            toStartTime();
        }
    }

    private void toStartTime() {
        // 800 ms total; the 100 ms ticks do nothing and only onFinish matters. The field lets
        // onDestroy cancel it before it fires.
        timer = new CountDownTimer(800, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                toStartNext();
            }
        };
        timer.start();
    }

    private void toStartNext() {
        // An empty token, including one cleared to an empty string by the failure paths below,
        // sends the user to login; finishing keeps the splash off the back stack.
        if (TextUtils.isEmpty(MyApplication.platformToken)) {
            LoginActivity.lunchActivity(this);
            finish();
        }else {
            MainActivity.lunchActivity(this);
            finish();
        }
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean initMainView() {
        return true;
    }

    private MyQuestController myQuestController;
    @Override
    protected void onDestroy() {
        // the timer is only created once the splash countdown starts
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRefreshLoginResult(boolean isSuccess) {
        // On success the token is kept; on failure the stored login, LoginType and static token
        // are cleared. Either way the delay runs, and toStartNext then picks the screen from the
        // token.
        if(!isSuccess){
            SharedPreferencesUtil.loginOut(this);
            SharedPreferencesUtil.saveData(this, "LoginType", "");
            MyApplication.platformToken = "";
        }
        toStartTime();
    }

    @Override
    public void onError(int code, String message) {
        SharedPreferencesUtil.loginOut(this);
        SharedPreferencesUtil.saveData(this, "LoginType", "");
        MyApplication.platformToken = "";
        toStartTime();
    }
}

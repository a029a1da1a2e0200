/*
 * Runs a login screen with two modes, account plus password and phone plus SMS code, shown one at
 * a time by toggling two input groups. Taps are checked here and passed to MyQuestController, and
 * its ILoginView callbacks drive the rest of the flow. onSendSMSSuccess starts a 60-second
 * countdown on the code button. A login result stores the login type and token and then asks for
 * user info, and onUserInfoResult opens MainActivity and closes this screen. The flags isClick and
 * loginClick block repeat requests while one is pending, and onError clears both.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.utils.MyAESUtils;
import com.cyvenix.master.utils.SharedPreferencesUtil;
import com.cyvenix.master.utils.TextFontUtils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.model.gson.LoginInfo;
import com.cyvenix.master.utils.mvc.model.gson.UserInfo;
import com.cyvenix.master.utils.mvc.view.ILoginView;
import com.cyvenix.master.utils.statusBar.MToastUtils;
import com.cyvenix.master.utils.statusBar.StatusBarUtil;

public class LoginActivity extends BaseActivity implements ILoginView {

    private EditText etPhone, etInputLogin;
    private TextView tvGetCode;

    private EditText etAccount, etPwd;

    private Button btLogin;

    private TextView tvSwitchType;

    private LinearLayout llPwdType, llCodeType;

    private TextView tiao_guan;

    private ImageView iv_checked;
    public static void lunchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        StatusBarUtil.setTranslucentStatus(this);
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        etPhone = findViewById(R.id.et_phonenum);
        etInputLogin = findViewById(R.id.et_input_login);
        tvGetCode = findViewById(R.id.tv_get_code);
        etAccount = findViewById(R.id.et_account);
        etPwd = findViewById(R.id.et_input_pwd);
        btLogin = findViewById(R.id.bt_login);
        iv_checked = findViewById(R.id.iv_check_state);

        tvGetCode.setOnClickListener(this::onClick);

        btLogin.setOnClickListener(this::onClick);

        tvSwitchType = findViewById(R.id.tv_login_type);
        tvSwitchType.setOnClickListener(this::onClick);

        findViewById(R.id.ll_select).setOnClickListener(this::onClick);

        llPwdType = findViewById(R.id.ll_input_pwd);
        llCodeType = findViewById(R.id.ll_code_type);

        // Passing true shows the SMS-code group and hides the password group, so the screen opens
        // in code mode; llCodeType, llPwdType and tvSwitchType must already be found before this
        // call.
        switchLoginType(true);

        tiao_guan = findViewById(R.id.tiao_guan);
        TextFontUtils.setXieYiContent(tiao_guan);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean initMainView() {
        return true;
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // After a successful send, isClick stays true until the countdown's onFinish or
                // onError clears it, so taps during the 60 seconds send nothing.
                if (!isClick) {
                    isClick = true;
                    myQuestController.toSendMobileCode(this, etPhone.getText().toString(), 2);
                }
                break;
            case R.id.tv_login_type:
                // Passes whether the password group is showing; true shows the code group, so each
                // tap flips the mode.
                switchLoginType(llPwdType.getVisibility()==View.VISIBLE);
                break;
            case R.id.ll_select:
                // The agreement checkbox state lives only in the image's selected flag, which both
                // login paths check before sending.
                iv_checked.setSelected(!iv_checked.isSelected());
                break;
            case R.id.bt_login:
                // The visible group picks which fields are checked; checks run in order (account
                // or phone, then password or code, then the agreement) and the first failure shows
                // a toast and stops.
                if (llPwdType.getVisibility()==View.VISIBLE) {
                    if (!TextUtils.isEmpty(etAccount.getText().toString())) {
                        if (TextUtils.isEmpty(etPwd.getText().toString())) {
                            MToastUtils.showToast(this, "请输入密码");
                        } else if (iv_checked.isSelected()){
                            toLoginByPwd();
                        }else {
                            MToastUtils.showToast(null, "请同意并勾选协议");
                        }
                    } else {
                        MToastUtils.showToast(this, "请请输入账号");
                    }
                } else {
                    if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                        if (!TextUtils.isEmpty(etInputLogin.getText().toString())) {
                            if (iv_checked.isSelected()){
                                toLoginSMS();
                            }else {
                                MToastUtils.showToast(null, "请同意并勾选协议");
                            }

                        } else {
                            MToastUtils.showToast(this, "请输入验证码");
                        }
                    } else {
                        MToastUtils.showToast(this, "请请输入手机号码");
                    }
                }
                break;
        }
    }

    public void end() {
        // 总时长60000毫秒,计时间隔1000毫秒,即1秒回调一次onTick()
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setClickable(false);
                // Integer division gives whole seconds, e.g. 59,400 ms left shows 59 followed by
                // the seconds suffix.
                tvGetCode.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("发送验证码");
                // 设置可点击
                tvGetCode.setClickable(true);
                // Clearing isClick here is what lets the next tap request a new code.
                isClick = false;
            }
        }.start();
    }

    private void toLoginSMS() {
        // loginClick is cleared by onResultLogin, onUserInfoResult or onError, so only one login
        // request is pending at a time.
        if (!loginClick) {
            loginClick = true;
            myQuestController.toLoginSms(this, etPhone.getText().toString(), etInputLogin.getText().toString());
        }
    }

    private void toLoginByPwd() {
        if (!loginClick) {
            // Only the password is encrypted with MyAESUtils under a fixed key before sending; the
            // account goes as typed, and here loginClick is set after the request call rather than
            // before it.
            String pwd = MyAESUtils.encrypt("AES_KEY_16_BYTES", etPwd.getEditableText().toString());
            myQuestController.toLoginPwd(this, etAccount.getText().toString(), pwd);
            loginClick = true;
        }
    }

    /**
     * true shows the code group and hides the password group; the label then names the other mode,
     * the one a tap switches to.
     */
    private void switchLoginType(boolean pwdType) {
        //密码登录， 展示手机号验证码登录
        llCodeType.setVisibility(pwdType?View.VISIBLE:View.GONE);
        llPwdType.setVisibility(pwdType?View.GONE:View.VISIBLE);

        tvSwitchType.setText(pwdType?"密码登录":"手机号登录");
    }

    private MyQuestController myQuestController;
    /**
     * isClick guards the code request and loginClick guards login; both start false.
     */
    private boolean isClick, loginClick;
    private CountDownTimer timer;

    @Override
    protected void onDestroy() {
        // 离开页面时停掉验证码倒计时
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginSmsInfo(LoginInfo loginInfo) {
        // Records which mode made the session under LoginType; LuncherActivity resets this key to
        // empty when the session is dropped.
        SharedPreferencesUtil.saveData(this, "LoginType", "CAPTCHA");
        onResultLogin(loginInfo);
    }

    @Override
    public void onLoginPwdInfo(LoginInfo loginInfo) {
        SharedPreferencesUtil.saveData(this, "LoginType", "PASSWORD");
        onResultLogin(loginInfo);
    }

    private void onResultLogin(LoginInfo loginInfo) {
        loginClick = false;
        // The token goes both to preferences and to the static MyApplication.platformToken, which
        // LuncherActivity reads to choose between refreshing and showing login.
        SharedPreferencesUtil.saveData(this, "token", loginInfo.getToken());
        MyApplication.platformToken = loginInfo.getToken();
        // Navigation waits for the user-info result rather than happening here.
        myQuestController.getUserInfo();
    }

    @Override
    public void onSendSMSSuccess() {
        end();
    }

    @Override
    public void onUserInfoResult(UserInfo userInfo) {
        loginClick = false;
        // Finishing after the start keeps this screen off the back stack, so back from
        // MainActivity does not return here.
        MainActivity.lunchActivity(this);
        finish();
    }

    @Override
    public void onError(int code, String message) {
        // Resetting both flags lets the user retry either request; no message is shown from here.
        loginClick = false;
        isClick = false;
    }
}

/*
 * Drives a two-step account change screen: a check step (PWD_CHECK or MOBILE_CHECK) verifies the
 * logged-in phone with an SMS code, and on success it reopens this same activity in UPDATE_PWD or
 * UPDATE_MOBILE mode to submit the new value. The UPDATE_TYPE in the launch Bundle decides the
 * title, which inputs are shown and which MyQuestController request the main button sends.
 * Controller results come back through the IUpdateAccountView callbacks. The isClick flag and a
 * 60-second CountDownTimer keep the code link from sending again until a request fails or the
 * countdown ends.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.UPDATE_TYPE;
import com.cyvenix.master.utils.MyAESUtils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IUpdateAccountView;
import com.cyvenix.master.utils.statusBar.MToastUtils;

public class UpdateAccountInfoActivity extends BaseActivity implements IUpdateAccountView {
    /**
     * Entry point for the check steps; text and mobile default to empty strings because they are
     * only filled in when a check step hands over to an update step.
     */
    public static void lunchActivity(Activity activity, UPDATE_TYPE updateType) {
        lunchActivity(activity, updateType, "", "");
    }

    public static void lunchActivity(Activity activity, UPDATE_TYPE updateType, String text, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("updateType", updateType);
        bundle.putString("text", text);
        bundle.putString("mobile", mobile);
        Intent intent = new Intent(activity, UpdateAccountInfoActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private Button btLogin;
    private TextView tv_pwd;
    private EditText etPhone;
    private EditText etInputLogin;
    private TextView tvGetCode;
    private LinearLayout ll_top;
    private MyQuestController myQuestController;
    private UPDATE_TYPE updateType;
    /**
     * True from the moment a code request is sent until onError or the countdown's onFinish resets
     * it; while it is true, taps on the code link are ignored.
     */
    private boolean isClick;
    /**
     * Holds the mobileParams value returned by the check step; mobile holds the phone that passed
     * the check, and both are forwarded to the update requests.
     */
    private String text;
    private String mobile;
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_update_account_info;
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void initView() {
        btLogin = findViewById(R.id.bt_login);
        tv_pwd = findViewById(R.id.tv_pwd);
        ll_top = findViewById(R.id.ll_top);
        myQuestController = new MyQuestController(this);
        etPhone = findViewById(R.id.et_phonenum);
        etInputLogin = findViewById(R.id.et_input_login);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this::onClick);
        btLogin.setOnClickListener(this::onClick);
        // Masks the login phone when it has at least 11 characters, e.g. "12345678901" becomes
        // "123*******1" (first three characters plus the character at index 10); shorter values
        // are shown unchanged.
        String userPhone = MyApplication.userPhone.length() < 11 ? MyApplication.userPhone : MyApplication.userPhone.substring(0, 3) + "*******" + MyApplication.userPhone.substring(10, 11);
        // Switching on updateType throws NullPointerException if initParams has not set it.
        switch (updateType) {
            case UPDATE_PWD:
                normalTitleView.setTitle("修改密码");
                // Password mode hides the ll_top row and reuses etInputLogin as a masked
                // new-password field.
                ll_top.setVisibility(View.GONE);
                etInputLogin.setHint("请输入新密码");
                etInputLogin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                btLogin.setText("确定");
                tv_pwd.setText("新密码");

                break;
            case PWD_CHECK:
            case MOBILE_CHECK:
                // Check modes lock the phone field to the masked login phone; the number actually
                // sent is read from MyApplication.userPhone, not from this field.
                etPhone.setEnabled(false);
                etPhone.setText(userPhone);
                normalTitleView.setTitle("验证手机号");
                btLogin.setText("下一步");
                break;
            case UPDATE_MOBILE:
                normalTitleView.setTitle("修改手机号");
                btLogin.setText("确定");
                break;
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initParams(Bundle bundle) {
        updateType = (UPDATE_TYPE) bundle.getSerializable("updateType");
        text = bundle.getString("text");
        mobile = bundle.getString("mobile");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                switch (updateType) {
                    case MOBILE_CHECK:
                    case PWD_CHECK:
                        // The code typed in etInputLogin is checked against the logged-in phone,
                        // and the result arrives in onCheckMobileAccount.
                        myQuestController.toCheckMobileAccount(MyApplication.userPhone, etInputLogin.getText().toString());
                        break;
                    case UPDATE_MOBILE:
                        myQuestController.toUpdateMobile(etPhone.getText().toString(), etInputLogin.getText().toString(), text);
                        break;
                    case UPDATE_PWD:
                        // The new password is encrypted with MyAESUtils before it is sent,
                        // together with the mobile and text values handed over by the check step.
                        String pwd = MyAESUtils.encrypt("AES_KEY_16_BYTES", etInputLogin.getEditableText().toString());
                        myQuestController.toUpdatePWD(pwd, mobile, text);
                        break;
                }

                break;
            case R.id.tv_get_code:
                if (!isClick) {
                    String phone = etPhone.getText().toString();
                    switch (updateType) {
                        case MOBILE_CHECK:
                        case PWD_CHECK:
                            phone = MyApplication.userPhone;
                            break;
                    }
                    // Check modes send type 3 and update modes send type 4, e.g. UPDATE_MOBILE
                    // sends the typed new phone with type 4.
                    int type = 4;
                    switch (updateType) {
                        case MOBILE_CHECK:
                        case PWD_CHECK:
                            type = 3;
                            break;
                    }
                    // Set before the request so a second tap during the network call does nothing.
                    isClick = true;
                    myQuestController.toSendMobileCode(this, phone, type);
                }
                break;
        }

    }

    @Override
    public void onError(int what, String errorMsg) {
        // Any failed request re-enables the code link, even one that was not a code request.
        isClick = false;
    }

    @Override
    public void onSendSMSSuccess() {
        MToastUtils.showToast(null, "短信发送成功");
        end();
    }

    public void end() {
        // Counts 60000 ms in 1000 ms steps; the label shows whole seconds left, e.g. 42800 ms left
        // shows "42" because of integer division.
        timer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) { // 防止计时过程中重复点击
                tvGetCode.setClickable(false);
                tvGetCode.setText(millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() { // 计时完毕时触发
                tvGetCode.setText("发送验证码");
                tvGetCode.setClickable(true);
                // Clearing isClick here is what allows the next code request.
                isClick = false;
            }
        };
        timer.start();

    }

    @Override
    protected void onDestroy() {
        // 离开页面时停掉验证码倒计时
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onHandleSuccess() {
        // Only the update modes close on success; check modes move on through onCheckMobileAccount
        // instead.
        switch (updateType) {
            case UPDATE_MOBILE:
                finish();
                break;
            case UPDATE_PWD:
                finish();
                break;
        }
    }

    @Override
    public void onCheckMobileAccount(String mobileParams) {
        // Moves to the next step by launching this activity again with the matching update type,
        // passing the server's mobileParams as text and the login phone as mobile.
        switch (updateType) {
            case MOBILE_CHECK:
                lunchActivity(this, UPDATE_TYPE.UPDATE_MOBILE, mobileParams, MyApplication.userPhone);
                break;
            case PWD_CHECK:
                lunchActivity(this, UPDATE_TYPE.UPDATE_PWD, mobileParams, MyApplication.userPhone);
                break;

        }
        // Finishing the check screen means Back from the update screen does not return to it.
        finish();
    }
}

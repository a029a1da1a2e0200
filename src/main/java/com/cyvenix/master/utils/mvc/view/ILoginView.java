/*
 * Callback view receiving a UserInfo, an SMS-sent signal and a LoginInfo through two separate
 * callbacks, plus onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.utils.mvc.model.gson.LoginInfo;
import com.cyvenix.master.utils.mvc.model.gson.UserInfo;

public interface ILoginView extends IBaseView {
    void onUserInfoResult(UserInfo info);

    void onSendSMSSuccess();

    void onLoginSmsInfo(LoginInfo loginInfo);

    void onLoginPwdInfo(LoginInfo loginInfo);
}

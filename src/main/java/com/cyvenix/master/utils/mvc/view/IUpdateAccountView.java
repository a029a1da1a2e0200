/*
 * Callback view with two signals taking no arguments and a mobile string result, plus onError.
 */
package com.cyvenix.master.utils.mvc.view;

public interface IUpdateAccountView extends IBaseView {
    void onSendSMSSuccess();

    void onHandleSuccess();

    void onCheckMobileAccount(String mobile);
}

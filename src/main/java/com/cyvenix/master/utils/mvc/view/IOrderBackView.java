/*
 * Callback view whose one result is onHandleSuccess, taking no arguments, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

public interface IOrderBackView extends IBaseView {
    void onHandleSuccess();
}

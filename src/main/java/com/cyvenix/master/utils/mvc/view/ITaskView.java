/*
 * Callback view whose one result is onHandleResult, taking no arguments, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

public interface ITaskView extends IBaseView {
    void onHandleResult();
}

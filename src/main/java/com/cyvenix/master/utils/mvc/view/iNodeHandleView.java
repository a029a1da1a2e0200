/*
 * Callback view with one success signal taking no arguments, plus the inherited onError callback.
 */
package com.cyvenix.master.utils.mvc.view;

public interface iNodeHandleView extends IBaseView {
    void onHandleSuccess();
}

/*
 * Callback view with one success signal that takes no arguments, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

public interface ILoginOutView  extends IBaseView{
    void onLoginOutSuccess();
}

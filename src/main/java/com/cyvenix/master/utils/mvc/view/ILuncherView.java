/*
 * Callback view receiving a boolean result from onRefreshLoginResult, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

public interface ILuncherView extends IBaseView {
    void onRefreshLoginResult(boolean result);
}

/*
 * Callback view receiving a String list from onImageCommitResult, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

import java.util.List;

public interface IWebView extends IBaseView {
    void onImageCommitResult(List<String> list);
}

/*
 * Callback view receiving one History and a signal with no arguments, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.History;

public interface INoticeView extends IBaseView {
    void onShouHouInfo(History info);

    void onToReadSuccess();
}

/*
 * Callback view receiving one History through onShouHouInfo, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.History;

public interface IShouHouItemView extends IBaseView {
    void onShouHouInfo(History info);
}

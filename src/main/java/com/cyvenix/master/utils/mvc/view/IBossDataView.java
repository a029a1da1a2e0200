/*
 * Callback view receiving one BoseDateBean through onBoseDataResult, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.utils.mvc.model.gson.BoseDateBean;

public interface IBossDataView extends IBaseView {
    void onBoseDataResult(BoseDateBean bean);
}

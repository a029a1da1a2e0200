/*
 * Callback view receiving a ProcessStepBean list and a signal with no arguments, plus onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.ProcessStepBean;

import java.util.List;

public interface IShouHouProcessView extends IBaseView {
    void onStepList(List<ProcessStepBean> list);

    void onCarComeResult();
}

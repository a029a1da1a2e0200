/*
 * Callback view that receives a ProcessStepBean list, plus the onError callback from IBaseView.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.ProcessStepBean;

import java.util.List;

public interface IAllTaskListView extends IBaseView {
    void onListResult(List<ProcessStepBean> list);
}

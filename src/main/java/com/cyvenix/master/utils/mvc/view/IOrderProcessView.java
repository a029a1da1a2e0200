/*
 * Callback view with five results: an OrderInfo, a ProcessItemBean list, a level and text pair, an
 * int status and a signal with no arguments, plus onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.utils.mvc.model.gson.OrderInfo;
import com.cyvenix.master.utils.mvc.model.gson.ProcessItemBean;

import java.util.List;

public interface IOrderProcessView extends IBaseView {
    void onOrderInfoOfTop(OrderInfo info);

    void onAllStepOfOrder(List<ProcessItemBean> list);

    void onLookAppraiseResult(int level, String text);

    void onCheckOrderAppraise(int status);

    void onCloseResult();
}

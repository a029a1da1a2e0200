/*
 * Callback view receiving a History list through onCustomerHistory, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.History;

import java.util.List;

public interface ICustomerHistoryView extends IBaseView {
    void onCustomerHistory(List<History> list);
}

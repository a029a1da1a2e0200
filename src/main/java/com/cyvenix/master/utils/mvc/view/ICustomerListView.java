/*
 * Callback view receiving a CustomerBean list, plus the inherited onError callback.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.CustomerBean;

import java.util.List;

public interface ICustomerListView extends IBaseView {
    void onListResult(List<CustomerBean> list);
}

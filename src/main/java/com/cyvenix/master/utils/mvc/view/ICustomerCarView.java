/*
 * Callback view receiving a CustomerCarBean list, plus the inherited onError callback.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.CustomerCarBean;

import java.util.List;

public interface ICustomerCarView extends IBaseView {
    void onCustomerList(List<CustomerCarBean> list);
}

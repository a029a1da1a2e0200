/*
 * Callback view receiving one CustomerBean, plus the inherited onError callback.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.CustomerBean;

public interface ICustomerInfoView extends IBaseView {
    void onCustomerInfo(CustomerBean bean);
}

/*
 * Callback view with three results: a CustomerState list, a CustomerTag list and a success signal
 * with no arguments, plus the inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.CustomerState;
import com.cyvenix.master.bean.CustomerTag;

import java.util.List;

public interface ICustomerStateView extends IBaseView {
    void onAllCustomerState(List<CustomerState> list);

    void onAllCustomerTag(List<CustomerTag> list);

    void onHandleSuccess();
}

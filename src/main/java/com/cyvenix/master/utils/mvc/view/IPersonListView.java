/*
 * Callback view receiving a PersonBean list and a signal with no arguments, plus onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.PersonBean;

import java.util.List;

public interface IPersonListView  extends IBaseView {
    void onPersonList(List<PersonBean> list);

    void onHandleResult();
}

/*
 * Callback view receiving a CarXianBean list and a delete signal with no arguments, plus onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.CarXianBean;

import java.util.List;

public interface IXianListView extends IBaseView {
    void onListResult(List<CarXianBean> list);

    void onDeleteSuccess();
}

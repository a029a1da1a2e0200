/*
 * Callback view receiving a History list through onHistoryList, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.History;

import java.util.List;

public interface IHistoryListView extends IBaseView {
    void onHistoryList(List<History> list);
}

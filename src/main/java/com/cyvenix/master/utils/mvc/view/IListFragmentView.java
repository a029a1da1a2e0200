/*
 * Callback view with two list results, History and ActInfo, plus inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.ActInfo;
import com.cyvenix.master.bean.History;

import java.util.List;

public interface IListFragmentView extends IBaseView {
    void onHistoryList(List<History> list);

    void onActList(List<ActInfo> list);
}

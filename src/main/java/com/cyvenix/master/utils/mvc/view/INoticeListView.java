/*
 * Callback view receiving a NoticeBean list, plus the inherited onError callback.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.utils.mvc.model.gson.NoticeBean;

import java.util.List;

public interface INoticeListView extends IBaseView {
    void onNoticeList(List<NoticeBean> list);
}

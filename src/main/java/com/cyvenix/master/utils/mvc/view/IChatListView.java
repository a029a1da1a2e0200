/*
 * Callback view receiving a ChatListBean list, plus the inherited onError callback.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.bean.ChatListBean;

import java.util.List;

public interface IChatListView extends IBaseView {
    void onChatList(List<ChatListBean> list);
}

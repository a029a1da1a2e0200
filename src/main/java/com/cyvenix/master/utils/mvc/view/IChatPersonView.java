/*
 * Callback view receiving a list of ChatPerson summaries through onChatView, plus onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.utils.mvc.model.gson.ChatPerson;

import java.util.List;

public interface IChatPersonView extends IBaseView {
    void onChatView(List<ChatPerson> list);
}

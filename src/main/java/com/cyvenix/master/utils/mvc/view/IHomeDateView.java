/*
 * Callback view with six results: a HomeData list, a boolean flag, a UserInfo, a VersionBean and
 * two success signals with no arguments, plus the inherited onError.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.utils.mvc.model.gson.HomeData;
import com.cyvenix.master.utils.mvc.model.gson.UserInfo;
import com.cyvenix.master.utils.mvc.model.gson.VersionBean;

import java.util.List;

public interface IHomeDateView  extends IBaseView {
    void onHomeInfo(List<HomeData> list);

    void onHasNotice(boolean status);

    void onUserInfoResult(UserInfo userInfo);

    void onCheckVersion(VersionBean bean);

    void onCardHandleSuccess();

    void onCardUseSuccess();
}

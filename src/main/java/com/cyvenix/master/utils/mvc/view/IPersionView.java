/*
 * Callback view with five results: two signals with no arguments, an ImageInfo, a UserInfo and a
 * VersionBean, plus the inherited onError callback.
 */
package com.cyvenix.master.utils.mvc.view;

import com.cyvenix.master.utils.mvc.model.gson.ImageInfo;
import com.cyvenix.master.utils.mvc.model.gson.UserInfo;
import com.cyvenix.master.utils.mvc.model.gson.VersionBean;

public interface IPersionView extends IBaseView {
    void onUpdateUserInfoSuccess();

    void onCommitImageResult(ImageInfo info);

    void onUserInfoResult(UserInfo info);

    void onLoginOutSuccess();

    void onCheckVersion(VersionBean bean);
}

/*
 * Carries version-check data as plain fields with accessors and no logic; the two flags are ints
 * and the version code is text.
 */
package com.cyvenix.master.utils.mvc.model.gson;

import com.cyvenix.master.bean.BaseBean;

public class VersionBean extends BaseBean {
    private String newVersionContent;
    /**
     * An unset value reads as the int default of 0, the same as an explicit 0.
     */
    private int isForceupdate;// 1、是，0、否
    private String versionDescribe;// 版本信息
    /**
     * Starts at -1, so a value that was never set stays apart from both 0 and 1.
     */
    private int isUpdate = -1;// 是否有更新（1：有；0：没有）
    /**
     * Held as a String, so any ordering of versions is left to the caller.
     */
    private String versionCode;
    private String apkUrl;

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getVersionDescribe() {
        return versionDescribe;
    }

    public void setVersionDescribe(String versionDescribe) {
        this.versionDescribe = versionDescribe;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getIsForceupdate() {
        return isForceupdate;
    }

    public void setIsForceupdate(int isForceupdate) {
        this.isForceupdate = isForceupdate;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getNewVersionContent() {
        return newVersionContent;
    }

    public void setNewVersionContent(String newVersionContent) {
        this.newVersionContent = newVersionContent;
    }
}

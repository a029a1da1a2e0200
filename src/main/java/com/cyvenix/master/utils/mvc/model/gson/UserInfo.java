/*
 * Profile of the signed-in user: ids, names, contact, avatar, store, role name and role ids, plus
 * three boolean flags for the boss, supervisor and reception roles. There are no setters, so the
 * values change only when a new reply is parsed.
 */
package com.cyvenix.master.utils.mvc.model.gson;

import java.util.List;

public class UserInfo {
    private String userId;
    private String userName;
    private String account;
    private String phone;
    private String avatar;
    private String storeId;
    private String storeName;
    private String roleName;
    private List<String> roleIdList;
    private boolean admin;// 老板
    private boolean leaderFlag;// 主管（可分配）
    private boolean jdpersonFlag;// 接待专员（扫码入店分配）

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getRoleName() {
        return roleName;
    }

    public List<String> getRoleIdList() {
        return roleIdList;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isLeaderFlag() {
        return leaderFlag;
    }

    public boolean isJdpersonFlag() {
        return jdpersonFlag;
    }
}

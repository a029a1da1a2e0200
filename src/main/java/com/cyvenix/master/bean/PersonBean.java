package com.cyvenix.master.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 可分配的人员
 */
public class PersonBean implements MultiItemEntity {
    private String userId;
    private String userName;
    private String roleName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getAvatar() {
        return avatar;
    }

    // ExpandablePersonAdapter.TYPE_LEVEL_1
    @Override
    public int getItemType() {
        return 1;
    }
}

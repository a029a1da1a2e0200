/*
 * Represents one assignable person as a second-level row of ExpandablePersonAdapter. getItemType
 * reports TYPE_LEVEL_1 so the adapter picks the child layout. The fields have getters only, with
 * no setters or constructor arguments, so their values are filled outside this class's own code.
 */
package com.cyvenix.master.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvenix.master.adapter.ExpandablePersonAdapter;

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

    @Override
    public int getItemType() {
        return ExpandablePersonAdapter.TYPE_LEVEL_1;
    }
}

/*
 * Represents a group heading in ExpandablePersonAdapter and reports TYPE_LEVEL_0 so it takes the
 * first-level layout; here its title and expanded flag are read-only.
 */
package com.cyvenix.master.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvenix.master.adapter.ExpandablePersonAdapter;

/**
 * 人员分组（ExpandablePersonAdapter 一级）
 */
public class PersonTypeBean implements MultiItemEntity {
    private String title;
    private boolean expanded;

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemType() {
        return ExpandablePersonAdapter.TYPE_LEVEL_0;
    }
}

/*
 * Icon grid cell pairing a label with a drawable resource id and an optional count.
 */
package com.cyvenix.master.bean;

import androidx.annotation.DrawableRes;

/**
 * 图标格子（首页业务、选车图标）
 */
public class CommonDate {
    private String name;
    private int drawableId;
    private int num;

    public CommonDate(String name, @DrawableRes int drawableId, int num) {
        this.name = name;
        this.drawableId = drawableId;
        this.num = num;
    }

    /**
     * num is left at its default of 0, so cells built this way report a count of zero.
     */
    public CommonDate(String name, @DrawableRes int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getNum() {
        return num;
    }
}

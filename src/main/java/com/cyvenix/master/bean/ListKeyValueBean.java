/*
 * One row of a multi-type detail list. getItemType returns the type given to the constructor,
 * which tells the list adapter which row layout to use, and the other fields are filled according
 * to that type. The constructors cover spacer rows (type only), key/value rows, rows with a
 * description and an arrow flag, and image rows. Expansion state, four price strings and a node
 * status are set afterwards through setters.
 */
package com.cyvenix.master.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 详情列表的一行，type 见 ListKeyValueAdapter：
 * 1间隔 2键值 3键值+描述 4项目 5图片 6/8展开的费用 7键值+转交
 */
public class ListKeyValueBean implements MultiItemEntity {
    private int type;
    private String key;
    private String value;
    private String des;
    /**
     * Defaults to true, so every constructor except the five-argument one leaves the arrow
     * showing.
     */
    private boolean isRight = true;// 是否显示右侧箭头
    private List<String> images;
    /**
     * Mutable so a fee row can switch between expanded and collapsed in place. It starts as false,
     * meaning collapsed.
     */
    private boolean open;// 费用项是否展开
    private String price1;
    private String price2;
    private String price3;
    private String price4;
    private int status;// 节点状态

    public ListKeyValueBean(int type) {
        this.type = type;
    }

    public ListKeyValueBean(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    /**
     * Delegates to the three-argument constructor, so description rows set key and value the same
     * way as plain key/value rows.
     */
    public ListKeyValueBean(int type, String key, String value, String des) {
        this(type, key, value);
        this.des = des;
    }

    public ListKeyValueBean(int type, String key, String value, String des, boolean isRight) {
        this(type, key, value, des);
        this.isRight = isRight;
    }

    /**
     * Image rows leave value and des null.
     */
    public ListKeyValueBean(int type, String key, List<String> images) {
        this.type = type;
        this.key = key;
        this.images = images;
    }

    /**
     * MultiItemEntity hook: the adapter maps this value to the layout registered for it.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getDes() {
        return des;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public String getPrice4() {
        return price4;
    }

    public void setPrice4(String price4) {
        this.price4 = price4;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

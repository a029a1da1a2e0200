/*
 * Serializable tag or status entry with a link id, a tag id and a display value. It is used for
 * both lists in CustomerBean.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;

/**
 * 客户标签 / 客户状态
 */
public class CustomerTag implements Serializable {
    private String customerTagId;
    private String tagId;
    private String tagValue;

    public String getCustomerTagId() {
        return customerTagId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagValue() {
        return tagValue;
    }
}

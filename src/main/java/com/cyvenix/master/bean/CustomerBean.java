/*
 * Serializable customer record, so it can be passed whole in a Bundle or Intent. Besides ids,
 * name, mobile and avatar URL, it carries two lists of the same CustomerTag type: one for tags and
 * one for statuses.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户
 */
public class CustomerBean implements Serializable {
    private String customerId;
    private String storeId;
    private String csuId;
    private String customerName;
    private String mobile;
    private String headPortait;// 头像
    private String tag;
    /**
     * Both lists stay null when never filled. CustomerTag is Serializable, so the list entries go
     * along when the customer is serialized.
     */
    private List<CustomerTag> customerTag;// 客户标签
    private List<CustomerTag> customerStatus;// 客户状态

    public String getCustomerId() {
        return customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getCsuId() {
        return csuId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadPortait() {
        return headPortait;
    }

    public String getTag() {
        return tag;
    }

    public List<CustomerTag> getCustomerTag() {
        return customerTag;
    }

    public List<CustomerTag> getCustomerStatus() {
        return customerStatus;
    }
}

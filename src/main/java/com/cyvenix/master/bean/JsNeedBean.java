/*
 * Payload assembled for the H5 page. It holds session fields (token, mobile, name, user id),
 * store, activity and customer context, a version string, and a list of uploaded image URLs. It
 * has setters only and no getters, so code here cannot read the fields back; the values leave the
 * object only when it is serialized. Any field never set stays null.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 传给H5的数据（receiverAppData）
 */
public class JsNeedBean implements Serializable {
    private String type;// init: 初始化数据; 1: 选择图片结果
    private String token;
    private String mobile;
    private String name;
    private String userId;
    private String activityId;
    private String storeId;
    private String storeName;
    private String customerId;
    private String customerName;
    private String customerMobile;
    private String version;
    private List<String> images;// 上传后的图片地址

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * also show up in this payload.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }
}

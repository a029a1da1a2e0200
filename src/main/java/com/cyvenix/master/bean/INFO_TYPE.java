/*
 * Enumerates screen kinds, each carrying a fixed label string that the constructor stores and
 * getType() returns, so code can show a readable label for any constant.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;

public enum INFO_TYPE implements Serializable{

    // 界面类型
    SALE_SERVICE("售后服务详情"), // 售后服务详情
    BUY_CAR("买车登记记录"), // 买车登记记录
    SALE_CAR("卖车登记记录"), // 卖车登记记录
    LOWER_PRICE_LOOK("底价咨询"), // 底价咨询
    ORDER_INFO("订单详情"), // 订单详情
    PAI_INFO("车牌咨询"), // 车牌咨询

    SCAN_STORE("扫码进店"), // 扫码进店
    RONG_ZI("融资租赁"), // 融资租赁
    ;

    /**
     * The empty-string initializer is always replaced, because every constant passes its label to
     * the constructor.
     */
    private String type = "";

    INFO_TYPE(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}

/*
 * Read-only insurance record row with record id, insurance type, cost, expiry date and status
 * name. All are strings, so cost arrives as text, not as a number.
 */
package com.cyvenix.master.bean;

/**
 * 车险记录
 */
public class CarXianBean {
    private String recordId;
    private String insuranceType;// 险种
    private String cost;// 费用（元）
    private String expireDate;// 到期时间
    private String statusName;

    public String getRecordId() {
        return recordId;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public String getCost() {
        return cost;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getStatusName() {
        return statusName;
    }
}

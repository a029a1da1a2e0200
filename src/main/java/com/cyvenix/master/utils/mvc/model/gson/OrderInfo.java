/*
 * Header data for the order process screen: work order number, store, consultant, customer name
 * and phone, service name and overall status. The three integer button fields and nodeHandler
 * decide which actions the screen may offer. Every field is read-only once parsed.
 */
package com.cyvenix.master.utils.mvc.model.gson;

/**
 * 订单流程页顶部信息
 */
public class OrderInfo {
    private String workOrder;// 编号
    private String storeName;
    private String salesConsultant;
    private String name;
    private String mobile;
    private String serviceName;
    private int status;// 0未进行 1进行中 2完成 3暂停 4跳过
    private boolean nodeHandler;// 能否处理节点
    private int btnInsuranceStatus;// 1显示车险按钮
    private int btnRefundStatus;// 1显示退款按钮
    private int btnCloseOrder;// 1显示关闭订单

    public String getWorkOrder() {
        return workOrder;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSalesConsultant() {
        return salesConsultant;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNodeHandler() {
        return nodeHandler;
    }

    public int getBtnInsuranceStatus() {
        return btnInsuranceStatus;
    }

    public int getBtnRefundStatus() {
        return btnRefundStatus;
    }

    public int getBtnCloseOrder() {
        return btnCloseOrder;
    }
}

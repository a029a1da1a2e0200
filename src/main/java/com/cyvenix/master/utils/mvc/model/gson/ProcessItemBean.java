/*
 * One node in an order's process timeline: the node type code, name, handler, remark, status,
 * start and end times, creation data and, for the appointment node, the agreed arrival time. All
 * times are kept as strings exactly as received. isShow is the only field with a setter, so a
 * caller can toggle a node's visibility locally after parsing.
 */
package com.cyvenix.master.utils.mvc.model.gson;

/**
 * 订单流程节点
 */
public class ProcessItemBean {
    private String instanceNodeId;
    private int nodeId;// 100创建 101约定到店 102实际到店
    private String nodeName;
    private String userName;
    private String remark;
    private int status;// 1进行中 2完成 4跳过
    private String statusName;
    private String startTime;
    private String endTime;
    private int isDefault;
    private int isShow;// 0可见 1不可见
    private String createBy;
    private String createTime;
    private String arrivalTime;// 约定到店时间

    public String getInstanceNodeId() {
        return instanceNodeId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }
}

/*
 * Serializable node of a service process instance. It carries ids linking it to the instance, the
 * node definition and the after-sale order, a numeric status with its display name, timing
 * strings, handler and creator names, a visibility flag, a flag for whether the current user may
 * handle it, and the node's images. isShow is the only field with a setter; everything else is
 * read-only.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务流程节点
 */
public class ProcessStepBean implements Serializable {
    private String instanceNodeId;// 流程实例节点id
    private String nodeId;// 节点id
    private String afterSaleId;// 售后单id
    private String nodeName;// 节点名称
    private int status;// 0未开工 1进行中 2完成 3暂停 4跳过/审核
    private String statusName;
    private String reason;// 暂停原因
    private String userName;// 处理人
    private String startTime;
    private String endTime;
    private String countTime;// 持续时间
    private String createTime;
    private String createBy;
    private String remark;
    /**
     * The encoding is the reverse of the name: 0 means visible and 1 hidden. A node whose isShow
     * was never set keeps 0 and is therefore visible.
     */
    private int isShow;// 0可见 1不可见
    /**
     * Defaults to false, so a node where this flag was never set counts as not handleable by the
     * current user.
     */
    private boolean canHandle;// 当前用户能否处理
    private String plateNumber;// 车牌号
    /**
     * ImageBean is Serializable, so the images travel with the node when it is serialized. The
     * list stays null when never set.
     */
    private List<ImageBean> serviceFlowsInstanceImageList;// 节点图片

    public String getInstanceNodeId() {
        return instanceNodeId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getAfterSaleId() {
        return afterSaleId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getReason() {
        return reason;
    }

    public String getUserName() {
        return userName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCountTime() {
        return countTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public boolean isCanHandle() {
        return canHandle;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public List<ImageBean> getServiceFlowsInstanceImageList() {
        return serviceFlowsInstanceImageList;
    }
}

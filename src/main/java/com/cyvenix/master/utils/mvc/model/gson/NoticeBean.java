/*
 * One notification as read from the server: ids, title and body, update time, avatar, read state,
 * and a link to a related record through foreignKey and serviceType. noticeStatus is the only
 * field with a setter, so a caller can flip the read flag locally without fetching again.
 */
package com.cyvenix.master.utils.mvc.model.gson;

/**
 * 通知
 */
public class NoticeBean {
    private String noticeId;
    private String noticeName;
    private String noticeTitle;
    private String noticeContent;
    private String updateTime;
    private String avatar;
    private int dataSource;// 1 无详情
    private int noticeStatus;// 0未读 1已读
    private String foreignKey;
    private int serviceType;

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDataSource() {
        return dataSource;
    }

    public int getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(int noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public String getForeignKey() {
        return foreignKey;
    }

    public int getServiceType() {
        return serviceType;
    }
}

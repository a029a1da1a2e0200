/*
 * Holds one chat conversation summary as plain private fields with getters and setters and no
 * logic, so every value reads back exactly as it was last set.
 */
package com.cyvenix.master.utils.mvc.model.gson;

import com.cyvenix.master.bean.BaseBean;

public class ChatPerson extends BaseBean {
    private String chatUserName;// 聊天的对方用户名称
    private String sendId;// 发送消息人ID
    /**
     * Sender and receiver IDs are both kept as String and no accessor checks them, so either may
     * be null until set.
     */
    private String receiveId;// 接收消息人ID
    private String lastContent;// 最后一条聊天内容
    private String lastContentTime;// 最后一条聊天内容发送时间
    /**
     * Being a primitive int, the count reads 0 when never set, unlike the String fields, which
     * stay null.
     */
    private int unReadCount;// 未读消息的总数
    /**
     * Stored and returned unchanged by its accessors, with no check on its form.
     */
    private String sendUserImgUrl;


    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public String getLastContentTime() {
        return lastContentTime;
    }

    public void setLastContentTime(String lastContentTime) {
        this.lastContentTime = lastContentTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getSendUserImgUrl() {
        return sendUserImgUrl;
    }

    public void setSendUserImgUrl(String sendUserImgUrl) {
        this.sendUserImgUrl = sendUserImgUrl;
    }
}

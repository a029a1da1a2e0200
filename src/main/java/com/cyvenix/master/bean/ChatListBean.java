/*
 * Communication record pairing a time string with content, with getters only and no setters.
 */
package com.cyvenix.master.bean;

/**
 * 沟通记录
 */
public class ChatListBean {
    private String recordData;// 沟通时间
    private String recordContent;// 沟通内容

    public String getRecordData() {
        return recordData;
    }

    public String getRecordContent() {
        return recordContent;
    }
}

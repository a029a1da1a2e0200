/*
 * Holds the URL returned for one uploaded file, read-only.
 */
package com.cyvenix.master.bean;

/**
 * 上传文件结果
 */
public class FileBean {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}

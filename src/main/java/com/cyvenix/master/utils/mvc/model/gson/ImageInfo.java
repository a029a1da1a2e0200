/*
 * Upload reply that wraps the stored file's details as a FileBean.
 */
package com.cyvenix.master.utils.mvc.model.gson;

import com.cyvenix.master.bean.FileBean;

/**
 * 单个文件上传结果
 */
public class ImageInfo {
    private FileBean normalFile;

    public FileBean getNormalFile() {
        return normalFile;
    }
}

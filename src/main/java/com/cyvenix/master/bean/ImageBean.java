/*
 * Serializable wrapper around one image URL, used for the pictures of a ProcessStepBean node.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

/*
 * Event object carrying a page code string that tells the receiver which app page to open.
 */
package com.cyvenix.master.event;

/**
 * 打开app页面: "0" 切到第二个tab, "1" 消息列表
 */
public class OpenAppPage {
    private String page;

    public OpenAppPage(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }
}

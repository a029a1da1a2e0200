/*
 * Two task states in the owner's view, each carrying a display label that getType returns.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;

/**
 * 老板视角节点任务类型
 */
public enum ServiceStep implements Serializable {

    SERVICE_ING("执行中"), // 执行中
    SERVICE_PAUSE("待回复"), // 待回复（暂停）
    ;

    private String type = "";

    ServiceStep(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}

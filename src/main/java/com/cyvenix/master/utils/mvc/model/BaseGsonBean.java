/*
 * Generic envelope for an API reply: outcome flags, a code, a message, and a payload typed by T.
 * Fields have only getters, so they are set only by deserialization.
 */
package com.cyvenix.master.utils.mvc.model;

/**
 * 接口返回的统一外层：success/state 表示成功，失败时 message 提示
 */
public class BaseGsonBean<T> {
    private boolean success;
    private int state;// 1 成功
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

package com.cyvenix.master.event;

/**
 * 退出登录
 */
public class LoginOutEvent {
}

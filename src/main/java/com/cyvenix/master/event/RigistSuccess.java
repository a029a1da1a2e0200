package com.cyvenix.master.event;

/**
 * 推送通道注册成功
 */
public class RigistSuccess {
}

package com.cyvenix.master.bean;

import java.io.Serializable;

/**
 * 修改账号信息的界面类型
 */
public enum UPDATE_TYPE implements Serializable {
    PWD_CHECK, // 修改密码前验证手机
    UPDATE_PWD, // 设置新密码
    MOBILE_CHECK, // 修改手机号前验证原手机
    UPDATE_MOBILE, // 绑定新手机号
}

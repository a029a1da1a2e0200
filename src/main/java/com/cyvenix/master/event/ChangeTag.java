package com.cyvenix.master.event;

/**
 * 客户标签变化
 */
public class ChangeTag {
}

package com.cyvenix.master.bean;

import java.io.Serializable;

/**
 * History.recordList 的元素；没有地方读取它的字段
 */
public class Record implements Serializable {
}

package com.cyvenix.master.event;

/**
 * 任务变化(转派/处理)
 */
public class TaskChange {
}

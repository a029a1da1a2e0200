package com.cyvenix.master.event;

/**
 * 流程节点状态变化
 */
public class ProcessChangeEvent {
}

/*
 * Dashboard counts for the boss view: in-progress and finished-today totals, then a list of
 * service types, each holding its process nodes with running and paused counts. Only the nested
 * ServiceModel has setters, so a caller can rename a type or replace its node list after parsing.
 */
package com.cyvenix.master.utils.mvc.model.gson;

import java.util.List;

/**
 * 老板视角看板数据
 */
public class BoseDateBean {
    private int allGoingNum;// 进行中总数
    private int todayFinishNum;// 今日完成数
    private List<ServiceModel> serviceList;

    public int getAllGoingNum() {
        return allGoingNum;
    }

    public int getTodayFinishNum() {
        return todayFinishNum;
    }

    public List<ServiceModel> getServiceList() {
        return serviceList;
    }

    /**
     * 服务类型
     */
    public static class ServiceModel {
        private String type;// 服务类型id（afterSaleType）
        private String typeName;
        private List<ModelProcess> process;

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ModelProcess> getProcess() {
            return process;
        }

        public void setProcess(List<ModelProcess> process) {
            this.process = process;
        }
    }

    /**
     * 流程节点
     */
    public static class ModelProcess {
        private String id;// 节点id
        private String name;
        private int goingNum;// 执行中
        private int pauseNum;// 暂停

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getGoingNum() {
            return goingNum;
        }

        public int getPauseNum() {
            return pauseNum;
        }
    }
}

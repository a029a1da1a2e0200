/*
 * Home screen reply: an overall count and a list of business tiles, each pairing a business-type
 * id string with its count.
 */
package com.cyvenix.master.utils.mvc.model.gson;

import java.util.List;

/**
 * 首页数据：依次为待处理、进行中、已完成
 */
public class HomeData {
    private int totalNum;
    private List<Model> serviceList;

    public int getTotalNum() {
        return totalNum;
    }

    public List<Model> getServiceList() {
        return serviceList;
    }

    /**
     * 业务格子
     */
    public static class Model {
        private String id;// 业务类型 1..15
        private int num;

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }
    }
}

/*
 * Read-only customer vehicle: image URL, series, model, plate and mileage. Mileage is a string
 * counted in units of ten thousand kilometres, so "3.5" means 35,000 km.
 */
package com.cyvenix.master.bean;

/**
 * 客户车辆
 */
public class CustomerCarBean {
    private String url;// 车辆图片
    private String seriesName;// 车系
    private String modelName;// 车型
    private String numberPlates;// 车牌
    private String mileage;// 里程（万公里）

    public String getUrl() {
        return url;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getNumberPlates() {
        return numberPlates;
    }

    public String getMileage() {
        return mileage;
    }
}

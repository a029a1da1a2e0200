/*
 * Read-only holder for one activity: id, title, city name, cover image URL and start and end
 * times, all kept as strings as received, with getters only.
 */
package com.cyvenix.master.bean;

/**
 * 活动
 */
public class ActInfo {
    private String activityId;
    private String activityTitle;
    private String cityName;
    private String coverUrl;
    private String startTime;
    private String endTime;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}

/*
 * Holds a title with an id and two task counts as a plain serializable bean. The three-argument
 * constructor fills the title and both counts but leaves the id at 0 until setId is called.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;

public class ItemValue implements Serializable {

    private int id;

    private String title;

    /**
     * Both counts are plain ints with no range check, so the setters accept negative values as
     * they are.
     */
    private int taskingNum;
    private int taskPauseNum;

    /**
     * Leaves the title null and every number at 0, so callers must fill the fields through the
     * setters.
     */
    public ItemValue() {
    }

    public ItemValue(String title, int taskingNum, int taskPauseNum) {
        this.title = title;
        this.taskingNum = taskingNum;
        this.taskPauseNum = taskPauseNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTaskingNum() {
        return taskingNum;
    }

    public void setTaskingNum(int taskingNum) {
        this.taskingNum = taskingNum;
    }

    public int getTaskPauseNum() {
        return taskPauseNum;
    }

    public void setTaskPauseNum(int taskPauseNum) {
        this.taskPauseNum = taskPauseNum;
    }
}

/*
 * Customer rating with an integer score and the review text, exposed through getters only.
 */
package com.cyvenix.master.bean;

/**
 * 客户评价
 */
public class AppraiseBean {
    private int evalNum;// 评分
    private String evalContent;// 评价内容

    public int getEvalNum() {
        return evalNum;
    }

    public String getEvalContent() {
        return evalContent;
    }
}

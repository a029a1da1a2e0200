/*
 * Callback receiving a rating result as a star count and text.
 */
package com.cyvenix.master.inte;

/**
 * 评价结果回调
 */
public interface IAppraiseListener {
    void onAppraiseResult(int star, String text);
}

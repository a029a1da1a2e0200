/*
 * One page of results: the record list plus total item and page counts, with T as the record type.
 */
package com.cyvenix.master.utils.mvc.model;

import java.util.List;

/**
 * 分页数据
 */
public class BasePageInfo<T> {
    private List<T> records;
    private int total;// 总条数
    private int pages;// 总页数

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}

/*
 * Dictionary entry for a customer status: a value and label pair whose equality depends only on
 * dictValue.
 */
package com.cyvenix.master.bean;

/**
 * 客户状态（字典 customer_status）
 */
public class CustomerState {
    private String dictValue;
    private String dictLabel;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    // 已选状态是新建的对象，按 dictValue 比较（CustomStateListAdapter 的 contains/remove）
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomerState)) return false;
        CustomerState that = (CustomerState) o;
        // Labels are ignored, so two entries with the same value but different labels are equal. A
        // null dictValue equals only another null dictValue.
        return dictValue != null ? dictValue.equals(that.dictValue) : that.dictValue == null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because only dictValue is hashed, with 0 for null. Equal entries
        // therefore land in the same hash bucket.
        return dictValue != null ? dictValue.hashCode() : 0;
    }
}

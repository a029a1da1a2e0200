// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): the item contract behind BaseQuickAdapter.expand/collapse.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}

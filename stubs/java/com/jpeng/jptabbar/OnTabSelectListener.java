// Stand-in for JPTabBar (com.jpeng:JPTabBar, not served): only the members this app calls.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    // 返回 true 时不切换
    boolean onInterruptSelect(int index);
}

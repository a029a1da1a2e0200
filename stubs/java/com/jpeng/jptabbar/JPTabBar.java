// Stand-in for JPTabBar (com.jpeng:JPTabBar, not served): only the members this app calls.
package com.jpeng.jptabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每个 tab 是一个上图下字的 TextView
 */
public class JPTabBar extends LinearLayout {
    /**
     * The tab text colors are fixed here and XML attributes are ignored, whereas the library takes
     * its normal and selected colors and its sizes from XML attributes.
     */
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF3D7FFF;

    private String[] titles = new String[0];
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private final List<TextView> tabs = new ArrayList<>();
    private int selectIndex = -1;
    private OnTabSelectListener tabListener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BarItemBuilder setTitles(String... titles) {
        this.titles = titles;
        return new BarItemBuilder();
    }

    public BarItemBuilder setNormalIcons(int... icons) {
        this.normalIcons = icons;
        return new BarItemBuilder();
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.tabListener = listener;
    }

    public void setSelectTab(int index) {
        if (index < 0 || index >= tabs.size()) return;
        if (tabListener != null && tabListener.onInterruptSelect(index)) return;
        selectIndex = index;
        refreshTabs();
        if (tabListener != null) {
            tabListener.onTabSelect(index);
        }
    }

    private void generateTabs() {
        removeAllViews();
        tabs.clear();
        int count = Math.max(titles.length, normalIcons.length);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.setText(i < titles.length ? titles[i] : "");
            tab.setOnClickListener(v -> setSelectTab(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        if (selectIndex >= count) selectIndex = -1;
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == selectIndex;
            int[] icons = selected && i < selectedIcons.length ? selectedIcons : normalIcons;
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i < icons.length ? icons[i] : 0, 0, 0);
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(selected);
        }
    }

    public class BarItemBuilder {
        public BarItemBuilder setSelectedIcons(int... icons) {
            selectedIcons = icons;
            return this;
        }

        public void generate() {
            generateTabs();
        }
    }
}

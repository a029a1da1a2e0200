/*
 * Wraps a dialog's root view and caches findViewById results by id in a SparseArray, so repeated
 * lookups of the same id search the tree once. setText and setOnClickListener go through the same
 * cache.
 */
package com.cyvenix.master.view.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 弹窗布局的ViewHolder
 */
public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(View view) {
        convertView = view;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id not found in the layout gives null, which is stored; the next call sees null again
        // and searches once more.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        // The id must belong to a TextView or one of its subclasses.
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener clickListener) {
        View view = getView(viewId);
        view.setOnClickListener(clickListener);
    }
}

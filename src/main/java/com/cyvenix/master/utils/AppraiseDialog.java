/*
 * Shows a rating dialog with a star list and a text box, in one of two modes chosen by isShow.
 * When true it shows an earlier rating read-only; when false it collects a new one and passes the
 * star count and text to the listener on confirm. Callers build it with the boolean constructor,
 * set content and listener through the chained setters, then call show. The mode, star and text
 * survive recreation through the saved-state bundle.
 */
package com.cyvenix.master.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.StarImageAdapter;
import com.cyvenix.master.inte.IAppraiseListener;
import com.cyvenix.master.view.dialog.BaseNiceDialog;
import com.cyvenix.master.view.dialog.ViewHolder;

/**
 * @Desc 评价弹窗
 */
public class AppraiseDialog extends BaseNiceDialog {

    /**
     * True selects display mode and false selects input mode; convertView and the confirm handler
     * both read it.
     */
    private boolean isShow;
    /**
     * One-based star count; the adapter works with a zero-based index, so 3 stars map to index 2.
     */
    private int star;
    private String content;
    private IAppraiseListener iAppraiseListener;


    public AppraiseDialog() {
        // 页面重建时由系统调用，内容从保存的状态里恢复
    }

    public AppraiseDialog(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values are restored only on recreation, when the no-arg constructor ran and the fields
        // hold defaults; the keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            isShow = savedInstanceState.getBoolean("isShow");
            star = savedInstanceState.getInt("star");
            content = savedInstanceState.getString("content");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isShow", isShow);
        outState.putInt("star", star);
        outState.putString("content", content);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_appraise_view;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        RecyclerView recyclerView = holder.getView(R.id.rv_start_list);
        StarImageAdapter starImageAdapter = new StarImageAdapter();
        EditText etContent = holder.getView(R.id.et_input_content);
        // Display mode fills in the stored text, highlights index star - 1, relabels the button
        // and clears the adapter's item click listener.
        if (isShow) {
            etContent.setText(content);
            starImageAdapter.setSelect(star - 1);
            holder.setText(R.id.tv_sure, "确定");
            starImageAdapter.setOnItemClickListener(null);
        }
        recyclerView.setAdapter(starImageAdapter);
        holder.setOnClickListener(R.id.iv_quit_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow) {
                    // Converts the adapter's zero-based selection back to a count, so index 4
                    // becomes 5 stars.
                    int star = starImageAdapter.getSelect() + 1;
                    String text = etContent.getText().toString();
                    if (iAppraiseListener != null) {
                        iAppraiseListener.onAppraiseResult(star, text);
                    }
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        // Outside taps are set not to close the dialog, and margin 30 is applied before the base
        // class shows it.
        setOutCancel(false);
        setMargin(30);
        return super.show(manager);
    }

    public AppraiseDialog setAppraiseContent(int star, String content) {
        this.star = star;
        this.content = content;
        return this;
    }

    public AppraiseDialog setiAppraiseListener(IAppraiseListener iAppraiseListener) {
        this.iAppraiseListener = iAppraiseListener;
        return this;
    }
}

/*
 * Shows application record rows, each with the record's date and its content text, with no click
 * handling.
 */
package com.cyvenix.master.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.ChatListBean;

import java.util.List;

/**
 * 申请记录
 */
public class AddChatHistoryAdapter extends BaseQuickAdapter<ChatListBean, BaseViewHolder> {
    public AddChatHistoryAdapter(@Nullable List<ChatListBean> data) {
        super(R.layout.item_chat_list_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListBean item) {
        // Both values are shown as the bean returns them, without formatting.
        helper.setText(R.id.tv_time, item.getRecordData());
        helper.setText(R.id.tv_mark, item.getRecordContent());
    }
}

/*
 * Lists chat conversations and opens the chat page for the tapped one. convert fills in the peer
 * name, a formatted last-message time, the last content, the unread badge and the avatar. A click
 * works out the other participant's id from the current user id and hands both ids to H5Utils.
 * mContext must be an Activity because of the cast in onItemClick.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.glide.GlideApp;
import com.cyvenix.master.utils.js.H5Utils;
import com.cyvenix.master.utils.mvc.model.gson.ChatPerson;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<ChatPerson, BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener {
    public MessageListAdapter(List<ChatPerson> data) {
        super(R.layout.item_message_view, data);
        setOnItemClickListener(this);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatPerson item) {
        helper.setText(R.id.tv_name, item.getChatUserName());
        helper.setText(R.id.tv_time, MyUtils.handleTime2(item.getLastContentTime()));
        helper.setText(R.id.tv_content, item.getLastContent());
        helper.setText(R.id.tv_num, item.getUnReadCount() + "");
        // The badge text is always set, but it shows only when the unread count is non-zero.
        helper.setGone(R.id.tv_num, item.getUnReadCount() != 0);

        ImageView ivImage = helper.getView(R.id.iv_image);
        GlideApp.with(mContext)
                .load(item.getSendUserImgUrl())
                .placeholder(R.drawable.img_person_moren)
                .into(ivImage);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChatPerson item = getItem(position);
        String toId;
        // If the current user sent the last message, the peer is the receiver; otherwise the peer
        // is the sender. The sender id must be non-null for equals.
        if (item.getSendId().equals(MyApplication.userId)) {
            toId = item.getReceiveId();
        } else {
            toId = item.getSendId();
        }
        H5Utils.toOpenChatPage(((Activity) mContext), MyApplication.userId, toId);
    }
}

/*
 * Binds past activity items into a list, each row showing a cover image, the title, the city and
 * the time range. Tapping a row opens the activity's details through H5Utils using its activity
 * id.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.ActInfo;
import com.cyvenix.master.utils.glide.GlideApp;
import com.cyvenix.master.utils.js.H5Utils;

import java.util.List;

/**
 * 历史活动
 */
public class ActHistoryAdapter extends BaseQuickAdapter<ActInfo, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


    public ActHistoryAdapter(@Nullable List<ActInfo> data) {
        super(R.layout.item_collect_act, data);
        // The adapter is its own item click listener, so no outside code needs to attach one.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActInfo item) {
        GlideApp.with(mContext)
                .load(item.getCoverUrl())
                .placeholder(R.drawable.img_mo_ren)
                .into((ImageView) helper.getView(R.id.iv_image));

        helper.setText(R.id.tv_title,item.getActivityTitle());
        helper.setText(R.id.tv_location,item.getCityName());
        // The start and end times are joined with a tilde, for example "09:00~18:00".
        helper.setText(R.id.tv_time, item.getStartTime() + "~" + item.getEndTime());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActInfo item = getItem(position);
        // The cast requires the adapter's context to be an Activity.
        H5Utils.showActInfo(((Activity) mContext),item.getActivityId());
    }
}

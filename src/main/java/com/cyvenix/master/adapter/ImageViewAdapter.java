/*
 * Binds a list of image strings to item_image_view cells, showing an add-image icon for empty
 * entries and loading every other entry through Glide with a default placeholder.
 */
package com.cyvenix.master.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.utils.glide.GlideApp;

import java.util.List;

/**
 * 备注: 图片展示
 */
public class ImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    public ImageViewAdapter(List<String> data) {
        super(R.layout.item_image_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String image) {
        // A null or empty entry gets the add-image drawable rather than being passed to Glide.
        if (TextUtils.isEmpty(image)) {
            holder.setImageResource(R.id.iv_image,R.drawable.svg_add_image);
        } else {
            // The default image shows while the load is in progress.
            GlideApp.with(mContext).load(image).placeholder(R.drawable.img_mo_ren).into((ImageView) holder.getView(R.id.iv_image));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }
}

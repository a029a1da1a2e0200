/*
 * Lists customers with avatar, name and tag, and taps open CustomerInfoActivity for the tapped
 * customer. The launch passes the ids the detail screen needs.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.CustomerBean;
import com.cyvenix.master.ui.activity.CustomerInfoActivity;
import com.cyvenix.master.utils.glide.GlideApp;

import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public CustomerListAdapter(@Nullable List<CustomerBean> data) {
        super(R.layout.item_customer_view, data);
        // Registers its own onItemClick, so taps work without any setup from outside.
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBean item) {
        GlideApp.with(mContext)
                .load(item.getHeadPortait())
                .placeholder(R.drawable.img_person_moren)
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getCustomerName());
        // The tag string goes into the tv_num view as it is.
        helper.setText(R.id.tv_num, item.getTag());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CustomerBean item = getItem(position);
        // Passes the customer, store and csu ids from the bean unchanged. The cast requires the
        // adapter's context to be an Activity.
        CustomerInfoActivity.lunchActivity(((Activity) mContext), item.getCustomerId(),item.getStoreId(),item.getCsuId());
    }
}

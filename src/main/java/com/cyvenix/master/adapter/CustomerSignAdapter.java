/*
 * Shows a customer's tags as text rows, each with a quit control whose clicks go to the owner's
 * child click listener.
 */
package com.cyvenix.master.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.CustomerTag;

import java.util.List;

public class CustomerSignAdapter extends BaseQuickAdapter<CustomerTag, BaseViewHolder> {
    public CustomerSignAdapter(@Nullable List<CustomerTag> data) {
        super(R.layout.item_customer_sign_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerTag item) {
        helper.setText(R.id.tv_content,item.getTagValue());
        // Nothing in this class handles that click; the owning screen must set an
        // OnItemChildClickListener to act on it.
        helper.addOnClickListener(R.id.tv_quit);
    }
}

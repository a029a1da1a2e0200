/*
 * Binds each CommonDate to an icon-and-label cell, putting its drawable resource id into iv_icon
 * and its name into tv_icon_name.
 */
package com.cyvenix.master.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.CommonDate;

import java.util.List;

public class MeIconAdapter extends BaseQuickAdapter<CommonDate, BaseViewHolder> {
    public MeIconAdapter(List<CommonDate> data) {
        super(R.layout.item_me_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonDate item) {
        helper
                .setImageResource(R.id.iv_icon, item.getDrawableId())
                .setText(R.id.tv_icon_name, item.getName());
    }
}

/*
 * Binds KeyValue entries into settings rows, each with a leading icon, a key, a value and an
 * optional right arrow.
 */
package com.cyvenix.master.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.KeyValue;

import java.util.List;

public class SetMeItemAdapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {

    public SetMeItemAdapter(List<KeyValue> mDataList) {
        super(R.layout.item_set_info, mDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValue item) {
        helper.setVisible(R.id.iv_right, item.isRight());
        helper.setText(R.id.tv_key, item.getKey());
        Drawable drawable = mContext.getResources().getDrawable(item.getDrawableId());
        // setCompoundDrawables draws using the drawable's bounds, so bounds are set to its minimum
        // size first, or the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) helper.getView(R.id.tv_key)).setCompoundDrawables(drawable, null, null, null);
        // An empty or null value is shown as an empty string.
        helper.setText(R.id.tv_value, TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
    }
}

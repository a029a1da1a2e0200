/*
 * Shows a customer's cars, each with an image, series and model names, plate number and mileage.
 * The class has an item click method, but it is never registered, and its body is empty.
 */
package com.cyvenix.master.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.CustomerCarBean;
import com.cyvenix.master.utils.glide.GlideApp;

import java.util.List;

public class CustomerCarListAdapter extends BaseQuickAdapter<CustomerCarBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public CustomerCarListAdapter(@Nullable List<CustomerCarBean> data) {
        super(R.layout.item_my_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerCarBean item) {
        GlideApp.with(mContext)
                .load(item.getUrl())
                .placeholder(R.drawable.img_mo_ren)
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name_type,item.getSeriesName());
        helper.setText(R.id.tv_name_son_type,item.getModelName());
        helper.setText(R.id.tv_car_pai,item.getNumberPlates());
        // Mileage is shown in units of ten thousand kilometres, so a value of 3.5 reads "3.5万公里".
        helper.setText(R.id.tv_car_run,item.getMileage()+"万公里");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

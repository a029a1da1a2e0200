/*
 * Shows insurance records, each with type, cost, expiry date and status, and a delete icon whose
 * clicks go to the owner's child click listener.
 */
package com.cyvenix.master.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.CarXianBean;

import java.util.List;

public class CarXianListAdapter extends BaseQuickAdapter<CarXianBean, BaseViewHolder> {

    public CarXianListAdapter(@Nullable List<CarXianBean> data) {
        super(R.layout.item_car_xian_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarXianBean item) {
        helper.setText(R.id.tv_title, item.getInsuranceType());
        // The cost gets the yuan suffix, so a cost of 500 shows as "500元".
        helper.setText(R.id.tv_money_value,item.getCost()+"元");
        helper.setText(R.id.tv_time_value,item.getExpireDate());
        helper.setText(R.id.tv_state_value,item.getStatusName());
        // This adapter handles no clicks itself; the screen that owns it must set an
        // OnItemChildClickListener to act on delete.
        helper.addOnClickListener(R.id.iv_delete);
    }
}

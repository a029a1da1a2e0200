/*
 * Fills each row of item_drive_car from one History record, showing plate, brand-series, model and
 * two counts, and opens the driver history list for a tapped row. The constructor registers the
 * adapter as its own item click listener, so convert and onItemClick need no outside wiring.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.ui.activity.HistoryDriverListActivity;

import java.util.List;

public class HistoryDriveCarAdapter extends BaseQuickAdapter<History, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public HistoryDriveCarAdapter(List<History> data) {
        super(R.layout.item_drive_car, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, History item) {

        helper.setText(R.id.tv_car_pin, item.getModelCarNumber());
        // Concatenation shows the text null for a missing brand or series name.
        helper.setText(R.id.tv_car_ser, item.getBrandName() + "-" + item.getSeriesName());
        helper.setText(R.id.tv_car_model, item.getModelName());
        helper.setText(R.id.handle_num, item.getDealNum());
        helper.setText(R.id.handle_wait, item.getOrderNum());//待执行的

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        History data = getItem(position);
        // The cast throws if the adapter's context is not an Activity.
        HistoryDriverListActivity.lunchActivity((Activity) mContext, data);
    }
}

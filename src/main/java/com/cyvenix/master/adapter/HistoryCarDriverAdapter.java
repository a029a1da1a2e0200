/*
 * Lists history records with name, time and a status label. Tapping a row opens `ProcessActivity`
 * for that record's test-drive id.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.ui.activity.ProcessActivity;

import java.util.List;

public class HistoryCarDriverAdapter extends BaseQuickAdapter<History, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public HistoryCarDriverAdapter(@Nullable List<History> data) {
        super(R.layout.item_car_driver, data);
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void convert(BaseViewHolder helper, History item) {
        helper.setText(R.id.tv_name, item.getName());
        // A null date yields an empty array, which fails the length check and falls through to
        // setting the raw (null) value.
        String[] split = item.getOrderDate() == null ? new String[0] : item.getOrderDate().split(" ");
        // Exactly one space, as in "A B", splits the text into "A" and "B" on separate lines. No
        // space or several spaces keep the text as it is.
        if (split.length == 2) {
            helper.setText(R.id.tv_time, split[0] + "\n" + split[1]);
        } else {
            helper.setText(R.id.tv_time, item.getOrderDate());
        }
        String status = "";
        // The status is compared as text. "0", "1" and "2" map to their three labels, and any
        // other value, including a string "null", shows the last label.
        switch (String.valueOf(item.getStatus())) {
            case "0":
                status = "待开始";
                break;
            case "1":
                status = "执行中";
                break;
            case "2":
                status = "已结束";
                break;
            default:
                status="待回复";
        }
        helper.setText(R.id.tv_status, status);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        History item = getItem(position);
        // `mContext` is cast to `Activity`, so the adapter must be built inside an activity. The
        // literal "0" is passed as the second argument unchanged.
        ProcessActivity.lunchActivity(((Activity) mContext), item.getTestDriveId(), "0");
    }
}

/*
 * Shows the home screen's business tiles, each with an icon, a name and a count, and opens the
 * matching record list when a tile is tapped. Only the tile's display name chooses the destination
 * activity and HistoryType. The value stored through setType is forwarded to that screen, so it
 * should be set before the user taps.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.CommonDate;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.ui.activity.HistoryDriveCarListActivity;
import com.cyvenix.master.ui.activity.HistoryListActivity;
import com.cyvenix.master.ui.activity.HistoryTabListActivity;

import java.util.List;

/**
 * 备注: 首页业务
 */
public class HomeGridRVAdapter extends BaseQuickAdapter<CommonDate, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Forwarded unchanged to each launched list except 活动记录; it stays 0 until setType is called.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public HomeGridRVAdapter(List<CommonDate> data) {
        super(R.layout.item_home_grid_view, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonDate commonDate) {
        holder.setImageResource(R.id.iv_icon, commonDate.getDrawableId());
        holder.setText(R.id.tv_name, commonDate.getName());
        // Appending "" makes the count a CharSequence; a bare int would pick the setText overload
        // that treats it as a string resource id.
        holder.setText(R.id.tv_task_num, commonDate.getNum() + "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Routing depends on exact tile names. A name with no case does nothing, and a null name
        // makes the String switch throw NullPointerException.
        switch (getItem(position).getName()) {
            case "道路救援":
                // ROLE_HELP, CAR_XIAN, CHECK_CAR, SALE_SERVICE and CLEAN_CAR open
                // HistoryListActivity. Test drives open HistoryDriveCarListActivity with no
                // HistoryType, and the rest open HistoryTabListActivity.
                HistoryListActivity.lunchActivity((Activity) mContext, HistoryType.ROLE_HELP, type);
                break;
            case "车牌咨询":
                HistoryTabListActivity.lunchActivity((Activity) mContext, HistoryType.PAI_ZIXUN, type);
                break;
            case "意向金":
                HistoryTabListActivity.lunchActivity((Activity) mContext, HistoryType.ORDER_LIST, type);
                break;
            case "预约试驾":
                HistoryDriveCarListActivity.lunchActivity((Activity) mContext, type);
                break;
            case "车险预约":
                HistoryListActivity.lunchActivity((Activity) mContext, HistoryType.CAR_XIAN, type);
                break;
            case "融资租赁":
                HistoryTabListActivity.lunchActivity((Activity) mContext, HistoryType.RONG_ZI, type);
                break;
            case "验车预约":
                HistoryListActivity.lunchActivity((Activity) mContext, HistoryType.CHECK_CAR, type);
                break;
            case "用户买车":
                HistoryTabListActivity.lunchActivity((Activity) mContext, HistoryType.BUY_CAR, type);
                break;
            case "用户卖车":
                HistoryTabListActivity.lunchActivity((Activity) mContext, HistoryType.SALE_CAR, type);
                break;
            case "售后预约":
                HistoryListActivity.lunchActivity((Activity) mContext, HistoryType.SALE_SERVICE, type);
                break;
            case "底价咨询":
                HistoryTabListActivity.lunchActivity((Activity) mContext, HistoryType.Lower_price, type);
                break;
            case "洗车预约":
                HistoryListActivity.lunchActivity((Activity) mContext, HistoryType.CLEAN_CAR, type);
                break;
            case "活动记录":
                // Passes -1 here instead of the stored type.
                HistoryTabListActivity.lunchActivity((Activity) mContext, HistoryType.ACT_List, -1);
                break;
            case "扫码入店":
                HistoryTabListActivity.lunchActivity((Activity) mContext, HistoryType.SCAN_TO_STORE, type);
                break;
        }
    }
}

/*
 * Shows each process of one service type as a grid cell with the counts of items in progress and
 * paused. Tapping either count opens ServiceStepListActivity with the matching step, the process
 * id and name, and the service type id.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.ServiceStep;
import com.cyvenix.master.ui.activity.ServiceStepListActivity;
import com.cyvenix.master.utils.mvc.model.gson.BoseDateBean;

import java.util.List;

public class BossItemAdapter extends BaseQuickAdapter<BoseDateBean.ModelProcess, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The service type id taken from the parent row; it is passed unchanged to every launch.
     */
    private String typeId;
    public BossItemAdapter(@Nullable List<BoseDateBean.ModelProcess> data, String typeId) {
        super(R.layout.item_type_view_boss, data);
        setOnItemChildClickListener(this::onItemChildClick);
        this.typeId = typeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoseDateBean.ModelProcess item) {
        helper.setText(R.id.tv_name, item.getName());
        // The counts are joined with an empty string because setText with an int would be read as
        // a string resource id.
        helper.setText(R.id.tv_num_ing, item.getGoingNum() + "");
        helper.setText(R.id.tv_num_pause, item.getPauseNum() + "");
        // Only these two child views are registered, so they are the only ids that reach
        // onItemChildClick.
        helper.addOnClickListener(R.id.ll_ing);
        helper.addOnClickListener(R.id.ll_pause);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BoseDateBean.ModelProcess item = getItem(position);
        ServiceStep type = null;
        // Any other view id would leave type null; with just the two registered children, one of
        // the two cases always matches.
        switch (view.getId()) {
            case R.id.ll_ing://执行中
                type = ServiceStep.SERVICE_ING;
                break;
            case R.id.ll_pause://待回复
                type = ServiceStep.SERVICE_PAUSE;
                break;
        }
        // The cast requires the adapter's context to be an Activity.
        ServiceStepListActivity.lunchActivity(((Activity) mContext), type, item.getId(), item.getName(),typeId);
    }
}

/*
 * Lists process steps with user name, plate number and start time. Tapping a row asks the
 * controller for after-sale details by the row's afterSaleId. When they arrive in onShouHouInfo,
 * SaleServiceActivity opens with them.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.ProcessStepBean;
import com.cyvenix.master.ui.activity.SaleServiceActivity;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IShouHouItemView;

import java.util.List;

public class StepListAdapter extends BaseQuickAdapter<ProcessStepBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, IShouHouItemView {
    /**
     * The controller reports back through this adapter's IShouHouItemView callbacks.
     */
    private MyQuestController myQuestController=new MyQuestController(this);
    public StepListAdapter(List<ProcessStepBean> data) {
        super(R.layout.item_step_view_list, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessStepBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_pai, item.getPlateNumber());
        // The first space in the start time becomes a line break, so a "day time" value shows on
        // two lines. An empty or null start time shows as "".
        helper.setText(R.id.tv_time, !TextUtils.isEmpty(item.getStartTime()) ? item.getStartTime().replace(" ", "\n") : "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProcessStepBean item = getItem(position);
        // Only the request is sent here, and the screen opens later from onShouHouInfo.
        myQuestController.getShouHouInfoListItem(item.getAfterSaleId());
    }

    @Override
    public void onShouHouInfo(History history) {
        // mContext is cast to Activity, so the list must be hosted by an Activity. The true flag
        // is passed to lunchActivity together with the loaded history.
        SaleServiceActivity.lunchActivity((Activity) mContext, history, true);
    }

    @Override
    public void onError(int code, String msg) {
    }
}

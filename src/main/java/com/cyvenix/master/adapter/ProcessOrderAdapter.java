/*
 * Shows a list of process nodes as cards and lets the user switch each node's visibility through a
 * network request. convert() resets and fills every card field from a ProcessItemBean, using the
 * node id to choose which label set and values appear. Tapping a card opens node details with the
 * forid and type set through the chained setters. Tapping the check view sends one visibility
 * request at a time: isSelectChange blocks repeat taps, and positionChange records the row. The
 * controller then calls back onHandleSuccess, which flips the stored flag and redraws that row, or
 * onError, which only clears the guard.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.cyvenix.master.R;
import com.cyvenix.master.utils.MStringUtils;
import com.cyvenix.master.utils.js.H5Utils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.model.gson.ProcessItemBean;
import com.cyvenix.master.utils.mvc.view.iNodeHandleView;
import com.cyvenix.master.utils.statusBar.MToastUtils;

import java.util.List;

public class ProcessOrderAdapter extends BaseQuickAdapter<ProcessItemBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, iNodeHandleView {
    /**
     * The controller is given this adapter as its view, so request results come back through
     * onError and onHandleSuccess below.
     */
    private MyQuestController myQuestController = new MyQuestController(this);

    /**
     * Set through setNodeHandler; it controls whether the visibility row is shown and whether
     * check taps are allowed.
     */
    private boolean nodeHandler;
    private String forid;
    private String type;

    public ProcessOrderAdapter(List<ProcessItemBean> data) {
        super(R.layout.item_process_view_new, data);
        // The item click listener is this lambda, which opens node info with the current forid and
        // type, or null if they were never set; (Activity) mContext requires the list to be hosted
        // by an Activity.
        setOnItemClickListener((adapter, view, position) -> {
            ProcessItemBean item = (ProcessItemBean) adapter.getItem(position);
            H5Utils.lanchNodeInfo((Activity) mContext, forid, type, item.getInstanceNodeId());
        });
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessItemBean item) {
        ((MaterialCardView) helper.getView(R.id.car_item)).setStrokeColor(Color.parseColor(item.getStatus() == 1 ? "#3D7FFF" : "#ffffff"));
        helper.setText(R.id.tv_node_name, item.getNodeName());
        helper.setText(R.id.tv_name, MStringUtils.handleString_(item.getUserName()));
        helper.setText(R.id.tv_mark, MStringUtils.handleString_(item.getRemark()));
        helper.setText(R.id.tv_status_name, item.getStatusName());
        // check() is applied before equals(), and only this one status name turns the text blue;
        // every other name is gray.
        if (MStringUtils.check(item.getStatusName()).equals("进行中")) {
            ((TextView) helper.getView(R.id.tv_status_name)).setTextColor(mContext.getResources().getColor(R.color.color_3D7FFF));
        } else {
            ((TextView) helper.getView(R.id.tv_status_name)).setTextColor(mContext.getResources().getColor(R.color.color_999));
        }
        helper.setText(R.id.tv_time, MStringUtils.handleString_(item.getStartTime()));
        helper.setText(R.id.tv_end_time, MStringUtils.handleString_(item.getEndTime()));
        // The visibility row appears only when the node is a default node (isDefault == 1) and the
        // adapter has node-handling rights.
        helper.setGone(R.id.ll_is_show, item.getIsDefault() == 1 && nodeHandler);
        // An isShow of 0 marks the toggle as selected and shows the visible label; any other value
        // shows the not-visible label.
        helper.getView(R.id.tv_check).setSelected(item.getIsShow() == 0);
        helper.setText(R.id.tv_check, item.getIsShow() == 0 ? "可见" : "不可见");
        helper.addOnClickListener(R.id.tv_check);
        // The third row is made visible again on every bind because the node-100 branch hides it
        // and rows are recycled.
        helper.setGone(R.id.ll_key_3, true);
        // The node id picks the labels. Id 100 shows creator and creation time with no third row,
        // id 101 shows arrival time in the third row, and id 102 shows end time there.
        if (item.getNodeId() == 100) {
            helper.setText(R.id.tv_key_1, "创建人:");
            helper.setText(R.id.tv_name, MStringUtils.handleString_(item.getCreateBy()));

            helper.setText(R.id.tv_key_2, "创建时间:");
            helper.setText(R.id.tv_time, MStringUtils.handleString_(item.getCreateTime()));

            helper.setGone(R.id.ll_key_3, false);

        } else if (item.getNodeId() == 101) {
            helper.setText(R.id.tv_key_1, "处理人:");
            helper.setText(R.id.tv_name, MStringUtils.handleString_(item.getUserName()));

            helper.setText(R.id.tv_key_2, "开始时间:");
            helper.setText(R.id.tv_time, MStringUtils.handleString_(item.getStartTime()));

            helper.setText(R.id.tv_key_3, "约定到店:");
            helper.setText(R.id.tv_end_time, MStringUtils.handleString_(item.getArrivalTime()));


        } else if (item.getNodeId() == 102) {
            helper.setText(R.id.tv_key_1, "处理人:");
            helper.setText(R.id.tv_name, MStringUtils.handleString_(item.getUserName()));

            helper.setText(R.id.tv_key_2, "开始时间:");
            helper.setText(R.id.tv_time, MStringUtils.handleString_(item.getStartTime()));

            helper.setText(R.id.tv_key_3, "实际到店:");
            helper.setText(R.id.tv_end_time, MStringUtils.handleString_(item.getEndTime()));

        } else {
            // In this fallback only the labels change, so the name, start-time and end-time values
            // set before the branch stay as they are.
            helper.setText(R.id.tv_key_1, "处理人:");

            helper.setText(R.id.tv_key_2, "开始时间:");

            helper.setText(R.id.tv_key_3, "结束时间:");

        }


    }

    /**
     * This is the row whose visibility request is pending, read back in onHandleSuccess to find
     * the item to flip.
     */
    private int positionChange;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProcessItemBean item = (ProcessItemBean) adapter.getItem(position);
        // This does the same launch as the constructor's lambda.
        H5Utils.lanchNodeInfo((Activity) mContext, forid, type, item.getInstanceNodeId());
    }

    /**
     * The setters return this so they can be chained after construction, and they should run
     * before any click.
     */
    public ProcessOrderAdapter setForId(String forid) {
        this.forid = forid;
        return this;
    }

    public ProcessOrderAdapter setType(String type) {
        this.type = type;
        return this;
    }


    public ProcessOrderAdapter setNodeHandler(boolean nodeHandler) {
        this.nodeHandler = nodeHandler;
        return this;
    }

    /**
     * While true, further check taps are ignored until the controller reports success or an error.
     */
    private boolean isSelectChange;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ProcessItemBean item = getItem(position);
        if (view.getId() == R.id.tv_check) {

            // Without node-handling rights the user gets a toast and no request is sent.
            if (!nodeHandler) {
                MToastUtils.showToast(mContext, "暂无权限");
                return;
            }
            if (!isSelectChange) {
                // The flag passed is true when isShow is currently non-zero and false when it is
                // 0.
                myQuestController.isShowNode(item.getInstanceNodeId(), item.getIsShow() != 0);
                this.positionChange = position;

                isSelectChange = true;
            }

        }
    }

    @Override
    public void onError(int code, String msg) {
        // Only the guard is cleared, so the row keeps its old state and can be tapped again.
        isSelectChange = false;
    }

    @Override
    public void onHandleSuccess() {
        ProcessItemBean item = getItem(positionChange);
        // The local flag is flipped between 0 and 1 rather than reloaded, so the row shows the
        // opposite of what it showed before. For example, 0 becomes 1 and the label switches to
        // not-visible.
        item.setIsShow(item.getIsShow() == 0 ? 1 : 0);
        notifyItemChanged(positionChange);
        isSelectChange = false;
    }
}

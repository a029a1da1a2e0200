/*
 * Renders the steps of a service process, treating the first row as the creation record (creator,
 * creation time, remark, always "visible") and every later row as a handling step with handler,
 * start time, status and a visibility toggle. Tapping a later row opens ListInfoActivity, but only
 * once a History has been set. Tapping a later row's visibility label sends a request through
 * MyQuestController, which was built with this adapter as its view. The tapped position is
 * remembered and a busy flag is set. onHandleSuccess flips that row's local isShow value and
 * redraws it, while onError only clears the flag.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.ProcessStepBean;
import com.cyvenix.master.ui.activity.ListInfoActivity;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.iNodeHandleView;

import java.util.List;

/**
 * 服务流程
 */

public class SaleServiceProcessAdapter extends BaseQuickAdapter<ProcessStepBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, iNodeHandleView {
    private MyQuestController myQuestController = new MyQuestController(this);
    private boolean isBossShow;
    private History history;

    public void setBossShow(boolean bossShow) {
        isBossShow = bossShow;
    }

    public void setHistory(History history) {
        this.history = history;
    }

    public SaleServiceProcessAdapter(List<ProcessStepBean> data) {
        super(R.layout.item_process_view, data);

        setOnItemChildClickListener(this);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessStepBean item) {
        helper.setText(R.id.tv_title, item.getNodeName());
        // The visibility block is shown only when isBossShow is true, and the first row hides it
        // again further down whatever the flag is.
        helper.setGone(R.id.ll_is_show, isBossShow);
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.tv_state, false);
            // The third content block appears only on the creation row and is hidden on handling
            // rows.
            helper.setGone(R.id.ll_content_3, true);
            helper.setText(R.id.tv_key_1, "创建人");
            helper.setText(R.id.tv_key_2, "创建时间");
            helper.setText(R.id.tv_time, item.getCreateTime());
            helper.setText(R.id.tv_check, "可见");
            helper.getView(R.id.tv_check).setSelected(true);
            helper.setText(R.id.tv_mark, item.getRemark());
            helper.setText(R.id.tv_name, item.getCreateBy());
            helper.setGone(R.id.ll_is_show, false);
        } else {
            helper.setVisible(R.id.tv_state, true);
            helper.setGone(R.id.ll_content_3, false);
            helper.setText(R.id.tv_key_1, "处理人");
            helper.setText(R.id.tv_key_2, "开始时间");
            helper.setText(R.id.tv_time, item.getStartTime());
            // An isShow of 0 means visible, and the label's selected state follows the same test,
            // so the text and the selector drawable agree.
            helper.setText(R.id.tv_check, item.getIsShow() == 0 ? "可见" : "不可见");
            helper.getView(R.id.tv_check).setSelected(item.getIsShow() == 0);

            helper.setText(R.id.tv_name, item.getUserName());
        }
        helper.setText(R.id.tv_state, item.getStatusName());
        // Registering the label as a child click target is what routes taps on it to
        // onItemChildClick.
        helper.addOnClickListener(R.id.tv_check);


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProcessStepBean item = getItem(position);

        // The creation row has no handling detail to open.
        if (position == 0) return;
        if (history != null) {
            ListInfoActivity.lunchActivity((Activity) mContext, history, item, isBossShow);
        }

    }

    /**
     * Set while a visibility request is outstanding, so a second tap cannot start another request
     * before the first one answers.
     */
    private boolean isSelectChange;


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ProcessStepBean item = getItem(position);
        if (view.getId() == R.id.tv_check) {

            // Taps are ignored while an earlier request is still pending.
            if (isSelectChange) return;
            if (position == 0) return;

            // The flag passed is true when the step is currently marked not visible (isShow
            // nonzero).
            myQuestController.isShowNode(item.getInstanceNodeId(), item.getIsShow() != 0);
            this.positionChange = position;

            isSelectChange = true;
        }
    }

    /**
     * Row index of the pending toggle, read back by onHandleSuccess.
     */
    private int positionChange;

    @Override
    public void onHandleSuccess() {
        ProcessStepBean item = getItem(positionChange);
        // The value flips between 0 and 1: for example, 0 becomes 1, and any nonzero value becomes
        // 0.
        item.setIsShow(item.getIsShow() == 0 ? 1 : 0);
        notifyItemChanged(positionChange);
        isSelectChange = false;
    }

    @Override
    public void onError(int code, String msg) {
        // Only the busy flag is reset, so the row keeps its old state and can be tapped again.
        isSelectChange = false;
    }
}

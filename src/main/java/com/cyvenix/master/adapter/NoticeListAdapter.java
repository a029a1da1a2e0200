/*
 * Shows a list of notices, each with time, name, title, content, avatar and a read-state label,
 * and handles taps on them. A tap remembers the tapped item and its position, asks the controller
 * to mark an unread notice as read, and then opens a screen chosen by the notice's service type.
 * The controller reports back through the view callbacks, so a successful read repaints the
 * remembered row. For service type 2, a fetched record opens the screen instead.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.event.OpenAppPage;
import com.cyvenix.master.ui.activity.ProcessActivity;
import com.cyvenix.master.utils.glide.GlideApp;
import com.cyvenix.master.utils.js.H5Utils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.model.gson.NoticeBean;
import com.cyvenix.master.utils.mvc.view.INoticeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, INoticeView {
    /**
     * Created with this adapter as its view, so its results come back to onShouHouInfo,
     * onToReadSuccess and onError.
     */
    private MyQuestController myQuestController;
    /**
     * The most recently tapped item and its position; onToReadSuccess repaints this pair, not the
     * row of an earlier request.
     */
    private NoticeBean current;
    private int cur;

    public NoticeListAdapter(List<NoticeBean> data) {
        super(R.layout.item_notice_view, data);
        setOnItemClickListener(this);
        this.myQuestController = new MyQuestController(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        // The arrow view is hidden only for dataSource 1, the same items that onItemClick does not
        // open; INVISIBLE keeps its layout space.
        helper
                .setText(R.id.tv_time, item.getUpdateTime())
                .setText(R.id.tv_name, item.getNoticeName())
                .setText(R.id.tv_content, item.getNoticeTitle())
                .setText(R.id.tv_des, item.getNoticeContent())
                .getView(R.id.tv_to_des).setVisibility(item.getDataSource() != 1 ? View.VISIBLE : View.INVISIBLE);

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The placeholder shows until the avatar loads.
        GlideApp.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.drawable.img_person_moren)
                .into(ivIcon);

        TextView tv_state = helper.getView(R.id.tv_state);
        // Only status 0 gets the unread label and color; any other value is shown as read.
        if (item.getNoticeStatus() == 0) {
            tv_state.setTextColor(Color.parseColor("#3D7FFF"));
            tv_state.setText("未读");
        } else {
            tv_state.setTextColor(Color.parseColor("#999999"));
            tv_state.setText("已读");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeBean item = getItem(position);
        this.current = item;
        this.cur = position;

        // The read request runs before any navigation; its result arrives later through
        // onToReadSuccess.
        if (item.getNoticeStatus() == 0) {
            //标记已读
            myQuestController.toNoticeRead(current.getNoticeId());
        }

        // dataSource 1 items are only marked read and never open a screen.
        if (current.getDataSource() == 1) return;

        //跳转
        String foreignKey = current.getForeignKey();

        // Most types open ProcessActivity with a fixed mode string, e.g. type 12 passes "5" and
        // type 10 passes "11"; types not listed, such as 5, do nothing after the read request.
        switch (current.getServiceType()) {
            case 1:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "0");
                break;
            case 13:
                H5Utils.showActInfo((Activity) mContext, foreignKey);
                break;
            case 12:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "5");
                break;
            case 11:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "7");
                break;
            case 10:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "11");
                break;
            case 14:
                // The page event is posted before the host activity finishes; the cast needs
                // mContext to be an Activity.
                EventBus.getDefault().post(new OpenAppPage("0"));

                if (current.getNoticeStatus() == 0) {
                    //标记已读
                    myQuestController.toNoticeRead(current.getNoticeId());
                }
                ((Activity) mContext).finish();
                break;
            case 2:
                // This only starts a fetch; the screen opens in onShouHouInfo once the record
                // arrives.
                myQuestController.getShouHouInfoListItem(foreignKey);
                break;
            case 3:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "1");
                break;
            case 4:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "2");
                break;
            case 6:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "3");
                break;
            case 7:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "6");
                break;
            case 8:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "8");
                break;
            case 9:
                ProcessActivity.lunchActivity((Activity) mContext, foreignKey, "9");
                break;
        }


    }

    @Override
    public void onShouHouInfo(History history) {
        //售后消息
        ProcessActivity.lunchActivity((Activity) mContext, history.getAfterSaleId(), "10");
    }

    @Override
    public void onToReadSuccess() {
        // current is null until the first tap; setting status 1 makes convert show the read label
        // on the repaint.
        if (current != null) {
            current.setNoticeStatus(1);
            notifyItemChanged(cur);
        }
    }


    @Override
    public void onError(int error, String msg) {
    }
}

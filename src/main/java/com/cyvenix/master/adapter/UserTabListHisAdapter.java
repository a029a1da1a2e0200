/*
 * Binds each History record into an item_user_his_view row and opens its detail screen on tap,
 * with both chosen by the single HistoryType fixed at construction. convert fills a title
 * (tv_user), a two-line status and time text (tv_content) and an optional coloured tag (tv_sign)
 * for that type. getState and the inline switches turn status codes into Chinese labels, and
 * setSign styles the tag. onItemClick maps the same type to an id getter and a type string for
 * ProcessActivity, except scan-to-store rows, which open ListInfoActivity instead.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.bean.INFO_TYPE;
import com.cyvenix.master.ui.activity.ListInfoActivity;
import com.cyvenix.master.ui.activity.ProcessActivity;
import com.cyvenix.master.utils.DateSet;
import com.cyvenix.master.utils.MLogUtils;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.TextFontUtils;

import java.util.List;

public class UserTabListHisAdapter extends BaseQuickAdapter<History, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Selects both the row layout branch in convert and the navigation target in onItemClick, so
     * every item in one adapter is treated as the same kind of record.
     */
    private HistoryType historyType;

    public UserTabListHisAdapter(List<History> data, HistoryType historyType) {
        super(R.layout.item_user_his_view, data);
        this.historyType = historyType;
        // The adapter listens to its own rows, so taps reach onItemClick below without the caller
        // wiring a listener.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, History item) {
        // With no type there is no branch to pick, so the row is left with whatever the layout or
        // a recycled view already shows.
        if (historyType == null) {
            return;
        }
        // The format takes two values: the status label first, then the time, on separate lines.
        String content = "状态:%s\n创建时间:%s";
        switch (historyType) {
            case DRIVER_CAR:
                content = "状态:%s\n创建时间:%s";
                // With isShow false the tag is only hidden, so the adapter position passed as the
                // third argument never reaches the colour switch.
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, item.getSeriesName() + item.getModelName());
                holder.setText(R.id.tv_content, String.format(content, getState(item.getStatus()), item.getCreateTime()));
                break;
            case SALE_SERVICE:
                content = "状态:%s\n创建时间:%s";
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, item.getPlateNumber());
                String serviceStatus = "";
                // Codes 1, 3 and 4 all read as in progress, 0 as car not yet at the store, 2 as
                // done; any other code leaves the label empty.
                switch (item.getServiceStatus()){
                    case 0:
                        serviceStatus = "车未到店";
                        break;
                    case 1:
                        serviceStatus = "进行中";
                        break;
                    case 2:
                        serviceStatus = "已完成";
                        break;
                    case 3:
                        serviceStatus = "进行中";
                        break;
                    case 4:
                        serviceStatus = "进行中";
                        break;
                }

                // Unlike the other branches, this row shows the application date rather than the
                // creation time.
                holder.setText(R.id.tv_content, String.format(content, serviceStatus, item.getApplicationDate()));
                break;
            case ROLE_HELP:
                content = "状态:%s\n创建时间:%s";
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, item.getPlateNumber());
                holder.setText(R.id.tv_content, String.format(content, getState(item.getStatus()), item.getCreateTime()));
                break;
            case CAR_XIAN:
                content = "状态:%s\n创建时间:%s";
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, item.getSeriesName() + item.getModelName());
                holder.setText(R.id.tv_content, String.format(content, getState(item.getStatus()), item.getCreateTime()));
                break;
            case CHECK_CAR:
                content = "状态:%s\n创建时间:%s";
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, item.getSeriesName() + item.getModelName());
                holder.setText(R.id.tv_content, String.format(content, getState(item.getStatus()), item.getCreateTime()));
                break;
            case PAI_ZIXUN:
                content = "状态:%s\n创建时间:%s";
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                // The title is a fixed plate-consultation label, not a field of the item.
                holder.setText(R.id.tv_user, "车牌咨询");
                holder.setText(R.id.tv_content, String.format(content, getState(item.getStatus()), item.getCreateTime()));
                break;
            case BUY_CAR:
                content = "状态:%s\n创建时间:%s";
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, item.getSeriesName() + item.getModelName());
                holder.setText(R.id.tv_content, String.format(content, getState(item.getStatus()), item.getCreateTime()));
                break;
            case SALE_CAR:
                content = "状态:%s\n创建时间:%s";
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, item.getSeriesName() + item.getModelName());
                holder.setText(R.id.tv_content, String.format(content, getState(item.getStatus()), item.getCreateTime()));
                break;
            case ORDER_LIST:
                content = "状态:%s\n创建时间:%s";
                // Order rows show the tag, chosen by the item's car type: 0 new, 1 used, 2 special
                // offer.
                setSign(holder.getView(R.id.tv_sign), true, item.getCarType());
                holder.setText(R.id.tv_user, item.getSeriesName() + item.getModelName());
                String stateText = "";
                // Order status has its own label set (pending payment, paid, cancelled, refunded,
                // pending refund); codes outside 0 to 4 give an empty label.
                switch (item.getStatus()) {
                    case "0":
                        stateText = "待支付";
                        break;
                    case "1":
                        stateText = "已支付";
                        break;
                    case "2":
                        stateText = "已取消";
                        break;
                    case "3":
                        stateText = "已退款";
                        break;
                    case "4":
                        stateText = "待退款";
                        break;
                }
                holder.setText(R.id.tv_content, String.format(content, stateText, item.getCreateTime()));
                break;
            case RONG_ZI:
                content = "状态:%s\n创建时间:%s";
                // Lease type 1 is shown as the special-offer tag (2); other values go through
                // unchanged, so 0 shows the new-car tag and 2 also shows special offer.
                setSign(holder.getView(R.id.tv_sign), true, item.getFinanceLeaseType() == 1 ? 2 : item.getFinanceLeaseType());
                holder.setText(R.id.tv_user, item.getSeriesName() + item.getModelName());
                holder.setText(R.id.tv_content, String.format(content, getState(item.getStatus()), item.getCreateTime()));
                break;
            case Lower_price:
                content = "状态:%s\n创建时间:%s";
                setSign(holder.getView(R.id.tv_sign), true, item.getCarType());
                holder.setText(R.id.tv_user, item.getSeriesName() + item.getModelName());
                holder.setText(R.id.tv_content, String.format(content, getState(item.getStatus()), item.getCreateTime()));
                break;
            case SCAN_TO_STORE:
                content = "状态:%s\n创建时间:%s";
                // Scan-to-store rows style the tag through DateSet by service type instead of the
                // local setSign.
                DateSet.setServiceSign(mContext, holder.getView(R.id.tv_sign), true, item.getServiceType());
                holder.setText(R.id.tv_user, "扫码进店");
                MLogUtils.i("");
                String storeState = "";
                // Codes 0, 1 and 2 mean awaiting assignment, awaiting acceptance and completed;
                // any other non-null code shows the unknown label.
                switch (item.getStatus()) {
                    case "0":
                        storeState = "待分配";
                        break;
                    case "1":
                        storeState = "待受理";
                        break;
                    case "2":
                        storeState = "已完成";
                        break;
                    default:
                        storeState = "未知";
                }
                holder.setText(R.id.tv_content, String.format(content, storeState, item.getCreateTime()));
                break;
        }

    }

    /**
     * Shared status labels for most types: 0 not started, 1 in progress, 2 done. Null or any other
     * code gives an empty string, so the row still formats.
     */
    private String getState(String state) {
        if (state == null) {
            return "";
        }
        switch (state) {
            case "0":
                return "待开始";
            case "1":
                return "执行中";
            case "2":
                return "已完成";
        }
        return "";
    }

    /**
     * Shows or hides the tag; when shown, picks its text and colour from carType. A carType other
     * than 0, 1 or 2 sets no text and keeps the blue default colour.
     */
    private void setSign(TextView textView, boolean isShow, int carType) {
        textView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            String color = "#3D7FFF";
            switch (carType) {
                case 0:
                    textView.setText("新车");
                    color = "#3D7FFF";
                    break;
                case 1:
                    textView.setText("二手车");
                    color = "#F59E50";
                    break;
                case 2:
                    textView.setText("特价车");
                    color = "#F02215";
                    break;
            }
            // parseColor accepts #RRGGBB here, so each colour string is six hex digits after the
            // hash.
            textView.setTextColor(Color.parseColor(color));

            // Inserting 22 after the hash turns #RRGGBB into #AARRGGBB with alpha 0x22, e.g.
            // #3D7FFF becomes #223D7FFF, a faint version of the text colour for the background.
            String strokeColor = color.replace("#", "#22");
            textView.setBackground(TextFontUtils.getTextViewBack(MyUtils.dp2px(mContext, 1.0f), MyUtils.dp2px(mContext, 1.0f), null, strokeColor));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the click, so it indexes the adapter's current data.
        History item = getItem(position);
        String id = "";
        // Each type maps to a fixed type string for ProcessActivity; the value is only used when
        // an id was found.
        String type = "0";
        switch (historyType) {
            case DRIVER_CAR:
                id = item.getTestDriveId();
                type = "0";
                break;
            case SALE_SERVICE:
                id = item.getAfterSaleId();
                type = "10";
                break;
            case ROLE_HELP:
                id = item.getRoadRescueId();
                type = "1";
                break;
            case CAR_XIAN:
                id = item.getInsuranceId();
                type = "2";
                break;
            case CHECK_CAR:
                id = item.getCheckId();
                type = "3";
                break;
            case PAI_ZIXUN:
                id = item.getPlateNumberId();
                type = "6";
                break;
            case BUY_CAR:
                id = item.getUserBuyId();
                type = "8";
                break;
            case SALE_CAR:
                id = item.getUserSaleId();
                type = "9";
                break;
            case ORDER_LIST:
                id = item.getOrderId();
                type = "11";
                break;
            case RONG_ZI:
                id = item.getFinanceLeaseId();
                type = "7";
                break;
            case Lower_price:
                id = item.getAckPriceId();
                type = "5";
                break;
            case SCAN_TO_STORE:
                // This branch launches its own screen and leaves id empty, so the ProcessActivity
                // launch below is skipped. mContext must be an Activity for the cast.
                ListInfoActivity.lunchActivity((Activity) mContext,item.getServiceId(), INFO_TYPE.SCAN_STORE,1);
                break;
        }
        // An empty or null id, from the scan-to-store branch or a record lacking that id, opens no
        // process screen.
        if (!TextUtils.isEmpty(id)) {
            ProcessActivity.lunchActivity((Activity) mContext, id, type);
        }
    }
}

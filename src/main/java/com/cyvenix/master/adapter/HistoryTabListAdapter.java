/*
 * Binds History records of several request kinds into one shared row layout and routes taps on
 * those rows. The HistoryType given at construction drives everything. convert uses it to pick the
 * fields, labels and colored tag to show. onItemClick uses it to pick the id and numeric type code
 * sent to ProcessActivity, and onItemChildClick uses it to pick the ids sent to the
 * person-selection screen. Flags on MyApplication decide whether the hand-over button appears, and
 * a row's status can hide it again. Both click handlers cast mContext to Activity, so the list
 * must live in an Activity.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.bean.INFO_TYPE;
import com.cyvenix.master.ui.activity.ListInfoActivity;
import com.cyvenix.master.ui.activity.PersonSelectListActivity;
import com.cyvenix.master.ui.activity.ProcessActivity;
import com.cyvenix.master.utils.MLogUtils;
import com.cyvenix.master.utils.MStringUtils;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.TextFontUtils;

import java.util.List;

/**
 * 备注: 历史及全部系列化页面公用adapter
 */
public class HistoryTabListAdapter extends BaseQuickAdapter<History, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Fixed for the adapter's lifetime and read by convert and both click handlers; when it is
     * null, convert binds nothing.
     */
    private HistoryType historyType;
    /**
     * Copied from MyApplication.roleIds once, when the adapter is created, so later reassignments
     * of the global are not seen here.
     */
    private String roleIds = MyApplication.roleIds;

    public HistoryTabListAdapter(List<History> history, HistoryType historyType) {
        super(R.layout.item_car_about_view, history);
        this.historyType = historyType;
        setOnItemClickListener(this);
        // Both listeners point back at this adapter; the child listener fires only for views
        // registered with addOnClickListener in convert, which here is the hand-over button alone.
        setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void convert(BaseViewHolder holder, History history) {
        // With no type there is nothing to choose fields by, so the row keeps whatever it showed
        // before.
        if (historyType == null) {
            return;
        }
        // setGone shows the view when the flag is true and hides it otherwise, so the hand-over
        // button starts visible only for leaders; later steps may hide it again.
        holder.setGone(R.id.tv_to_other_person, MyApplication.isLeaderFlag);
        holder.addOnClickListener(R.id.tv_to_other_person);
        // The tag is hidden on every bind so a recycled row drops an earlier tag; setSign or
        // setServiceSign shows it again when a type needs one.
        holder.getView(R.id.tv_sign).setVisibility(View.GONE);
        //公共履约状态处理
        if (history.getStatus() != null) {
            String str = "";
            // This is the generic progress label. Status "2" also hides the hand-over button, and
            // any value other than "0" to "2" shows an empty label. ORDER_LIST overwrites this
            // label and SCAN_TO_STORE hides it.
            switch (history.getStatus()) {
                case "0":
                    str = "待开始";
                    break;
                case "1":
                    str = "执行中";
                    break;
                case "2":
                    str = "已完成";
                    holder.setGone(R.id.tv_to_other_person, false);
                    break;
            }
            holder.setText(R.id.tv_state, str);
        }
        switch (historyType) {
            case Lower_price:
                // The tag comes from carType; for example, carType 1 gives 二手车 in orange
                // (#F59E50).
                setSign(holder.getView(R.id.tv_sign), true, history.getCarType());
                holder.setText(R.id.tv_user, history.getName() + "  " + history.getMobile());
                holder.setText(R.id.tv_name, history.getBrandName() + " " + history.getSeriesName() + " " + history.getModelName());
                holder.setText(R.id.tv_content, "提交时间:" + history.getApplicationDate());
                // When a record has neither brand nor series, the name is replaced by the 小程序预约
                // label and the date is passed through MStringUtils.handleString_ first; the same
                // fallback appears in the other types below.
                if (TextUtils.isEmpty(history.getBrandName()) && TextUtils.isEmpty(history.getSeriesName())) {
                    holder.setText(R.id.tv_name, "小程序预约");
                    holder.setText(R.id.tv_content, "提交时间:" + MStringUtils.handleString_(history.getApplicationDate()));

                }

                break;
            case SALE_CAR:
                // sign is false here, so setSign only hides the tag, and the adapter position
                // passed as the car type is never read.
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, history.getName() + "  " + history.getMobile());
                holder.setText(R.id.tv_name, history.getBrandName() + " " + history.getSeriesName() + " " + history.getModelName());
                holder.setText(R.id.tv_content, "车里程数:" +
                        history.getMileage() + "公里\n提交时间:" + history.getApplicationDate());
                if (TextUtils.isEmpty(history.getBrandName()) && TextUtils.isEmpty(history.getSeriesName())) {
                    holder.setText(R.id.tv_name, "小程序预约");
                    holder.setText(R.id.tv_content, "车里程数:" + "无" + "\n提交时间:" + MStringUtils.handleString_(history.getApplicationDate()));
                }
                break;
            case BUY_CAR:
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, history.getName() + "  " + history.getMobile());
                holder.setText(R.id.tv_name, history.getBrandName() + " " + history.getSeriesName());
                holder.setText(R.id.tv_content, "价格:" +
                        history.getCarPrice() + "\n提交时间:" + history.getApplicationDate());
                if (TextUtils.isEmpty(history.getBrandName()) && TextUtils.isEmpty(history.getSeriesName())) {
                    holder.setText(R.id.tv_name, "小程序预约");
                    holder.setText(R.id.tv_content, "价格:" + "无" + "\n提交时间:" + MStringUtils.handleString_(history.getApplicationDate()));
                }
                break;
            case RONG_ZI:
                // Lease type 1 is remapped to 2, so lease types 1 and 2 both give the red 特价车 tag,
                // while 0 gives 新车.
                int s = history.getFinanceLeaseType();
                if (s == 1) {
                    s = 2;
                }
                setSign(holder.getView(R.id.tv_sign), true, s);
                holder.setText(R.id.tv_user, history.getName() + "  " + history.getMobile());
                holder.setText(R.id.tv_name, history.getBrandName() + " " + history.getSeriesName() + " " + history.getModelName());
                holder.setText(R.id.tv_content, "车辆总价:" + history.getTotalPrice() + "元\n租期:" +
                        history.getLease() + "期\n首付比例:" + history.getPaymentPercent() + "%");
                if (TextUtils.isEmpty(history.getBrandName()) && TextUtils.isEmpty(history.getSeriesName())) {
                    holder.setText(R.id.tv_name, "小程序预约");
                    // In this fallback all three figures are replaced by 无, not just the price.
                    holder.setText(R.id.tv_content, "车辆总价:" + "无" + "\n租期:" + "无" + "\n首付比例:" + "无");
                }
                break;

            case PAI_ZIXUN:
                setSign(holder.getView(R.id.tv_sign), false, holder.getAdapterPosition());
                holder.setText(R.id.tv_user, history.getName() + "  " + history.getMobile());
                holder.setText(R.id.tv_name, "提交时间:" +
                        history.getApplicationDate());
                // An empty date shows 无 rather than a bare label.
                if (TextUtils.isEmpty(history.getApplicationDate()))
                    holder.setText(R.id.tv_name, "提交时间:" + "无");
                // tv_content is hidden, so the date in tv_name is the only line under the user.
                holder.setGone(R.id.tv_content, false);
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setTextSize(14);//统一文字大小
                break;
            case SCAN_TO_STORE:
                // The tag comes from serviceType rather than a car type, so one scan-to-store list
                // can show many kinds of request.
                setServiceSign(holder.getView(R.id.tv_sign), history.getServiceType());
                holder.setText(R.id.tv_user, history.getName() + "  " + history.getMobile());
                // The state label and hand-over button are hidden first. The status then goes into
                // tv_content, and the button comes back only for records with status "0" when
                // jDPersonFlag is set.
                holder.setGone(R.id.tv_state, false);
                holder.setGone(R.id.tv_to_other_person, false);
                MLogUtils.i("");
                String stateStr = "";
                // String.valueOf turns a null status into "null", which falls to the 未知 default
                // instead of throwing.
                switch (String.valueOf(history.getStatus())) {
                    case "0":
                        stateStr = "待分配";
                        if (MyApplication.jDPersonFlag) {
                            holder.setGone(R.id.tv_to_other_person, true);
                        }
                        break;
                    case "1":
                        stateStr = "待受理";
                        break;
                    case "2":
                        stateStr = "已完成";
                        break;
                    default:
                        stateStr = "未知";
                }
                // This type shows createTime rather than applicationDate, and tv_name is hidden
                // below.
                holder.setText(R.id.tv_content, "状态:" + stateStr + "\n提交时间:" + history.getCreateTime());
                holder.setGone(R.id.tv_name, false);
                break;
            case ORDER_LIST:
                // The tag uses orderType with the same 0 to 2 car labels. The normal branch shows
                // createTime, but the fallback branch shows applicationDate.
                setSign(holder.getView(R.id.tv_sign), true, history.getOrderType());
                holder.setText(R.id.tv_user, history.getName() + "  " + history.getMobile());
                holder.setText(R.id.tv_name, history.getBrandName() + " " + history.getSeriesName() + " " + history.getModelName());
                holder.setText(R.id.tv_content, "意向金:" + history.getEarnestMoney() + "元\n提交时间:" + history.getCreateTime());
                if (TextUtils.isEmpty(history.getBrandName()) && TextUtils.isEmpty(history.getSeriesName())) {
                    holder.setText(R.id.tv_name, "小程序预约");
                    holder.setText(R.id.tv_content, "意向金:" + "无" + "\n提交时间:" + MStringUtils.handleString_(history.getApplicationDate()));
                }
                // Order statuses have their own five labels and overwrite the generic label set
                // above. For example, status "2" first reads 已完成 and ends as 已取消.
                if (history.getStatus() != null) {
                    String str = "";
                    switch (history.getStatus()) {
                        case "0":
                            str = "待支付";
                            break;
                        case "1":
                            str = "已支付";
                            break;
                        case "2":
                            str = "已取消";
                            break;
                        case "3":
                            str = "已退款";
                            break;
                        case "4":
                            str = "待退款";
                            break;
                    }
                    holder.setText(R.id.tv_state, str);
                }
                // For orders the hand-over button is always hidden, even for leaders.
                holder.setGone(R.id.tv_to_other_person, false);
                break;
        }

        // tv_pin may not exist in the inflated layout, so getView is checked for null before the
        // placeholder label is applied.
        if (holder.getView(R.id.tv_pin) != null && TextUtils.isEmpty(history.getBrandName())
                && TextUtils.isEmpty(history.getSeriesName())) {
            holder.setText(R.id.tv_pin, "小程序预约");
        }
    }

    /*----------车辆类型标记---------*/
    private void setSign(TextView textView, boolean sign, int carType) {
        // The tag is shown only when sign is true. Car types 0, 1 and 2 set a label and color; any
        // other value keeps the default blue and sets no text, leaving whatever the view already
        // held.
        textView.setVisibility(sign ? View.VISIBLE : View.GONE);
        if (!sign)
            return;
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
        textView.setTextColor(Color.parseColor(color));
        // Putting 22 after # turns the six-digit color into an eight-digit ARGB one with alpha
        // 0x22, so the background is a faint version of the text color; for example, #F02215
        // becomes #22F02215.
        String s = color.replace("#", "#22");
        textView.setBackground(TextFontUtils.getTextViewBack(
                MyUtils.dp2px(mContext, 1), MyUtils.dp2px(mContext, 1), null, s));
    }


    /*----------服务类型标记---------*/
    private void setServiceSign(TextView textView, int serviceType) {
        // Unlike setSign, this tag is always made visible.
        textView.setVisibility(View.VISIBLE);
        String color;
        switch (serviceType) {
            case 1:
                textView.setText("道路救援");
                color = "#F59E50";
                break;
            case 2:
                textView.setText("车险预约");
                color = "#F02215";
                break;
            case 3:
                textView.setText("验车预约");
                color = "#eadcaf";
                break;
            // Case 0 has no break, so it falls into default and takes blue; an unlisted
            // serviceType also gets blue but keeps the view's earlier text.
            case 0:
                textView.setText("预约试驾");
            default:
                color = "#3D7FFF";
                break;
            case 4:
                textView.setText("洗车预约");
                color = "#F4E033";
                break;
            case 5:
                textView.setText("底价咨询");
                color = "#039BE5";
                break;
            case 6:
                textView.setText("车牌咨询");
                color = "#09BE5D";
                break;
            case 7:
                textView.setText("融资租赁");
                color = "#44D7B6";
                break;
            case 8:
                textView.setText("我要买车");
                color = "#F98601";
                break;
            case 9:
                textView.setText("我要卖车");
                color = "#079EAC";
                break;
            case 10:
                textView.setText("售后预约");
                color = "#018786";
                break;
            case 11:
                textView.setText("意向金");
                color = "#018786";
                break;
        }
        textView.setTextColor(Color.parseColor(color));
        // This is the same translucent tint as in setSign. Because of the default branch, color is
        // always assigned before this point.
        String s = color.replace("#", "#22");
        textView.setBackground(TextFontUtils.getTextViewBack(
                MyUtils.dp2px(mContext, 1), MyUtils.dp2px(mContext, 1), null, s));
    }


    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The codes sent to ProcessActivity match the numbers setServiceSign uses for the same
        // kinds. For example, SALE_CAR sends 9, which setServiceSign labels 我要卖车, and ORDER_LIST
        // sends 11 for 意向金.
        String applicationId = "";
        String type = "";
        History info = getItem(position);
        switch (historyType) {
            case SALE_CAR:
                applicationId = info.getUserSaleId();
                type = "9";
                break;
            case BUY_CAR:
                applicationId = info.getUserBuyId();
                type = "8";
                break;
            case RONG_ZI:
                applicationId = info.getFinanceLeaseId();
                type = "7";
                break;
            case Lower_price:
               applicationId = info.getAckPriceId();
               type = "5";
                break;
            case PAI_ZIXUN:
                applicationId = info.getPlateNumberId();
                type = "6";
                break;
            case ORDER_LIST:
                applicationId = info.getOrderId();
                type = "11";
                break;
            case SCAN_TO_STORE:
                // Scan-to-store rows open ListInfoActivity instead and leave both strings empty,
                // so the guard below skips the process screen.
                ListInfoActivity.lunchActivity((Activity) mContext, info.getServiceId()
                        , INFO_TYPE.SCAN_STORE, 1);
                break;
        }
        // This also returns when the record's id is empty, or for any type without a case above.
        if (TextUtils.isEmpty(applicationId) || TextUtils.isEmpty(type))
            return;
        ProcessActivity.lunchActivity((Activity) mContext, applicationId, type);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // customerId defaults to the record's customer id; only Lower_price swaps in the applicant
        // id.
        String serviceId = "";
        String customerId = getItem(position).getCustomerId();
        if (historyType == HistoryType.SCAN_TO_STORE) {
            serviceId = getItem(position).getServiceId();
            customerId = getItem(position).getCustomerId();
            // The scan-to-store launch also takes the service type, turned into a string (3
            // becomes "3"), and returns before the generic launch.
            PersonSelectListActivity.lunchScanPageActivity((Activity) mContext, getItem(position).getStoreId(),
                    serviceId, customerId, "" + getItem(position).getServiceType());
            return;
        }
        switch (historyType) {
            case SALE_CAR:
                serviceId = getItem(position).getUserSaleId();
                break;
            case BUY_CAR:
                serviceId = getItem(position).getUserBuyId();
                break;
            case RONG_ZI:
                serviceId = getItem(position).getFinanceLeaseId();
                break;
            case Lower_price:
                serviceId = getItem(position).getAckPriceId();
                customerId = getItem(position).getApplicantId();
                break;
            case PAI_ZIXUN:
                serviceId = getItem(position).getPlateNumberId();
                break;
            case ORDER_LIST:
                serviceId = getItem(position).getOrderId();
                break;
        }
        // carType is sent for every type, including those whose rows are tagged by orderType or
        // lease type.
        int type = getItem(position).getCarType();
        PersonSelectListActivity.lunchActivity((Activity) mContext, getItem(position).getStoreId(),
                serviceId, customerId, historyType, type);
    }
}

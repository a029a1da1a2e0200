/*
 * Binds History records into rows of one list layout, and handles taps on those rows, for one
 * HistoryType fixed at construction. convert fills each row by switching on that type, then sets a
 * shared vehicle line whose sign handling overrides the switch. The adapter registers itself as
 * its own row and child click listener. A row tap opens ProcessActivity with a per-type id and
 * code. The call and hand-over buttons lead to a phone dialog or to PersonSelectListActivity, and
 * every path casts mContext to Activity.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.ui.activity.PersonSelectListActivity;
import com.cyvenix.master.ui.activity.ProcessActivity;
import com.cyvenix.master.utils.CallUtils;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.TextFontUtils;
import com.cyvenix.master.utils.glide.GlideApp;

import java.util.List;

/**
 * Serves as its own row and child-view click listener, so the same historyType drives binding, row
 * navigation and button handling.
 */
public class HistoryListAdapter extends BaseQuickAdapter<History, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Four tag colours indexed by type modulo 4; indices 1 and 3 hold the same orange.
     */
    private String[] colors = {
            "#3D7FFF",
            "#F59E50",
            "#F02215",
            "#F59E50",
    };
    /**
     * Never reassigned after construction, so every row and every click in one adapter uses the
     * same branch.
     */
    private HistoryType historyType;

    public HistoryListAdapter(List<History> data, HistoryType type) {
        super(R.layout.item_history_view1, data);
        this.historyType = type;
        // Registering here means callers need not attach listeners; both callbacks below depend on
        // mContext being an Activity.
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, History item) {
        // The hand-over button is wired for every type; the call button is wired only inside the
        // four branches that show contact details.
        helper.addOnClickListener(R.id.tv_to_other_person);
        switch (historyType) {
            case SALE_SERVICE:
                String afterSaleType = item.getAfterSaleType();
                // An empty after-sale type falls back to "1"; the value must be numeric text
                // because parseInt follows.
                afterSaleType = TextUtils.isEmpty(afterSaleType) ? "1" : afterSaleType;
                setSign(helper.getView(R.id.tv_sign), true, Integer.parseInt(afterSaleType), item.getAfterSaleTypeName());
                helper.setText(R.id.tv_num, "编号:" + item.getWorkOrder());
                helper.setText(R.id.tv_car_pai, item.getPlateNumber());
                helper.setText(R.id.tv_user_info, item.getName() + "  " + item.getMobile());
                helper.setText(R.id.tv_time, "到店时间:" + (!TextUtils.isEmpty(item.getOrderDate()) ? item.getOrderDate() : "无"));
                helper.setText(R.id.tv_state, item.getStatusName());
                GlideApp.with(mContext).load(item.getVaiUrl()).placeholder(R.drawable.img_mo_ren).into((ImageView) helper.getView(R.id.iv_image));
                helper.addOnClickListener(R.id.tv_call);
                // setGone(id, false) hides the view, and true shows it. A finished order (service
                // status 2) never shows hand-over; otherwise the button appears only when
                // MyApplication.isLeaderFlag is true.
                if (item.getServiceStatus() == 2) {
                    helper.setGone(R.id.tv_to_other_person, false);
                } else {
                    // Only leaders may hand the order over to another person
                    helper.setGone(R.id.tv_to_other_person, MyApplication.isLeaderFlag);
                }
                break;
            case CAR_XIAN:
                helper.setGone(R.id.tv_sign, false);
                GlideApp.with(mContext).load(item.getVaiUrl()).placeholder(R.drawable.img_mo_ren).into((ImageView) helper.getView(R.id.iv_image));
                helper.setText(R.id.tv_num, "");
                helper.setText(R.id.tv_state, getStatus(item.getStatus()));
                helper.setText(R.id.tv_user_info, item.getName() + "  " + item.getMobile());
                helper.setText(R.id.tv_car_pai, item.getPlateNumber());
                helper.setText(R.id.tv_time, "到店时间:" + (!TextUtils.isEmpty(item.getOrderDate()) ? item.getOrderDate() : "无"));
                helper.addOnClickListener(R.id.tv_call);
                // Here finishing is read from the string status "2", not from getServiceStatus as
                // in the after-sale branch.
                if ("2".equals(item.getStatus())) {
                    helper.setGone(R.id.tv_to_other_person, false);
                } else {
                    helper.setGone(R.id.tv_to_other_person, MyApplication.isLeaderFlag);
                }
                break;
            case CHECK_CAR:
                helper.setGone(R.id.tv_sign, false);
                helper.setText(R.id.tv_num, "");
                helper.setText(R.id.tv_time, "到店时间:" + (!TextUtils.isEmpty(item.getOrderDate()) ? item.getOrderDate() : "无"));
                helper.setText(R.id.tv_car_pai, item.getPlateNumber());
                helper.setText(R.id.tv_user_info, item.getName() + "  " + item.getMobile());
                helper.setText(R.id.tv_state, getStatus(item.getStatus()));
                GlideApp.with(mContext).load(item.getVaiUrl()).placeholder(R.drawable.img_mo_ren).into((ImageView) helper.getView(R.id.iv_image));
                helper.addOnClickListener(R.id.tv_call);
                if ("2".equals(item.getStatus())) {
                    helper.setGone(R.id.tv_to_other_person, false);
                } else {
                    helper.setGone(R.id.tv_to_other_person, MyApplication.isLeaderFlag);
                }

                break;
            case CLEAN_CAR:
                // An empty label makes setSign hide the tag, and this branch sets no other view of
                // the row.
                setSign(helper.getView(R.id.tv_sign), false, helper.getAdapterPosition(), "");
                break;
            case ROLE_HELP:
                String labelNum = "0";
                String labelText = "";
                // Only the first trouble project supplies the tag; with none, the value "0" and an
                // empty label leave the tag hidden.
                if (item.getTroubleProjects() != null && item.getTroubleProjects().size() != 0) {
                    History.HelpType helpType = item.getTroubleProjects().get(0);
                    labelNum = helpType.getDictValue();
                    labelText = helpType.getDictLabel();
                }
                setSign(helper.getView(R.id.tv_sign), true, Integer.parseInt(labelNum), labelText);
                helper.setText(R.id.tv_state, getStatus(item.getStatus()));
                helper.setText(R.id.tv_num, "");
                helper.setText(R.id.tv_car_pai, item.getPlateNumber());
                helper.setText(R.id.tv_user_info, item.getName() + "  " + item.getMobile());
                helper.setText(R.id.tv_time, "申请时间:" + item.getApplicationDate());

                GlideApp.with(mContext).load(item.getVaiUrl()).placeholder(R.drawable.img_mo_ren).into((ImageView) helper.getView(R.id.iv_image));
                helper.addOnClickListener(R.id.tv_call);
                if ("2".equals(item.getStatus())) {
                    helper.setGone(R.id.tv_to_other_person, false);
                } else {
                    helper.setGone(R.id.tv_to_other_person, MyApplication.isLeaderFlag);
                }
                break;
        }
        // Runs after the switch, so it wins: when brand, series and model are all empty, the row
        // shows the mini-program booking text and the tag is hidden by the empty label.
        if (TextUtils.isEmpty(item.getBrandName()) && TextUtils.isEmpty(item.getSeriesName()) && TextUtils.isEmpty(item.getModelName())) {
            helper.setText(R.id.tv_pin, "小程序预约");
            setSign(helper.getView(R.id.tv_sign), false, 1, "");
        } else {
            // Any single missing part still prints, with spaces between, as the text of a null
            // value.
            helper.setText(R.id.tv_pin, item.getBrandName() + " " + item.getSeriesName() + " " + item.getModelName());
        }
    }

    /**
     * Maps "0", "1" and "2" to pending, in progress and done; null is treated as "0", and any
     * other value gives an empty string.
     */
    private String getStatus(String status) {
        if (status == null) {
            status = "0";
        }
        String statusStr = "";
        switch (status) {
            case "0":
                statusStr = "待开始";
                break;
            case "1":
                statusStr = "执行中";
                break;
            case "2":
                statusStr = "已完成";
                break;
        }
        return statusStr;
    }

    /**
     * An empty label hides the view before isSign is checked, so isSign only matters when there is
     * text.
     */
    private void setSign(TextView view, boolean isSign, int type, String labelText) {
        if (TextUtils.isEmpty(labelText)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(isSign ? View.VISIBLE : View.GONE);
        if (isSign) {
            view.setText(labelText);
            // The label colour cycles through the palette by type
            String colorS = colors[type % 4];
            // For example, type 6 gives 6 % 4 = 2, the red entry; the same colour also draws the
            // 1dp-sized background.
            view.setTextColor(Color.parseColor(colorS));
            view.setBackground(TextFontUtils.getTextViewBack(MyUtils.dp2px(mContext, 1), MyUtils.dp2px(mContext, 1), colorS, null));
        }
    }

    /**
     * Each type sends its own id and a numeric type code to ProcessActivity: after-sale "10",
     * insurance "2", check "3", road rescue "1".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        History history = getItem(position);
        String id = "";
        String type = "";
        switch (historyType) {
            case SALE_SERVICE:
                id = history.getAfterSaleId();
                type = "10";
                break;
            case CAR_XIAN:
                id = history.getInsuranceId();
                type = "2";
                break;
            case CHECK_CAR:
                id = history.getCheckId();
                type = "3";
                break;
            case ROLE_HELP:
                id = history.getRoadRescueId();
                type = "1";
                break;
        }
        // CLEAN_CAR has no case above, so its id stays empty and a tap opens nothing; the same
        // holds for any record whose id is empty.
        if (!TextUtils.isEmpty(id)) {
            ProcessActivity.lunchActivity((Activity) mContext, id, type);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked view id selects the action; only the two ids registered in convert reach
        // this switch.
        History data = getItem(position);
        switch (view.getId()) {
            case R.id.tv_call:
                // Passes the customer's name, mobile and avatar so the dialog can show who is
                // being called.
                CallUtils.getInstance().setPersonInfo(data.getName(), data.getMobile(), data.getAvatar()).callPhoneDialog((Activity) mContext);
                break;
            case R.id.tv_to_other_person:
                String id = "";
                // The same per-type id as the row tap, so the person selected is tied to the same
                // order; CLEAN_CAR leaves it empty.
                switch (historyType) {
                    case SALE_SERVICE:
                        id = data.getAfterSaleId();
                        break;
                    case CAR_XIAN:
                        id = data.getInsuranceId();
                        break;
                    case CHECK_CAR:
                        id = data.getCheckId();
                        break;
                    case ROLE_HELP:
                        id = data.getRoadRescueId();
                        break;
                }
                // The record's car type is forwarded as the order source along with store, order
                // id, customer and the adapter's history type.
                int orderSource = data.getCarType();
                PersonSelectListActivity.lunchActivity((Activity) mContext, data.getStoreId(), id, data.getCustomerId(), historyType, orderSource);
                break;
        }
    }
}

/*
 * Shows one record as a key-value list and picks what to load and which bottom buttons to offer
 * from the INFO_TYPE given by one of the two launch methods. initParams reads the extras, initView
 * binds the views, and doBusiness either builds the list at once from a passed-in History or asks
 * MyQuestController to fetch it. Results return through the IHistoryInfoView callbacks, which
 * store them in the history, step and call fields and then run the matching handle method. Click
 * handlers read those same fields, so they expect the data to have arrived. For after-sale nodes,
 * the state in step decides which actions appear, and each successful action refetches the node.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.ListKeyValueAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.INFO_TYPE;
import com.cyvenix.master.bean.ImageBean;
import com.cyvenix.master.bean.JsNeedBean;
import com.cyvenix.master.bean.ListKeyValueBean;
import com.cyvenix.master.bean.ProcessStepBean;
import com.cyvenix.master.event.ProcessChangeEvent;
import com.cyvenix.master.event.TaskChange;
import com.cyvenix.master.utils.CallUtils;
import com.cyvenix.master.utils.DateSet;
import com.cyvenix.master.utils.DialogUtils;
import com.cyvenix.master.utils.js.H5Utils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IHistoryInfoView;
import com.cyvenix.master.utils.statusBar.MToastUtils;
import com.cyvenix.master.view.AddChatHistoryView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ListInfoActivity extends BaseActivity implements IHistoryInfoView {
    /**
     * Chooses the title, the loading path and the button behaviour everywhere; doBusiness does
     * nothing while it is null.
     */
    private INFO_TYPE info_type;
    /**
     * Record id for the order-style launch; empty when the after-sale launch is used, and replaced
     * by the ack price id for a passed-in lower-price History.
     */
    private String commonId;

    private RecyclerView rvList;
    private LinearLayout ll_bottom;

    private TextView tv_top;
    private TextView tv_bottom;
    private FrameLayout ff_top_bt;
    private FrameLayout ff_bottom_bt;
    private FrameLayout ff_bottom_bt_right;


    private AddChatHistoryView addChatHistoryView;
    private MyQuestController myQuestController;
    /**
     * Phone number and name used by the call dialog on the bottom button; filled by onHistoryInfo
     * or handleLowerPrice and null until then.
     */
    private String callNum;
    private String callName;
    /**
     * 处理是否是老板查看售后
     */
    private boolean isBossShow;

    /**
     * After-sale node given at launch and replaced by each refetch in onSaleServiceStep; its
     * status and ids drive every after-sale action.
     */
    private ProcessStepBean step;

    /**
     * 售后节点状态
     * 0 未开工 1 开工 2完工 3暂停 4审核
     */
    private int saleServiceState = 0;

    /**
     * Record behind the screen, either passed at launch or replaced by a loaded result; most click
     * branches dereference it.
     */
    private History history;
    /**
     * Recomputed by handleOrderInfo as status "1"; until then it stays true.
     */
    private boolean isOrderPay = true;

    /**
     * -1 means no flag was passed, in which case onHistoryInfo takes the value from the loaded
     * History.
     */
    private int canHandle = -1;

    /**
     * Launch for the order-id screens; the flag is forwarded to the chat view as its handling
     * permission.
     */
    public static void lunchActivity(Activity activity, String orderId, INFO_TYPE infoType,int flag) {
        Bundle bundle = new Bundle();
        bundle.putString("commonId", orderId);
        bundle.putSerializable("info_type", infoType);
        bundle.putInt("canHandle", flag);
        Intent intent = new Intent(activity, ListInfoActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Launch for an after-sale node, which always opens as SALE_SERVICE and carries the full
     * History and step instead of an id.
     */
    public static void lunchActivity(Activity activity, History history,ProcessStepBean step,boolean isBossLookFlag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info_type",INFO_TYPE.SALE_SERVICE);
        bundle.putSerializable("history", history);
        bundle.putSerializable("step",step);
        bundle.putBoolean("isBossShow",isBossLookFlag);
        Intent intent = new Intent(activity, ListInfoActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar style here so it takes effect before the layout id is used.
        setDarkThmeWhiteStatus();
        return R.layout.activity_list_info;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        normalTitleView.setTitle(info_type.getType());
        rvList = findViewById(R.id.rv_list);

        ll_bottom = findViewById(R.id.ll_bottom);
        tv_top = findViewById(R.id.tv_top);
        tv_bottom = findViewById(R.id.tv_bottom);
        ff_top_bt = findViewById(R.id.ff_top_bt);
        ff_bottom_bt = findViewById(R.id.ff_bottom_bt);
        ff_bottom_bt_right = findViewById(R.id.ff_bottom_bt_right);

        addChatHistoryView = findViewById(R.id.add_chat_view);

        // All three buttons share onClick, which branches first on the view id and then on
        // info_type.
        ff_top_bt.setOnClickListener(this::onClick);
        ff_bottom_bt.setOnClickListener(this::onClick);
        ff_bottom_bt_right.setOnClickListener(this::onClick);

        rvList.setLayoutManager(new LinearLayoutManager(this));

        addChatHistoryView.setCanHandle(canHandle);
    }

    @Override
    public void initParams(Bundle bundle) {
        // Serializable extras come back as whatever was stored, so a launch without "history" or
        // "step" leaves those fields null.
        info_type = (INFO_TYPE) bundle.getSerializable("info_type");
        commonId = bundle.getString("commonId", "");
        history = (History) bundle.getSerializable("history");
        isBossShow = bundle.getBoolean("isBossShow");
        step = (ProcessStepBean) bundle.getSerializable("step");
        canHandle = bundle.getInt("canHandle", -1);
    }

    @Override
    public void doBusiness() {
        if (info_type == null) {
            return;
        }
        switch (info_type) {
            case BUY_CAR:
                handleBuyCar();
                myQuestController.getBuyCarInfo(commonId);
                break;
            case SALE_CAR:
                handleSaleCar();
                myQuestController.getSaleCarInfo(commonId);
                break;
            case SCAN_STORE:
                myQuestController.getScanInfoDetails(commonId);
                break;
            case SALE_SERVICE:
                // Fetches the latest node state and also builds the screen at once from the launch
                // step, so the list shows before the refetch arrives.
                myQuestController.getShouHouInfo(step.getInstanceNodeId());
                handleSaleService();
                break;
            case LOWER_PRICE_LOOK:
                // A History passed in is shown directly with no request; otherwise the record is
                // fetched by id and shown in onLowerPriceInfo.
                if (history != null) {
                    commonId = history.getAckPriceId();
                    handleLowerPrice();
                } else {
                    myQuestController.getLowerPriceInfo(commonId);
                }

                break;
            case ORDER_INFO:
                if (history != null) {
                    handleOrderInfo();
                } else {
                    myQuestController.getOrderInfo(commonId);
                }
                break;
            case PAI_INFO:
                handlePaiInfo();
                myQuestController.getCarPaiInfo(commonId);
                break;
            case RONG_ZI:
                handleRongZiInfo();
                myQuestController.getRongZiInfo(commonId);
                break;
            default:
        }
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ff_bottom_bt_right:
                // The right bottom button is only made visible in handleLowerPrice, where history
                // is set; store details come from MyApplication and customer details from the
                // record.
                JsNeedBean needBean = new JsNeedBean();
                needBean.setStoreId(MyApplication.storeId);
                needBean.setStoreName(MyApplication.storeName);
                needBean.setCustomerName(history.getName());
                needBean.setCustomerId(history.getApplicantId());
                needBean.setCustomerMobile(history.getMobile());

                H5Utils.formCommit(this, 5, needBean);
                break;
            case R.id.ff_top_bt:
                // 售后服务
                switch (info_type) {
                    case SALE_SERVICE:
                        // A boss viewing the node can only send it back a step; everyone else acts
                        // according to saleServiceState.
                        if (isBossShow) {
                            myQuestController.toLastStep(step.getInstanceNodeId());
                        } else {
                            switch (saleServiceState) {
                                case 0:
                                    myQuestController.getCarComeIn(history.getAfterSaleId());
                                    break;
                                case 3:
                                    myQuestController.getPauseToStart(history.getAfterSaleId(), step.getNodeId());
                                    break;
                                case 1:
                                    // When pictures are selected they are uploaded first, and
                                    // onImageCommitResult finishes the node with the returned
                                    // list; without pictures the node is finished at once with an
                                    // empty list.
                                    if (saleServiceAdapter.getSelectImage() != null && saleServiceAdapter.getSelectImage().size() != 0) {
                                        myQuestController.toCommitManyImage(saleServiceAdapter.getSelectImage());
                                    } else {
                                        myQuestController.toFinishProcessNo(this.history.getAfterSaleId(), step.getNodeId(), new ArrayList<>());
                                    }
                                    break;
                            }
                        }
                        break;
                    case ORDER_INFO:
                        // The refund screen opens only for a paid order (status "1").
                        if (isOrderPay) {
                            ToBackMoneyOrderActivity.lunchActivity(this, history.getOrderId());
                        }
                        break;
                }

                break;
            case R.id.ff_bottom_bt:
                //底部按钮
                switch (info_type) {
                    case BUY_CAR:
                    case SALE_CAR:
                    case PAI_INFO:
                    case LOWER_PRICE_LOOK:
                    case RONG_ZI:
                        // Uses callName and callNum, which the loaded History fills; before it
                        // loads they are null.
                        CallUtils.getInstance().setPersonInfo(callName, callNum, "").callPhoneDialog(this);
                        break;
                    case SCAN_STORE:
                        // Only a record with status "1" whose acceptor is the current user can be
                        // moved to state 2; a different acceptor gets a toast and any other status
                        // does nothing.
                        if (history.getStatus().equals("1")) {
                            if (MyApplication.userId.equals(history.getUserId())) {
                                myQuestController.updateServiceState(history.getServiceId(), 2);
                            } else {
                                MToastUtils.showToast(null, "受理人非本人");
                            }
                        }
                        break;
                    case SALE_SERVICE:
                        // A boss skips the current step; others can only pause, and only in state
                        // 1.
                        if (isBossShow) {
                            myQuestController.toJumpCurStep(step.getInstanceNodeId());
                        } else {
                            switch (saleServiceState) {
                                case 1:
                                    // The reason typed in the dialog is sent with the pause
                                    // request; the boolean flag is not read.
                                    DialogUtils.showDialogPauseReason(getSupportFragmentManager(), new DialogUtils.IClickDialogListener() {
                                        @Override
                                        public void onClick(boolean flag, String reason) {
                                            myQuestController.getPauseProcess(history.getAfterSaleId(), step.getNodeId(), reason);
                                        }
                                    });
                                    break;
                            }
                        }
                        break;
                }
                break;
        }
    }

    private void handleSaleService() {
        // Creates a new adapter on every call, so a refetch drops the old adapter and any pictures
        // selected in it, and onClick then reads the new one.
        saleServiceAdapter = new ListKeyValueAdapter(DateSet.getSaleServiceInfo(history, step));
        saleServiceAdapter.setToOtherId(step.getInstanceNodeId(), history.getCustomerId(), history.getStoreId());
        rvList.setAdapter(saleServiceAdapter);
        ll_bottom.setVisibility(View.VISIBLE);
        updateServiceNodeState();

    }

    private ListKeyValueAdapter saleServiceAdapter = null;

    /**
     * 更新售后节点状态
     **/
    private void updateServiceNodeState() {
        // Bosses only see "返回上一环节" and "跳过" while the node is in progress (1); in every other
        // state both buttons are hidden, and picture editing stays off.
        saleServiceState = step.getStatus();
        if (isBossShow) {
            if (saleServiceState == 1) {
                ff_top_bt.setVisibility(View.VISIBLE);
                tv_top.setText("返回上一环节");
                ff_bottom_bt.setVisibility(View.VISIBLE);
                tv_bottom.setText("跳过");
            } else {
                ff_bottom_bt.setVisibility(View.GONE);
                ff_top_bt.setVisibility(View.GONE);
            }
            saleServiceAdapter.setHandlePic(false);
            saleServiceAdapter.setBossShow(isBossShow);

            return;
        }

        // Picture editing is turned off first and re-enabled only in state 1 below.
        saleServiceAdapter.setHandlePic(false);

        // 未开工状态同样不显示操作按钮
        if (!step.isCanHandle() || saleServiceState == 0) {
            ff_bottom_bt.setVisibility(View.GONE);
            ff_top_bt.setVisibility(View.GONE);

            return;
        }

        // Buttons that a case leaves untouched keep whatever visibility they had before, e.g.
        // state 2 or 4 hides the whole bottom bar rather than single buttons.
        switch (saleServiceState) {
            case 0:
                ff_top_bt.setVisibility(View.VISIBLE);
                tv_top.setText("车已到店");
                break;
            case 1:
                ff_top_bt.setVisibility(View.VISIBLE);
                tv_top.setText("提交");
                ff_bottom_bt.setVisibility(View.VISIBLE);
                tv_bottom.setText("暂停");
                saleServiceAdapter.setHandlePic(true);
                break;
            case 2:
            case 4:
                ll_bottom.setVisibility(View.GONE);
                break;
            case 3:
                ff_top_bt.setVisibility(View.VISIBLE);
                tv_top.setText("继续开工");
                ff_bottom_bt.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Shows only the call button with a phone icon, and opens the chat history for this record id
     * and type.
     */
    private void handleBuyCar() {
        ll_bottom.setVisibility(View.VISIBLE);
        ff_top_bt.setVisibility(View.GONE);
        ff_bottom_bt.setVisibility(View.VISIBLE);

        tv_bottom.setText("电话沟通");
        Drawable drawable = getResources().getDrawable(R.drawable.svg_call_sign);
        tv_bottom.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        addChatHistoryView.setVisibility(View.VISIBLE);
        addChatHistoryView.setChatPersonInfo(commonId, info_type);
    }

    /**
     * The button is offered only to the record's acceptor; when jDPersonFlag is set, it is
     * additionally required that roleIds contains a comma.
     */
    private void handleScanInfo() {
        ff_top_bt.setVisibility(View.GONE);
        rvList.setAdapter(new ListKeyValueAdapter(DateSet.getScanInfo(history)));

        if (MyApplication.jDPersonFlag) {
            if (MyApplication.roleIds.contains(",")) {
                handleShowBottom();
            } else {
                ll_bottom.setVisibility(View.GONE);
                ff_bottom_bt.setVisibility(View.GONE);
            }
        } else {
            handleShowBottom();
        }

        addChatHistoryView.setVisibility(View.GONE);
    }

    private void handleShowBottom() {
        // An empty or different acceptor id hides the bar, so only the user who accepted the
        // record can complete it.
        if (TextUtils.isEmpty(history.getUserId()) || !MyApplication.userId.equals(history.getUserId())) {
            ll_bottom.setVisibility(View.GONE);
            ff_bottom_bt.setVisibility(View.GONE);
            return;
        }

        ll_bottom.setVisibility(View.VISIBLE);
        ff_bottom_bt.setVisibility(View.VISIBLE);
        // Status "1" gives the "受理完成" button, which onClick turns into
        // updateServiceState(serviceId, 2); any other status hides the bar again.
        if (history.getStatus().equals("1")) {
            tv_bottom.setText("受理完成");
        } else {
            ll_bottom.setVisibility(View.GONE);
            ff_bottom_bt.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }
    }

    private void handleSaleCar() {
        ll_bottom.setVisibility(View.VISIBLE);
        ff_top_bt.setVisibility(View.GONE);
        ff_bottom_bt.setVisibility(View.VISIBLE);

        tv_bottom.setText("电话沟通");
        Drawable drawable = getResources().getDrawable(R.drawable.svg_call_sign);
        tv_bottom.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        addChatHistoryView.setVisibility(View.VISIBLE);
        addChatHistoryView.setChatPersonInfo(commonId, info_type);
    }

    private void handleLowerPrice() {
        // Call details come straight from the record here, because this path may skip
        // onHistoryInfo.
        this.callName = history.getName();
        this.callNum = history.getMobile();

        rvList.setAdapter(new ListKeyValueAdapter(DateSet.getLowerPriceLook(history)));
        ll_bottom.setVisibility(View.VISIBLE);
        ff_top_bt.setVisibility(View.GONE);
        ff_bottom_bt.setVisibility(View.VISIBLE);
        // Adds the right bottom button, whose click sends customer and store details to
        // H5Utils.formCommit.
        ff_bottom_bt_right.setVisibility(View.VISIBLE);

        tv_bottom.setText("电话沟通");
        Drawable drawable = getResources().getDrawable(R.drawable.svg_call_sign);
        tv_bottom.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        addChatHistoryView.setVisibility(View.VISIBLE);
        // The chat view uses the ack price id and the permission from the record, overriding the
        // value set in initView.
        addChatHistoryView.setChatPersonInfo(history.getAckPriceId(), info_type);
        addChatHistoryView.setCanHandle(history.getCanHandle());
    }

    private void handleOrderInfo() {
        if (history == null) {
            return;
        }

        // The refund button and the whole bottom bar appear only when the order is paid (status
        // "1") and the user is a leader.
        isOrderPay = history.getStatus().equals("1");
        boolean isLead = history.isLeaderFlag();

        rvList.setAdapter(new ListKeyValueAdapter(DateSet.getOrderListInfo(history)));
        ff_top_bt.setVisibility(isOrderPay && isLead ? View.VISIBLE : View.GONE);

        ll_bottom.setVisibility(isOrderPay && isLead ? View.VISIBLE : View.GONE);

        tv_top.setText("退款登记");
    }

    private void handlePaiInfo() {
        ll_bottom.setVisibility(View.VISIBLE);
        ff_top_bt.setVisibility(View.GONE);
        ff_bottom_bt.setVisibility(View.VISIBLE);

        tv_bottom.setText("电话沟通");
        Drawable drawable = getResources().getDrawable(R.drawable.svg_call_sign);
        tv_bottom.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        addChatHistoryView.setVisibility(View.VISIBLE);
        addChatHistoryView.setChatPersonInfo(commonId, info_type);
    }

    private void handleRongZiInfo() {
        //融资信息
        rvList.setAdapter(new ListKeyValueAdapter(DateSet.getRongZiCarInfo(null)));
        ll_bottom.setVisibility(View.VISIBLE);
        ff_top_bt.setVisibility(View.GONE);
        ff_bottom_bt.setVisibility(View.VISIBLE);

        tv_bottom.setText("电话沟通");
        Drawable drawable = getResources().getDrawable(R.drawable.svg_call_sign);
        tv_bottom.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onOrderInfo(History history) {
        if (history == null) {
            return;
        }
        this.history = history;
        handleOrderInfo();
    }

    @Override
    public void onLowerPriceInfo(History history) {
        if (history == null) {
            return;
        }
        this.history = history;
        handleLowerPrice();
    }

    @Override
    public void onHistoryInfo(History history) {
        List<ListKeyValueBean> dataList = new ArrayList<>();

        // A launch without a flag takes the permission from the loaded record, e.g. -1 becomes
        // whatever getCanHandle returns, and the chat view is updated to match.
        if (canHandle == -1) {
            canHandle = history.getCanHandle();
            addChatHistoryView.setCanHandle(canHandle);
        }

        switch (info_type) {
            case BUY_CAR:
                dataList = DateSet.getBuyCarInfo(history);
                break;
            case SALE_CAR:
                dataList = DateSet.getSaleCarInfo(history);
                break;
            case PAI_INFO:
                dataList = DateSet.getCarPaiZiXUn(history);
                break;
            case RONG_ZI:
                dataList = DateSet.getRongZiCarInfo(history);
                addChatHistoryView.setVisibility(View.VISIBLE);
                // Lease type 1 is passed to the chat view as "2", any other value as "0".
                addChatHistoryView.setCarType(history.getFinanceLeaseType() == 1 ? "2" : "0");
                addChatHistoryView.setChatPersonInfo(commonId, info_type);
                break;
        }

        // Stores the contact for the call button, which until now had nothing to dial.
        this.callNum = history.getMobile();
        this.callName = history.getName();
        rvList.setAdapter(new ListKeyValueAdapter(dataList));
    }

    @Override
    public void onScanInfo(History history) {
        if (history == null) {
            return;
        }
        this.history = history;
        handleScanInfo();
    }

    /**
     * 处理售后信息
     **/
    @Override
    public void onSaleServiceStep(ProcessStepBean step) {
        // A null step keeps the previous node and screen.
        if (step != null) {
            this.step = step;
            handleSaleService();
        }

    }

    @Override
    public void onImageCommitResult(List<ImageBean> list) {

        // Only the after-sale path creates the adapter, so this finishing step runs only there.
        if (saleServiceAdapter != null) {
            myQuestController.toFinishProcessNo(history.getAfterSaleId(), step.getNodeId(), list);
        }
    }

    @Override
    public void onCarComeResult() {
        onRefreshNode();
    }

    @Override
    public void onChangeStateSuccess() {
        // Tells other screens the task changed, then runs doBusiness again so the record and its
        // buttons reload from the server.
        EventBus.getDefault().post(new TaskChange());
        doBusiness();
    }

    @Override
    public void onPauseResult() {
        onRefreshNode();
    }

    @Override
    public void onReStartResult() {
        onRefreshNode();
    }

    @Override
    public void onFinishResult() {
        onRefreshNode();
    }

    @Subscribe
    public void onRefresh(TaskChange taskChange) {
        if (info_type == INFO_TYPE.ORDER_INFO) {
            finish();
        } else {
            onRefreshNode();
        }
    }

    @Override
    public void onToLastStep() {
        EventBus.getDefault().post(new ProcessChangeEvent());
        MToastUtils.showToast(null, "操作成功");
        finish();
    }

    @Override
    public void onJumpStep() {
        EventBus.getDefault().post(new ProcessChangeEvent());
        MToastUtils.showToast(null, "操作成功");
        finish();

    }

    /**
     * Posts the process change first, then asks for the node again; the answer arrives in
     * onSaleServiceStep.
     */
    private void onRefreshNode() {
        EventBus.getDefault().post(new ProcessChangeEvent());
        myQuestController.getShouHouInfo(step.getInstanceNodeId());
    }

    /**
     * 处理图片选择及页面返回的回调
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择请求
                case PictureConfig.CHOOSE_REQUEST:
                    // Each picture uses its compressed path when compressed, otherwise its cropped
                    // path; a null or empty result still hands the adapter an empty list.
                    List<LocalMedia> tempList = PictureSelector.obtainMultipleResult(data);
                    List<String> imgPathList = new ArrayList<>();
                    if (tempList != null && tempList.size() != 0) {
                        for (LocalMedia localMedia : tempList) {
                            imgPathList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getCutPath());
                        }
                    }

                    // Assumes the after-sale adapter exists, as only that screen offers picture
                    // selection.
                    saleServiceAdapter.setImageSelectImage(imgPathList);
                    break;
            }
        }

        // On this result the chat history is reloaded and other screens get a TaskChange.
        if (requestCode == 10021) {
            if (resultCode == 10022) {
                EventBus.getDefault().post(new TaskChange());
                refresh();
            }
        }
    }

    private void refresh() {
        // Guards the case where the result arrives before initView has bound the view.
        if (addChatHistoryView != null) {
            addChatHistoryView.refresh();
        }
    }
}

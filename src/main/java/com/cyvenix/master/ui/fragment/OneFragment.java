/*
 * Runs the home tab, which shows the user's profile, three task counters, a two-column service
 * grid for the selected counter, a notice badge and a QR scan flow for redeeming cards. initView
 * creates MyQuestController, and the controller reports back through the IHomeDateView callbacks.
 * onResume requests home data, user info and notice state, and initData asks for a version check.
 * A home result is kept in dataList, and selectIndex picks which entry refills the shared grid
 * list. A scan stores its card code in cardId and sends it for checking; when the check succeeds,
 * a confirm dialog sends that same cardId to toUseCard.
 */
package com.cyvenix.master.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.HomeGridRVAdapter;
import com.cyvenix.master.base.BaseFragment;
import com.cyvenix.master.bean.CommonDate;
import com.cyvenix.master.event.ProcessChangeEvent;
import com.cyvenix.master.ui.activity.MessageListActivity;
import com.cyvenix.master.utils.DateSet;
import com.cyvenix.master.utils.DialogUtils;
import com.cyvenix.master.utils.MLogUtils;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.glide.GlideApp;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.model.gson.HomeData;
import com.cyvenix.master.utils.mvc.model.gson.UserInfo;
import com.cyvenix.master.utils.mvc.model.gson.VersionBean;
import com.cyvenix.master.utils.mvc.view.IHomeDateView;
import com.cyvenix.master.utils.statusBar.MToastUtils;
import com.cyvenix.master.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import ljt.zyzy.com.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.Subscribe;

public class OneFragment extends BaseFragment implements View.OnClickListener, IHomeDateView, OnRefreshListener {
    private TextView tvNum1, tvNum2, tvNum3;
    private ImageView iv_icon, iv_scan;
    private CircleImageView ivPhoto;
    private TextView tvName, tvStore, tvDes;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list handed to the grid adapter; switchTab clears and refills it in place so the
     * adapter keeps the same reference.
     */
    private List<CommonDate> list = new ArrayList<>();
    private RecyclerView recyclerView;

    private MyQuestController myQuestController;
    private HomeGridRVAdapter adapter;
    /**
     * Holds the three indicator views in tab order 0, 1, 2, so index i must match the counter that
     * sets selectIndex to i.
     */
    private List<View> indics = new ArrayList<>();
    /**
     * Selected counter tab, from 0 to 2; it starts at 0, so the first accepted home result fills
     * the grid from the first entry.
     */
    private int selectIndex = 0;
    /**
     * Last home result with exactly three entries; while it is null or empty, switchTab returns
     * without changing anything.
     */
    private List<HomeData> dataList;
    /**
     * Card code from the last accepted scan, kept so the confirm dialog can pass it to toUseCard
     * after the check callback.
     */
    private String cardId;

    @Override
    protected void initView(View view) {
        setStatusBarHeightView(view.findViewById(R.id.tv_status));
        recyclerView = view.findViewById(R.id.rv_recyclerView);
        iv_icon = view.findViewById(R.id.iv_icon);
        smartRefreshLayout = view.findViewById(R.id.smartLayout);
        iv_scan = view.findViewById(R.id.iv_scan);
        smartRefreshLayout.setOnRefreshListener(this);
        // With nested scrolling off, the grid scrolls with the surrounding refresh layout instead
        // of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new HomeGridRVAdapter(list);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.ll_task_wait).setOnClickListener(this);
        view.findViewById(R.id.ll_task_staring).setOnClickListener(this);
        view.findViewById(R.id.ll_task_over).setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        view.findViewById(R.id.ff_ling).setOnClickListener(this);

        indics.add(view.findViewById(R.id.tv_indic_1));
        indics.add(view.findViewById(R.id.tv_indic_2));
        indics.add(view.findViewById(R.id.tv_indic_3));

        ivPhoto = view.findViewById(R.id.iv_photo);
        tvName = view.findViewById(R.id.tv_name);
        tvStore = view.findViewById(R.id.tv_shop);
        tvDes = view.findViewById(R.id.tv_zhiwei);

        tvNum1 = view.findViewById(R.id.tv_wait_num);
        tvNum2 = view.findViewById(R.id.tv_staring_num);
        tvNum3 = view.findViewById(R.id.tv_over_num);

        // onResume checks this field for null, so requests start only after initView has run.
        myQuestController = new MyQuestController(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_one;
    }

    @Override
    protected void uservisiblehint() {

    }

    @Override
    protected void hideuservisible() {

    }

    @Override
    protected void initData() {
        myQuestController.checkVersion(MyUtils.getVersionCode(getActivity()));
    }

    /**
     * Moves the visible indicator to selectIndex and refills the grid from that tab's service
     * list. Example: selectIndex 1 with three entries shows the second indicator and converts
     * dataList.get(1).getServiceList() through DateSet.
     */
    private void switchTab() {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        for (View view : indics) {
            view.setVisibility(View.INVISIBLE);
        }
        indics.get(selectIndex).setVisibility(View.VISIBLE);
        // This bound check guards only the data lookup; the indicator lookup above already relies
        // on selectIndex being below 3.
        if (selectIndex < dataList.size()) {
            list.clear();
            list.addAll(DateSet.getHomeGridData(dataList.get(selectIndex).getServiceList()));
        }
        // The adapter gets the tab index along with the data, so it can draw items differently per
        // tab.
        adapter.setType(selectIndex);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_task_wait:
                selectIndex = 0;
                switchTab();
                break;
            case R.id.ll_task_staring:
                selectIndex = 1;
                switchTab();
                break;
            case R.id.ll_task_over:
                selectIndex = 2;
                switchTab();
                break;
            case R.id.iv_scan:
                goScan();
                break;
            case R.id.ff_ling:
                MessageListActivity.lunchActivity(getActivity());
                break;
        }
    }

    private void goScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // Request code 12345 must match the check in onActivityResult.
        startActivityForResult(intent, 12345);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the scan request that carries an intent.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK && null != data) {
            String codedContent = data.getStringExtra("codedContent");
            MLogUtils.i("JSONSNS" + codedContent);
            // Content must begin with the fixed custom prefix; anything else shows a toast with
            // the raw text and stops.
            if (!codedContent.startsWith("URL://hexiejiankang/custom?")) {
                MToastUtils.showToast(getActivity(), "非内部链接：" + codedContent);
                return;
            }
            // Needs exactly two parts, so content without the parameter, or with it twice, is
            // dropped silently. Example: prefix + "cvcCardCode=AB12" gives cardId "AB12"; any text
            // after the code, such as "&x=1", stays part of cardId.
            String[] split = codedContent.split("cvcCardCode=");
            if (split.length != 2) {
                return;
            }
            cardId = split[1];
            myQuestController.toCheckCard(split[1]);
        }

    }

    /**
     * Builds the confirm dialog shown after a card check succeeds; confirming sends cardId to
     * toUseCard, and cancelling does nothing.
     */
    private void showDialog() {
        DialogUtils.CommonDialogBean commonDialogBean = new DialogUtils.CommonDialogBean();
        commonDialogBean.setTitle("核销确认");
        commonDialogBean.setContent("确定使用此卡券？");
        commonDialogBean.setLeft("取消");
        commonDialogBean.setRight("确定");
        DialogUtils.showCommentDialog(getActivity().getSupportFragmentManager(), commonDialogBean, new DialogUtils.IClickResultListener() {
            @Override
            public void onClickSure(Object data) {
                myQuestController.toUseCard(cardId);
            }

            @Override
            public void onClickQuit(Object data) {

            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        // Any failed request ends the pull-to-refresh animation, so the spinner does not stay on
        // after an error.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onUserInfoResult(UserInfo userInfo) {
        // The avatar loads only while an activity is attached; the text fields below update either
        // way.
        if (getActivity() != null) {
            GlideApp.with(getActivity())
                    .load(userInfo.getAvatar())
                    .placeholder(R.drawable.img_person_moren)
                    .into(ivPhoto);
        }
        // With a null or empty role list, the scan button's visibility is left as it was.
        if (userInfo.getRoleIdList() != null && userInfo.getRoleIdList().size() != 0) {
            // only role "8" may scan cards
            boolean isRong = userInfo.getRoleIdList().contains("8");
            ((View) iv_scan.getParent()).setVisibility(isRong ? View.VISIBLE : View.GONE);
        }
        tvName.setText(userInfo.getUserName());
        tvStore.setText(userInfo.getStoreName());
        tvDes.setText(userInfo.getRoleName());
    }

    @Override
    public void onHomeInfo(List<HomeData> dataList) {
        // Only exactly three entries are accepted, one per counter in order. Any other size leaves
        // the counters, grid and stored dataList unchanged, but the refresh still finishes.
        if (dataList != null && dataList.size() == 3) {
            // Appending "" turns the number into text, because TextView.setText(int) would treat
            // it as a resource id.
            tvNum1.setText(dataList.get(0).getTotalNum() + "");
            tvNum2.setText(dataList.get(1).getTotalNum() + "");
            tvNum3.setText(dataList.get(2).getTotalNum() + "");
            this.dataList = dataList;
            // Reuses the current selectIndex, so after a refresh the grid stays on the tab the
            // user had picked.
            switchTab();
        }
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onCardHandleSuccess() {
        showDialog();
    }

    @Override
    public void onCardUseSuccess() {
        MToastUtils.showToast(null, "使用成功");
    }

    @Override
    public void onHasNotice(boolean result) {
        iv_icon.setVisibility(result ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckVersion(VersionBean version) {
        // The update dialog appears when isUpdate equals 0; isForceupdate equal to 1 passes true
        // for the forced flag.
        if (version.getIsUpdate() == 0) {
            DialogUtils.showDialogVersion(getActivity(), version.getNewVersionContent(), version.getApkUrl(), version.getIsForceupdate() == 1);
        }
    }

    /**
     * A posted ProcessChangeEvent reloads only the home data, not the user info or notice state.
     */
    @Subscribe
    public void refresh(ProcessChangeEvent changeEvent) {
        myQuestController.getHomeInfo();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner is stopped later by onHomeInfo or onError, not here.
        myQuestController.getHomeInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so returning from another screen reloads counters,
        // profile and notice badge.
        if (myQuestController != null) {
            myQuestController.getHomeInfo();
            myQuestController.getUserInfo();
            myQuestController.hasIsNotice();
        }
    }
}

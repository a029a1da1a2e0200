/*
 * Drives the personal-center screen. initView creates the controller, loads the settings rows from
 * DateSet and binds the views; initDate wraps those same rows in SetMeItemAdapter and fills in the
 * cache size. onResume asks the controller for the profile, and onUserInfoResult writes it into
 * the header and rows 0 and 2. Clicks lead to a logout confirmation, avatar picking, account
 * deregistration or a per-row action. A picked avatar comes back through onActivityResult, is
 * uploaded, then saved with updateUserImage, after which the profile is reloaded. Callbacks that
 * refresh the list need setMeItemAdapter, which is assigned only in initDate.
 */
package com.cyvenix.master.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.SetMeItemAdapter;
import com.cyvenix.master.base.BaseFragment;
import com.cyvenix.master.bean.JsNeedBean;
import com.cyvenix.master.bean.KeyValue;
import com.cyvenix.master.bean.UPDATE_TYPE;
import com.cyvenix.master.event.LoginOutEvent;
import com.cyvenix.master.receiver.AliServiceUtils;
import com.cyvenix.master.ui.activity.LoginActivity;
import com.cyvenix.master.ui.activity.UnRegistAccountActivity;
import com.cyvenix.master.ui.activity.UpdateAccountInfoActivity;
import com.cyvenix.master.utils.DataCleanManager;
import com.cyvenix.master.utils.DateSet;
import com.cyvenix.master.utils.DialogUtils;
import com.cyvenix.master.utils.MLogUtils;
import com.cyvenix.master.utils.MStringUtils;
import com.cyvenix.master.utils.MyPermission;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.SharedPreferencesUtil;
import com.cyvenix.master.utils.glide.GlideApp;
import com.cyvenix.master.utils.js.H5Utils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.StringUrl;
import com.cyvenix.master.utils.mvc.model.gson.ImageInfo;
import com.cyvenix.master.utils.mvc.model.gson.UserInfo;
import com.cyvenix.master.utils.mvc.model.gson.VersionBean;
import com.cyvenix.master.utils.mvc.view.IPersionView;
import com.cyvenix.master.utils.picture.PictureUtils;
import com.cyvenix.master.utils.statusBar.MToastUtils;
import com.cyvenix.master.view.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FourFragment extends BaseFragment implements View.OnClickListener, IPersionView {
    private CircleImageView ivPhoto;
    private TextView tvName;
    private TextView tvDes;
    private RecyclerView recyclerView;
    /**
     * Rows are shared with the adapter and addressed by position: 0 holds the account, 2 the
     * masked phone and 3 the cache size. The item-click switch in initDate relies on the same
     * positions.
     */
    private List<KeyValue> listItem = null;
    private SetMeItemAdapter setMeItemAdapter;
    private MyQuestController myQuestController;
    private TextView tv_unregist;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_four;
    }

    @Override
    protected void initData() {
        initDate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched on every resume, so changes made in UpdateAccountInfoActivity
        // appear when the user returns.
        myQuestController.getUserInfo();
    }

    @Override
    protected void initView(View view) {
        myQuestController = new MyQuestController(this);
        // The adapter is not created here; initDate later wraps this same list instance, so edits
        // to listItem show after notifyDataSetChanged.
        listItem = DateSet.getMeSetDate(getActivity());
        setStatusBarHeightView(view.findViewById(R.id.tv_status));
        ivPhoto = view.findViewById(R.id.iv_photo);
        ivPhoto.setOnClickListener(this);
        tvName = view.findViewById(R.id.tv_name);
        tvDes = view.findViewById(R.id.tv_des);
        recyclerView = view.findViewById(R.id.rv_recyclerView);
        Button bt_exit = view.findViewById(R.id.bt_quit);
        bt_exit.setOnClickListener(this);
        //注销
        tv_unregist = view.findViewById(R.id.tv_unregist);
        tv_unregist.setOnClickListener(this);
        // Nested scrolling is disabled so the list moves with its scrolling parent instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void hideuservisible() {

    }

    @Override
    protected void uservisiblehint() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_quit:
                DialogUtils.CommonDialogBean bean = new DialogUtils.CommonDialogBean();
                bean.setTitle("退出登录");
                bean.setContent("是否退出登录?");
                bean.setLeft("取消");
                bean.setRight("确认");
                // Only the confirm button acts: it passes the stored LoginType to toLoginOut.
                // Local session cleanup waits for onLoginOutSuccess, and cancel does nothing.
                DialogUtils.showCommentDialog(getActivity().getSupportFragmentManager(), bean, new DialogUtils.IClickResultListener() {
                    @Override
                    public void onClickSure(Object value) {
                        String loginType = (String) SharedPreferencesUtil.getData(getActivity(), "LoginType", "");
                        myQuestController.toLoginOut(loginType);
                    }

                    @Override
                    public void onClickQuit(Object value) {

                    }
                });

                break;
            case R.id.iv_photo:
                // The image picker is started from the permission callback, and the chosen image
                // comes back through onActivityResult.
                MyPermission.requestCameraPermission(getActivity(), new MyPermission.IRequestPermissionListener() {
                    @Override
                    public void requestPermissionResult(boolean result) {
                        PictureUtils.selectImage(FourFragment.this);
                    }
                });
                break;
            case R.id.tv_unregist:
                UnRegistAccountActivity.lunchActivity(getActivity());
                break;
        }
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onUserInfoResult(UserInfo userInfo) {
        GlideApp.with(this).load(userInfo.getAvatar()).placeholder(R.drawable.img_person_moren).
                into(ivPhoto);
        tvName.setText(userInfo.getUserName());
        tvDes.setText(userInfo.getStoreName());
        listItem.get(0).setValue(userInfo.getAccount());
        String phone = MStringUtils.check(userInfo.getPhone());
        // The phone is masked only when it has at least 11 characters. Characters 0 to 2 are kept,
        // followed by seven asterisks and the character at index 10. For example, 13812345678
        // becomes 138*******8; shorter values are shown unchanged.
        String phone_half = phone.length() < 11 ? phone : phone.substring(0, 3) + "*******" + phone.substring(10, 11);
        listItem.get(2).setValue(phone_half);
        // This depends on setMeItemAdapter, so initDate must already have run.
        setMeItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoginOutSuccess() {
        //账户登出需要解除账户绑定
        AliServiceUtils.unBindAccount();
        // The order is: unbind push, broadcast LoginOutEvent, clear the stored session and
        // LoginType, clear the in-memory platform token, and only then open LoginActivity and
        // finish the host activity.
        EventBus.getDefault().post(new LoginOutEvent());
        SharedPreferencesUtil.loginOut(getActivity());
        SharedPreferencesUtil.saveData(getActivity(), "LoginType", "");
        MyApplication.platformToken = "";
        LoginActivity.lunchActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onCommitImageResult(ImageInfo imageResult) {
        // The uploaded URL is shown at once, then saved to the profile. Success calls
        // onUpdateUserInfoSuccess, which reloads the profile.
        GlideApp.with(this).load(imageResult.getNormalFile().getFileUrl()).placeholder(R.drawable.img_person_moren).
                into(ivPhoto);
        myQuestController.updateUserImage(imageResult.getNormalFile().getFileUrl());
    }

    @Override
    public void onUpdateUserInfoSuccess() {
        myQuestController.getUserInfo();
    }

    @Override
    public void onCheckVersion(VersionBean bean) {
        // An isUpdate of 0 opens the update dialog, which is forced when isForceupdate is 1; any
        // other value shows the up-to-date toast.
        if (bean.getIsUpdate() == 0) {
            DialogUtils.showDialogVersion(getActivity(), bean.getNewVersionContent(), bean.getApkUrl(), bean.getIsForceupdate() == 1);
        } else {
            MToastUtils.showToast(null, "已是最新版本");
        }
    }

    /**
     * 个人中心数据
     */
    public void initDate() {
        setMeItemAdapter = new SetMeItemAdapter(listItem);
        recyclerView.setAdapter(setMeItemAdapter);
        setMeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0, the account row, has no action. 1 and 2 open password and mobile
                // verification, 3 clears the cache, 4 checks the version code against the server,
                // and 5 to 7 open H5 pages.
                switch (position) {
                    case 1:
                        UpdateAccountInfoActivity.lunchActivity(getActivity(), UPDATE_TYPE.PWD_CHECK);
                        break;
                    case 2:
                        UpdateAccountInfoActivity.lunchActivity(getActivity(), UPDATE_TYPE.MOBILE_CHECK);
                        break;
                    case 3:
                        clearCatch();
                        break;
                    case 4:
                        myQuestController.checkVersion(MyUtils.getVersionCode(getActivity()));
                        break;
                    case 5:
                        //跳转H5 个人隐私
                        H5Utils.goGeRenYinSi(getActivity());
                        break;
                    case 6:
                        //跳转H5 隐私
                        H5Utils.goYinSi(getActivity());
                        break;
                    case 7:
                        //关于我们
                        String version = MyUtils.getVersion(getActivity());
                        JsNeedBean aboutBean = new JsNeedBean();
                        aboutBean.setVersion("V" + version);
                        // The about-us URL is StringUrl.about_us formatted with the raw version
                        // name, while the bean carries the same version with a "V" prefix.
                        H5Utils.lookInfo(getActivity(), aboutBean, String.format(StringUrl.about_us, version), "");
                        break;
                }
            }
        });
        // Row 3 gets the current cache size as soon as the list is built.
        updateCatch();

    }

    private void updateCatch() {
        // Any failure while measuring the cache is only printed, and row 3 keeps its previous
        // value.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            Log.i("catchm", totalCacheSize);
            listItem.get(3).setValue(totalCacheSize);
            setMeItemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearCatch() {
        // The activity is captured before the thread starts, so the background work does not call
        // getActivity later. Clearing runs off the main thread, and updateCatch is posted back to
        // the UI thread because it touches the adapter.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.clearAllCache(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCatch();
                    }
                });
            }
        }).start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath = "";
        // Only a successful result from the picker request is handled. The compressed path of the
        // first item is preferred, otherwise its crop path is used, and that path is passed to the
        // upload.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.get(0) != null) {
                LocalMedia realImage = selectList.get(0);
                if (realImage.isCompressed()) {
                    imagePath = realImage.getCompressPath();
                } else {
                    imagePath = realImage.getCutPath();
                }
                MLogUtils.i(imagePath);
                MLogUtils.i(realImage.getPath());
            }
            myQuestController.toCommitPersonImage(imagePath);
        }
    }
}

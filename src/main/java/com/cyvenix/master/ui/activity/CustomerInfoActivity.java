/*
 * Shows one customer's tracking page: avatar, name and phone, tag labels, a status line and a tab
 * pager of history lists. Three ids from the launch bundle drive everything. initView builds one
 * UserTypeListFragment per tab title and immediately requests the customer info, and
 * onCustomerInfo fills the header and caches the CustomerBean. Header clicks open the call dialog,
 * the H5 car form, the status picker, the car list or the tag editor. Returning from the status
 * picker (onActivityResult) or a ChangeTag event (onRefreshInfo) reloads the info.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.VP2SelectCarAdapter;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.bean.CustomerBean;
import com.cyvenix.master.bean.CustomerState;
import com.cyvenix.master.bean.CustomerTag;
import com.cyvenix.master.bean.JsNeedBean;
import com.cyvenix.master.event.ChangeTag;
import com.cyvenix.master.ui.fragment.UserTypeListFragment;
import com.cyvenix.master.utils.CallUtils;
import com.cyvenix.master.utils.glide.GlideApp;
import com.cyvenix.master.utils.js.H5Utils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.ICustomerInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 客户详情界面
 */
public class CustomerInfoActivity extends BaseActivity implements ICustomerInfoView {
    /**
     * These bundle keys must match the ones read back in initParams.
     */
    public static void lunchActivity(Activity activity, String customerId, String storeId, String csUid) {
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        bundle.putString("storeId", storeId);
        bundle.putString("csUid", csUid);
        Intent intent = new Intent(activity, CustomerInfoActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private String customerId;
    private String storeId;
    private String csUid;
    private String customerName;
    private String mobile;
    /**
     * Tab titles from the history_tab array; each title gets one tab and one fragment.
     */
    private String[] titles;

    private LabelsView labelsView;
    private ViewPager2 viewPager2;
    private TabLayout tabLayout;
    private TextView tv_state;
    private TextView tvNameInfo;
    private ImageView ivHeader;
    private MyQuestController myQuestController;

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_customer_info;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        normalTitleView.setTitle("客户跟踪");
        normalTitleView.setRightText("客户车辆", this::onClick);
        labelsView = findViewById(R.id.labels);
        viewPager2 = findViewById(R.id.vp2);
        tabLayout = findViewById(R.id.tabLayout);
        tv_state = findViewById(R.id.tv_state);
        tvNameInfo = findViewById(R.id.tv_name);
        ivHeader = findViewById(R.id.iv_image);
        findViewById(R.id.ff_compare_car).setOnClickListener(this::onClick);
        findViewById(R.id.ff_bottom_one).setOnClickListener(this::onClick);
        findViewById(R.id.ll_custom_state).setOnClickListener(this::onClick);
        findViewById(R.id.tv_to_sign_change).setOnClickListener(this::onClick);
        // Titles must be loaded before initTabVP2Date, which returns without building tabs while
        // titles is null.
        titles = getResources().getStringArray(R.array.history_tab);
        initTabVP2Date();
        // Loads the customer as soon as the views exist, so customerId, storeId and csUid must
        // already be set by initParams. The null argument is not used.
        onRefreshInfo(null);
    }

    /**
     * The customer's current statuses as CustomerState entries, rebuilt on every onCustomerInfo
     * call.
     */
    private List<CustomerState> select = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * EventBus handler for ChangeTag, such as the event CustomerSignSetActivity posts in
     * onDestroy. The event's contents are ignored and the whole customer info is requested again.
     */
    @Subscribe
    public void onRefreshInfo(ChangeTag changeTag) {
        myQuestController.getCustomerInfo(customerId, storeId, csUid);
    }

    @Override
    public void initParams(Bundle bundle) {
        customerId = bundle.getString("customerId");
        storeId = bundle.getString("storeId");
        csUid = bundle.getString("csUid");
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ff_bottom_one://电话
                // customerName and mobile stay null until onCustomerInfo has run.
                CallUtils.getInstance().setPersonInfo(customerName, mobile, null).callPhoneDialog(this);
                break;
            case R.id.ff_compare_car://车辆
                // customer info may not be loaded yet
                if (customerBean == null) break;
                // The store passed to the H5 form comes from MyApplication, not from this screen's
                // storeId. The customer's id, name and mobile come from the cached bean.
                JsNeedBean jsNeedBean = new JsNeedBean();
                jsNeedBean.setStoreId(MyApplication.storeId);
                jsNeedBean.setStoreName(MyApplication.storeName);
                jsNeedBean.setCustomerId(customerBean.getCustomerId());
                jsNeedBean.setCustomerName(customerBean.getCustomerName());
                jsNeedBean.setCustomerMobile(customerBean.getMobile());
                H5Utils.formCommit(this, 5, jsNeedBean);
                break;
            case R.id.ll_custom_state://状态
                if (customerBean == null) break;
                // Started for result with request code 10021; onActivityResult reloads only when
                // it finishes with result 10022.
                CustomerStateListActivity.lunchActivity(this, customerBean);
                break;
            case R.id.tv_right://客户车辆列表
                CustomerCarListActivity.lunchActivity(this, customerId);
                break;
            case R.id.tv_to_sign_change:
                CustomerSignSetActivity.lunchActivity(this, customerId, storeId);
                break;
        }
    }

    private void initTabVP2Date() {
        if (titles == null) return;
        VP2SelectCarAdapter adapter = new VP2SelectCarAdapter(this);
        // Tabs and fragments are added in array order. Fragment i receives its index as a string
        // ("0", "1", ...) along with the customer and store ids.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
            adapter.addFragment(UserTypeListFragment.newInstance("" + i, customerId, storeId));
        }
        viewPager2.setAdapter(adapter);
        // The mediator relabels the tabs from titles by position, keeping the tab strip and the
        // pager pages in step.
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles[position]);
            }
        }).attach();
        // Pager state saving is turned off, so its page state is not restored on recreation.
        // Setting the offscreen limit to the page count keeps every page alive; for example, 3
        // titles keep all 3 fragments created.
        viewPager2.setSaveEnabled(false);
        viewPager2.setOffscreenPageLimit(adapter.getItemCount());
        // Selects the first tab explicitly; this requires titles to hold at least one entry.
        tabLayout.getTabAt(0).select();
    }

    /**
     * The last loaded customer. It stays null until onCustomerInfo succeeds, which is why the car
     * and status clicks check it first.
     */
    private CustomerBean customerBean;

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onCustomerInfo(CustomerBean customerBean) {
        // A null result keeps the previous display and the previously cached bean.
        if (customerBean == null) return;
        this.customerBean = customerBean;
         GlideApp.with(this).load(customerBean.getHeadPortait())
                .placeholder(R.drawable.img_person_moren).into(ivHeader);
        customerName = customerBean.getCustomerName();
        mobile = customerBean.getMobile();
        tvNameInfo.setText(customerName + "  " + mobile);
        List<CustomerTag> labels = customerBean.getCustomerTag();
        List<String> strings = new ArrayList<>();
        // A missing or empty tag list yields an empty label set, which clears any labels shown
        // before.
        if (labels != null && labels.size() != 0) {
            for (CustomerTag customerTag : labels) {
                strings.add(customerTag.getTagValue());
            }
        }
        labelsView.setLabels(strings);
        // Cleared first so repeated loads replace the statuses instead of appending duplicates.
        select.clear();
        List<CustomerTag> status = customerBean.getCustomerStatus();
        StringBuilder builder = new StringBuilder();
        if (status != null && status.size() != 0) {
            for (int i = 0; i < status.size(); i++) {
                CustomerTag customerTag = status.get(i);
                builder.append(customerTag.getTagValue());
                // The separator goes only between values; statuses A, B, C show as "A  |  B  |
                // C".
                if (i < status.size() - 1) {
                    builder.append("  |  ");
                }
                // Each status tag also becomes a CustomerState, with the tag id as value and the
                // tag text as label. CustomerStateListActivity uses the same mapping for its
                // preselection.
                CustomerState customerState = new CustomerState();
                customerState.setDictValue(customerTag.getTagId());
                customerState.setDictLabel(customerTag.getTagValue());
                select.add(customerState);
            }
        }
        tv_state.setText(builder.toString());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10021 is the request code the status picker is started with, and 10022 is the result it
        // sets after a successful save. Backing out without saving does not reload.
        if (requestCode == 10021 && resultCode == 10022) {
            myQuestController.getCustomerInfo(customerId, storeId, csUid);
        }
    }
}

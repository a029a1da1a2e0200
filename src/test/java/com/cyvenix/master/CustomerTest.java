/*
 * Robolectric tests for the customers tab: list paging and search, the customer detail with one
 * history tab per business type, calling, the compare form page, tag editing, state selection and
 * the car list. Most tests go through openCustomer: it signs in as lina, opens tab 2, searches a
 * name, opens the first row's detail and keeps the MainActivity in the main field. Refresh and
 * load-more run through animations and network calls, so the list helpers advance time with
 * waitList and passTime. Server-side effects are checked by reloading the detail screen; api()
 * posts straight to the server where an H5 page would post on its own.
 */
package com.cyvenix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.master.ui.activity.CustomerCarListActivity;
import com.cyvenix.master.ui.activity.CustomerInfoActivity;
import com.cyvenix.master.ui.activity.CustomerSignSetActivity;
import com.cyvenix.master.ui.activity.CustomerStateListActivity;
import com.cyvenix.master.ui.activity.ListInfoActivity;
import com.cyvenix.master.ui.activity.MainActivity;
import com.cyvenix.master.ui.activity.ProcessActivity;
import com.cyvenix.master.ui.activity.WebActivity;
import com.cyvenix.master.ui.fragment.ThreeFragment;
import com.cyvenix.master.ui.fragment.UserTypeListFragment;
import com.cyvenix.master.utils.js.JsToAndroid;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 客户页签：列表、搜索、详情、标签、状态、车辆 */
public class CustomerTest extends AppTest {
    /**
     * Set by customersTab and read by openCustomer to find the started detail screen; JUnit makes
     * a new instance per test, so it never carries over.
     */
    private MainActivity main;

    @Test
    public void listPagesAndSearchesByName() {
        View tab = customersTab();
        RecyclerView rv = tab.findViewById(R.id.rv_icon);
        SmartRefreshLayout refresh = tab.findViewById(R.id.smartLayout);
        // The first page holds 10 rows, and the seeded row pairs show each customer name followed
        // by its labels.
        assertEquals(10, count(rv));
        assertTrue(texts(tab), texts(tab).contains("周明|VIP 老客户|吴芳|准时保养|"));
        // autoLoadMore returns true when it starts loading, which means more pages are still
        // expected.
        assertTrue(refresh.autoLoadMore());
        waitList();
        assertEquals(12, count(rv));               // 第 2 页 2 条，接在后面
        assertFalse(refresh.autoLoadMore());       // 不足 10 条是最后一页

        // Searching "郑" leaves one customer, an unknown name leaves none plus the empty text, and
        // an empty search restores the first unfiltered page.
        search(tab, "郑");
        assertEquals(1, count(rv));
        assertTrue(texts(tab), texts(tab).contains("郑浩|二手车置换|"));
        search(tab, "无此人");
        assertEquals(0, count(rv));
        assertTrue(texts(tab).contains("暂无数据"));
        search(tab, "");
        assertEquals(10, count(rv));
        assertTrue(refresh.autoLoadMore());        // 又能翻页，且不带搜索词
        waitList();
        assertEquals(12, count(rv));
    }

    @Test
    public void detailShowsCustomerAndOneHistoryTabPerType() {
        // Detail for 周明, reached by searching the name and opening the first row.
        CustomerInfoActivity info = openCustomer("周明");
        String s = screen(info);
        // The header joins name and mobile, then the states separated by "  |  ", then the labels.
        assertTrue(s, s.contains("周明  13900000001|客户状态:|意向客户  |  保有客户|VIP|老客户|"));
        assertEquals("VIP|老客户|", texts(info.findViewById(R.id.labels)));
        assertTrue(((ImageView) info.findViewById(R.id.iv_image)).getDrawable() != null);
        TabLayout tabs = info.findViewById(R.id.tabLayout);
        // Twelve history tabs, one per business type, with index 11 being "扫码入店".
        assertEquals(12, tabs.getTabCount());
        assertEquals("扫码入店", tabs.getTabAt(11).getText());
        // 周明在各业务里的记录数 (试驾 售后 救援 车险 验车 车牌 买车 卖车 意向金 融资 底价 扫码)
        int[] rows = {1, 1, 1, 0, 1, 0, 2, 0, 1, 0, 1, 1};
        // For each tab index the row count must equal rows[i], and the empty view shows exactly
        // when it is 0; e.g. index 6 expects 2 rows and index 3 the empty view.
        for (int i = 0; i < rows.length; i++) {
            View page = historyTab(info, i);
            assertEquals("tab " + i, rows[i], count(page.findViewById(R.id.rv_car_list)));
            assertEquals("tab " + i, rows[i] == 0, page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        }
        assertNull(toast());                       // 没有哪个页签被服务器拒绝

        View drive = historyTab(info, 0);
        assertTrue(texts(drive), texts(drive).contains("帕萨特2024款 330TSI 豪华版|状态:待开始\n创建时间:2025-05-16 14:10:00|"));
        // A test-drive row opens ProcessActivity with foreignId td1 and serviceType "0".
        row(drive.findViewById(R.id.rv_car_list), 0).performClick();
        Intent process = shadowOf(info).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals("td1", process.getStringExtra("foreignId"));
        assertEquals("0", process.getStringExtra("serviceType"));

        View buy = historyTab(info, 6);
        assertTrue(texts(buy), texts(buy).contains("状态:已完成\n创建时间:2025-04-30 09:00:00|"));

        View scan = historyTab(info, 11);
        assertTrue(texts(scan), texts(scan).contains("扫码进店|状态:已完成"));
        // A scan-tab row opens ListInfoActivity with commonId sv4, whose screen shows 刘洋.
        row(scan.findViewById(R.id.rv_car_list), 0).performClick();
        ListInfoActivity detail = next(info, ListInfoActivity.class);
        assertEquals("sv4", detail.getIntent().getStringExtra("commonId"));
        assertTrue(screen(detail), screen(detail).contains("刘洋"));
    }

    @Test
    public void callOpensTheDialogAndDialsTheCustomer() {
        // CALL_PHONE is granted so a confirmed call starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CustomerInfoActivity info = openCustomer("吴芳");
        // ff_bottom_one opens the call dialog with the customer's name and number; tv_sure then
        // dials that number.
        click(info, R.id.ff_bottom_one);
        assertTrue(dialogText(), dialogText().contains("吴芳|13900000002|"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void compareFormOpensItsPageAndCommitReloadsTheDetail() throws Exception {
        CustomerInfoActivity info = openCustomer("周明");
        click(info, R.id.ff_compare_car);
        WebActivity web = next(info, WebActivity.class);
        // jsNeedBean is serialized back to JSON with Gson to check that the customer fields reach
        // the page.
        String bean = new Gson().toJson(web.getIntent().getSerializableExtra("jsNeedBean"));
        assertTrue(bean, bean.contains("\"customerId\":\"c1\",\"customerName\":\"周明\",\"customerMobile\":\"13900000001\""));
        // The WebView is found by a depth-first search of the decor view rather than through a
        // fixed layout path.
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/h5/#/formItem?type=men&idValue=5"));

        // 表单页提交（它自己调服务器），再调 android.commitSuccess
        api("/api/cloud/app/carbase/storeCustomer/addCustomerTag", "customerId=c1&storeId=s1&tagValue=%E5%AF%B9%E6%AF%94%E8%BF%87&tagType=1");
        ((JsToAndroid) shadowOf(webView).getJavascriptInterface("android")).commitSuccess("提交成功");
        settle();
        assertEquals("提交成功", toast());
        assertTrue(web.isFinishing());
        assertEquals(10022, shadowOf(web).getResultCode());
        // Robolectric does not hand results back by itself, so receiveResult passes the web
        // screen's code to the detail screen, which then reloads and shows the new tag 对比过.
        shadowOf(info).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        settle();
        assertTrue(screen(info), screen(info).contains("|VIP|老客户|对比过|"));
    }

    @Test
    public void tagsAddAndDeleteAndTheDetailFollows() {
        CustomerInfoActivity info = openCustomer("周明");
        click(info, R.id.tv_to_sign_change);
        // open keeps the controller so the sign screen can later be driven through onDestroy.
        ActivityController<CustomerSignSetActivity> c = open(info, CustomerSignSetActivity.class);
        CustomerSignSetActivity sign = c.get();
        RecyclerView rv = sign.findViewById(R.id.rv_list);
        assertTrue(screen(sign), screen(sign).contains("VIP|") && screen(sign).contains("老客户|"));

        // With an empty field the screen toasts locally; with "  " the request goes out and the
        // server's refusal message is toasted, leaving the list at 2.
        click(sign, R.id.tv_add);                  // 空的：本地提示，不请求
        assertEquals("请先输入内容", toast());
        type(sign, R.id.et_input_sign, "  ");
        click(sign, R.id.tv_add);                  // 服务器拒绝：提示其消息，列表不变
        assertEquals("标签内容不能为空", toast());
        assertEquals(2, count(rv));
        type(sign, R.id.et_input_sign, "置换意向");
        // A successful add adds a row, giving 3, and clears the input.
        click(sign, R.id.tv_add);
        assertEquals(3, count(rv));
        assertEquals("", ((EditText) sign.findViewById(R.id.et_input_sign)).getText().toString());
        // tv_quit on row 0 deletes VIP, leaving 2.
        row(rv, 0).findViewById(R.id.tv_quit).performClick(); // 删 VIP
        settle();
        assertEquals(2, count(rv));

        // finish() alone runs no lifecycle callbacks under the controller; the explicit pause,
        // stop and destroy below do.
        sign.finish();
        c.pause().stop().destroy();                // 离开时发 ChangeTag，详情重新加载
        settle();
        assertEquals("老客户|置换意向|", texts(info.findViewById(R.id.labels)));
    }

    @Test
    public void stateListPreselectsAndSavesTheChoice() {
        CustomerInfoActivity info = openCustomer("周明");
        // Opens the state list, where each row is a customer state and the selection is shown by
        // iv_check.
        click(info, R.id.ll_custom_state);
        CustomerStateListActivity state = next(info, CustomerStateListActivity.class);
        RecyclerView rv = state.findViewById(R.id.rv_list);
        assertEquals("潜在客户|意向客户|成交客户|战败客户|保有客户|", texts(rv));
        // One char per row, '1' when iv_check is selected.
        assertEquals("01001", checks(rv));         // 客户已有的状态预先选中
        row(rv, 1).performClick();                 // 取消 意向客户
        row(rv, 0).performClick();                 // 选 潜在客户
        settle();
        assertEquals("10001", checks(rv));
        // tv_sure saves, finishes with 10022, and receiveResult forwards that code to the detail
        // screen, which reloads; the states are shown as 保有客户 then 潜在客户, not in click order.
        click(state, R.id.tv_sure);
        assertTrue(state.isFinishing());
        assertEquals(10022, shadowOf(state).getResultCode());
        shadowOf(info).receiveResult(state.getIntent(), 10022, null);
        settle();
        assertTrue(screen(info), screen(info).contains("客户状态:|保有客户  |  潜在客户|"));

        // 全部取消后保存：状态一行清空
        click(info, R.id.ll_custom_state);
        // The list reopens from the saved state 10001, so deselecting rows 0 and 4 leaves 00000,
        // and saving that empties tv_state.
        state = next(info, CustomerStateListActivity.class);
        rv = state.findViewById(R.id.rv_list);
        row(rv, 0).performClick();
        row(rv, 4).performClick();
        settle();
        assertEquals("00000", checks(rv));
        click(state, R.id.tv_sure);
        shadowOf(info).receiveResult(state.getIntent(), 10022, null);
        settle();
        assertEquals("", ((TextView) info.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void carsListTheCustomersCars() {
        CustomerInfoActivity info = openCustomer("吴芳");
        // tv_right opens the car list; each car shows model, version, plate and mileage.
        click(info, R.id.tv_right);
        CustomerCarListActivity cars = next(info, CustomerCarListActivity.class);
        String s = screen(cars);
        assertTrue(s, s.contains("凯美瑞|2020款 2.0G|粤A23456|2.6万公里|"));
        assertTrue(s, s.contains("朗逸|2018款 1.5L|粤A88990|9.1万公里|"));
    }

    /*----- 工具 -----*/
    private View customersTab() {
        // Signs in, opens child 2 of jptabBar and returns the ThreeFragment's view, failing if
        // none is attached.
        main = signIn("lina", "sale123");
        ((ViewGroup) main.findViewById(R.id.jptabBar)).getChildAt(2).performClick();
        waitList();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThreeFragment) return f.getView();
        }
        throw new AssertionError("no customers tab");
    }

    private static void search(View tab, String text) {
        // The search runs on IME_ACTION_SEARCH sent through onEditorAction, not on text change, so
        // setText alone would not filter.
        EditText et = tab.findViewById(R.id.et_search);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitList();
    }

    /** 下拉/上拉：动画、请求、收起动画都走完 */
    private static void waitList() {
        // Two 2000 ms steps, 4 s in all.
        passTime(2000);
        passTime(2000);
    }

    /**
     * Assumes the searched name brings the wanted customer to row 0.
     */
    private CustomerInfoActivity openCustomer(String name) {
        View tab = customersTab();
        search(tab, name);
        row(tab.findViewById(R.id.rv_icon), 0).performClick();
        return next(main, CustomerInfoActivity.class);
    }

    /**
     * Selects the tab, lets 1 s pass, then finds the UserTypeListFragment whose "flag" argument is
     * the index as a string, e.g. 6 → "6".
     */
    private static View historyTab(CustomerInfoActivity info, int index) {
        ((TabLayout) info.findViewById(R.id.tabLayout)).getTabAt(index).select();
        passTime(1000);
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserTypeListFragment && String.valueOf(index).equals(f.getArguments().getString("flag"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no history tab " + index);
    }

    private static View row(RecyclerView rv, int position) {
        // Only laid-out rows have a holder; a null holder fails the test with a message instead of
        // a NullPointerException.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) fail("row " + position + " not shown");
        return h.itemView;
    }

    private static int count(RecyclerView rv) {
        // Counts the adapter's data, not the child views, so rows off screen count too; the cast
        // requires a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static String checks(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(rv); i++) {
            sb.append(row(rv, i).findViewById(R.id.iv_check).isSelected() ? '1' : '0');
        }
        return sb.toString();
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        // Depth-first and in child order; returns the first match or null.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** from 启动的页面，留着 controller 以便走完 onDestroy */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // Asserts the started class, then builds it with setup() so it is fully resumed before
        // use.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return c;
    }

    /** 以当前登录用户直接请求服务器（代 H5 页面） */
    private static void api(String path, String form) throws Exception {
        // Posts a form body with the current session's Bearer token and requires "success":true in
        // the response.
        okhttp3.Request req = new okhttp3.Request.Builder().url(HOST + path)
                .header("Authorization", "Bearer " + MyApplication.platformToken)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(req).execute()) {
            assertTrue(r.body().string().contains("\"success\":true"));
        }
    }
}

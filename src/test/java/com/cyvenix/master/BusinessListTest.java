/*
 * Exercises the lists opened from the home page's business tiles against the stub server's seeded
 * data. Most tests sign in, then open a list: a status counter is clicked on OneFragment, then a
 * tile. rows binds every adapter position into a fresh view holder and joins its visible texts, so
 * rows off-screen are compared too. Row taps are checked through process, which reads the started
 * ProcessActivity intent. Assignment runs through assign and PersonSelectListActivity, and
 * afterwards the originating list is checked for its reload.
 */
package com.cyvenix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.master.ui.activity.HistoryDriveCarListActivity;
import com.cyvenix.master.ui.activity.HistoryDriverListActivity;
import com.cyvenix.master.ui.activity.HistoryListActivity;
import com.cyvenix.master.ui.activity.HistoryTabListActivity;
import com.cyvenix.master.ui.activity.ImageViewShowActivity;
import com.cyvenix.master.ui.activity.ListInfoActivity;
import com.cyvenix.master.ui.activity.MainActivity;
import com.cyvenix.master.ui.activity.PersonSelectListActivity;
import com.cyvenix.master.ui.activity.ProcessActivity;
import com.cyvenix.master.ui.activity.SaleServiceActivity;
import com.cyvenix.master.ui.activity.SearchActivity;
import com.cyvenix.master.ui.activity.TaskAllListActivity;
import com.cyvenix.master.ui.activity.WebActivity;
import com.cyvenix.master.ui.fragment.OneFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** 首页业务格子打开的列表、搜索、任务分配, 以及图片查看 */
public class BusinessListTest extends AppTest {
    /**
     * These index the three counter views in open and match the status codes 0, 1 and 2 that the
     * lists pass on.
     */
    private static final int WAIT = 0, GOING = 1, DONE = 2;

    /** 首页先点计数(待处理/进行中/已完成), 再点业务格子; 返回打开并加载完的列表 */
    private static <T extends Activity> T open(MainActivity main, int counter, String tile, Class<T> cls) {
        View h = null;
        // The home page view is taken from the OneFragment among the main activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof OneFragment) h = f.getView();
        // counter picks the view id from the array; for example, GOING (1) clicks ll_task_staring.
        // The following 100 ms let the tile grid update.
        h.findViewById(new int[]{R.id.ll_task_wait, R.id.ll_task_staring, R.id.ll_task_over}[counter]).performClick();
        passTime(100);
        RecyclerView grid = h.findViewById(R.id.rv_recyclerView);
        // Only grid children that are currently laid out are searched, and each tile is matched by
        // its tv_name text.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (tile.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                grid.getChildAt(i).performClick();
                T list = next(main, cls);
                // 2000 ms covers the list's automatic refresh and its request, so the returned
                // list is already loaded.
                passTime(2000);
                return list;
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    /** 分页签列表的当前页 (ListFragment) */
    private static View page(HistoryTabListActivity t) {
        int i = ((ViewPager2) t.findViewById(R.id.vp2)).getCurrentItem();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which is
        // the position by default, so the page at position 2 is found as "f2".
        return t.getSupportFragmentManager().findFragmentByTag("f" + i).getView();
    }

    private static RecyclerView list(HistoryTabListActivity t) {
        return page(t).findViewById(R.id.rv_car_list);
    }

    private static SmartRefreshLayout smart(HistoryTabListActivity t) {
        return page(t).findViewById(R.id.smartLayout);
    }

    private static void tab(HistoryTabListActivity t, int i) {
        ((TabLayout) t.findViewById(R.id.tabLayout)).getTabAt(i).select();
        passTime(1000);
    }

    private static String tabs(HistoryTabListActivity t) {
        // The tab titles are followed by the selected position; "全部|待开始|执行中|已完成|1" means the
        // second tab is selected.
        return texts(t.findViewById(R.id.tabLayout)) + ((ViewPager2) t.findViewById(R.id.vp2)).getCurrentItem();
    }

    /** 每行按 adapter 的显示, 一行一条 */
    private static String rows(RecyclerView rv) {
        RecyclerView.Adapter a = rv.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A holder is created and bound for every position, not just those the RecyclerView
            // has laid out. Newlines inside a row become spaces so each row stays on one line.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            sb.append(texts(h.itemView).replace('\n', ' ')).append('\n');
        }
        return sb.toString();
    }

    private static int indexOf(RecyclerView rv, String text) {
        String[] r = rows(rv).split("\n");
        // Returns the first row containing text; the failure message lists all rows.
        for (int i = 0; i < r.length; i++) if (r[i].contains(text)) return i;
        throw new AssertionError(text + " not in " + String.join("\n", r));
    }

    private static View row(RecyclerView rv, int i) {
        // Scrolling and running the looper first makes sure the holder for position i exists
        // before it is looked up.
        rv.scrollToPosition(i);
        passTime(100);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tap(View v) {
        v.performClick();
        settle();
    }

    /** 点行的分配按钮, 返回人员选择页 */
    private static PersonSelectListActivity assign(Activity a, RecyclerView rv, int i) {
        // The button is looked up inside the row, so only rows that show tv_to_other_person can be
        // assigned.
        tap(row(rv, i).findViewById(R.id.tv_to_other_person));
        return next(a, PersonSelectListActivity.class);
    }

    /** from 打开的流程页: "id/serviceType" */
    private static String process(Activity from) {
        // The next started activity must be ProcessActivity; foreignId as2 with serviceType 10,
        // for example, gives "as2/10".
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("foreignId") + "/" + i.getStringExtra("serviceType");
    }

    private static SearchActivity search(Activity list, String text) {
        click(list, R.id.tv_right);
        SearchActivity s = next(list, SearchActivity.class);
        EditText et = s.findViewById(R.id.et_search);
        et.setText(text);
        // The keyboard's search action triggers the query, and 2000 ms lets its request finish.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        passTime(2000);
        return s;
    }

    @Test
    public void singleListsShowTheCountersRowsAndOpenTheirProcess() {
        MainActivity main = signIn("zhangwei", "leader123");
        // 各自的接口按首页计数的状态取行, 行点开各自的流程; 已完成的行没有分配
        String[][] cases = {
                {"1", "售后预约", "维修|编号:SH202505200002|进行中|丰田 凯美瑞 2020款 2.0G|粤A23456|吴芳  13900000002|到店时间:2025-05-20 10:00:00|分配|电话沟通|\n"
                        + "钣喷|编号:SH202505180003|已暂停|日产 轩逸 2021款 1.6L|粤A45678|孙丽  13900000004|到店时间:2025-05-18 14:00:00|分配|电话沟通|\n", "as2/10"},
                {"0", "道路救援", "搭电|待开始|本田 雅阁 2020款 260TURBO|粤B34567|郑浩  13900000003|申请时间:2025-05-15 08:45:00|分配|电话沟通|\n", "rr1/1"},
                {"2", "车险预约", "已完成|奥迪 A4L 2022款 40TFSI|粤A67890|冯静  13900000006|到店时间:2025-04-28 11:00:00|电话沟通|\n", "ins3/2"},
                {"1", "验车预约", "执行中|别克 君越 2019款 28T|粤C56789|钱勇  13900000005|到店时间:2025-05-20 14:00:00|分配|电话沟通|\n", "cc2/3"}};
        // Each case gives the counter index, tile name, expected rows and the process key of the
        // first row. Every list is opened from the same signed-in home page.
        for (String[] c : cases) {
            HistoryListActivity x = open(main, Integer.parseInt(c[0]), c[1], HistoryListActivity.class);
            assertEquals(c[2], rows(list(x)));
            tap(row(list(x), 0));
            assertEquals(c[3], process(x));
        }
        // The car-wash tile has no request, so its list has no rows.
        assertEquals("洗车没有接口", "", rows(list(open(main, WAIT, "洗车预约", HistoryListActivity.class))));
    }

    @Test
    public void tabListsOpenOnTheCountersStatusFilterByTabAndLoadMore() {
        MainActivity main = signIn("zhangwei", "leader123");
        HistoryTabListActivity t = open(main, WAIT, "用户买车", HistoryTabListActivity.class);
        // Opening from the wait counter selects tab 1, whose four rows are below a full page.
        assertEquals("全部|待开始|执行中|已完成|1", tabs(t));
        assertEquals("宝马 3系|待开始|钱勇  13900000005|价格:18-22万 提交时间:2025-05-12 10:20:00|分配|\n"
                + "本田 思域|待开始|吴芳  13900000002|价格:9-11万 提交时间:2025-04-28 10:00:00|分配|\n"
                + "马自达 阿特兹|待开始|钱勇  13900000005|价格:10-12万 提交时间:2025-04-22 10:00:00|分配|\n"
                + "日产 天籁|待开始|吴芳  13900000002|价格:11-13万 提交时间:2025-04-16 10:00:00|分配|\n", rows(list(t)));
        assertFalse("不满一页不加载更多", smart(t).autoLoadMore());
        tap(row(list(t), 0));
        assertEquals("ub1/8", process(t));
        // 全部: 一页 10 条, 上拉加载第 2 页; 最后一页后不再加载
        tab(t, 0);
        // The all tab returns a full page of 10 rows, so load-more is enabled. Page 2 adds one row
        // to make 11, and because fewer than ten came back, a further load-more is refused.
        assertEquals(10, list(t).getAdapter().getItemCount());
        assertTrue(smart(t).autoLoadMore());
        passTime(2000);
        assertEquals(11, list(t).getAdapter().getItemCount());
        assertTrue(rows(list(t)).endsWith("\n别克 GL8|执行中|孙丽  13900000004|价格:20-25万 提交时间:2025-04-14 10:00:00|分配|\n"));
        assertFalse(smart(t).autoLoadMore());
        tab(t, 3);
        // Tab 3 shows completed rows, and the first of them has no assign button.
        assertTrue(rows(list(t)).startsWith("小程序预约|已完成|周明  13900000001|价格:无 提交时间:2025-04-30 09:00:00|\n大众 途观L|已完成|"));
        // 其余分页签列表
        String[][] cases = {
                {"车牌咨询", "提交时间:2025-05-19 09:20:00|待开始|孙丽  13900000004|分配|\n", "pn1/6"},
                {"用户卖车", "日产 轩逸 2021款 1.6L|待开始|孙丽  13900000004|车里程数:32000公里 提交时间:2025-05-19 09:10:00|分配|\n", "us1/9"},
                {"融资租赁", "新车|大众 迈腾 2024款 330TSI|待开始|吴芳  13900000002|车辆总价:235000元 租期:36期 首付比例:30%|分配|\n", "fl1/7"}};
        // Each case opens a tab list from the wait counter, compares its rows and checks the
        // process key of the first row.
        for (String[] c : cases) {
            HistoryTabListActivity x = open(main, WAIT, c[0], HistoryTabListActivity.class);
            assertEquals(c[1], rows(list(x)));
            tap(row(list(x), 0));
            assertEquals(c[2], process(x));
        }
    }

    @Test
    public void carTypeChipsRefineDepositsAndAskPrices() {
        MainActivity main = signIn("zhangwei", "leader123");
        HistoryTabListActivity t = open(main, GOING, "意向金", HistoryTabListActivity.class);
        // Opening the deposit list from GOING selects tab 2, the paid tab.
        assertEquals("全部|待支付|已支付|已取消|已退款|待退款|2", tabs(t));
        assertEquals("新车|大众 帕萨特 2024款 330TSI 豪华版|已支付|周明  13900000001|意向金:5000元 提交时间:2025-05-19 16:05:00|\n", rows(list(t)));
        tab(t, 0);
        assertEquals(5, list(t).getAdapter().getItemCount());
        // Chips in rv_car_type filter the current tab. Chip 2 narrows the five rows to the two
        // used-car ones, and chip 0 restores all five.
        tap(row(page(t).findViewById(R.id.rv_car_type), 2));
        assertEquals("二手车|丰田 汉兰达 2022款 2.0T|待支付|郑浩  13900000003|意向金:3000元 提交时间:2025-05-18 10:00:00|\n"
                + "二手车|本田 雅阁 2021款 260TURBO|待退款|冯静  13900000006|意向金:2000元 提交时间:2025-05-15 15:00:00|\n", rows(list(t)));
        tap(row(list(t), 1));
        assertEquals("o5/11", process(t));
        tap(row(page(t).findViewById(R.id.rv_car_type), 0));
        assertEquals(5, list(t).getAdapter().getItemCount());

        HistoryTabListActivity p = open(main, WAIT, "底价咨询", HistoryTabListActivity.class);
        tab(p, 0);
        // On the ask-price list, chip 3 leaves a single special-price row, and its process key is
        // checked.
        tap(row(page(p).findViewById(R.id.rv_car_type), 3));
        assertEquals("特价车|丰田 凯美瑞 2024款 2.5HE 尊贵版|已完成|孙丽  13900000004|提交时间:2025-05-05 14:00:00|\n", rows(list(p)));
        tap(row(list(p), 0));
        assertEquals("ap3/5", process(p));
    }

    @Test
    public void activityAndScanToStoreRowsOpenTheirPages() {
        MainActivity main = signIn("zhangwei", "leader123");
        HistoryTabListActivity a = open(main, DONE, "活动记录", HistoryTabListActivity.class);
        assertEquals("进行中|已结束|0", tabs(a));
        assertEquals("夏季保养节|广州|2025-05-26~2025-06-15|\n新车品鉴会|广州|2025-05-18~2025-05-31|\n", rows(list(a)));
        tab(a, 1);
        assertEquals("春季试驾节|深圳|2025-03-01~2025-03-31|\n", rows(list(a)));
        tap(row(list(a), 0));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // An activity row opens WebActivity on the stub host's detail page and passes the activity
        // id in the serializable jsNeedBean. Gson turns that object into JSON so the id field can
        // be checked.
        assertEquals(HOST + "/h5/#/MDActivityDetails", web.getStringExtra("linkUrl"));
        String bean = new Gson().toJson(web.getSerializableExtra("jsNeedBean"));
        assertTrue(bean, bean.contains("\"activityId\":\"act3\""));

        HistoryTabListActivity s = open(main, WAIT, "扫码入店", HistoryTabListActivity.class);
        assertEquals("待分配|待受理|已完成|0", tabs(s));
        assertEquals("售后预约|孙丽  13900000004|状态:待分配 提交时间:2025-05-20 09:50:00|\n"
                + "融资租赁|冯静  13900000006|状态:待分配 提交时间:2025-05-20 11:15:00|\n", rows(list(s)));
        tap(row(list(s), 0));
        // A scan-to-store row opens ListInfoActivity, which shows the visitor's name, phone, time
        // and consultation type, rather than a process page.
        String info = screen(next(s, ListInfoActivity.class));
        assertTrue(info, info.contains("姓名|孙丽|手机号|13900000004|申请时间|2025-05-20 09:50:00|咨询类型|售后预约|"));
    }

    @Test
    public void testDriveCarsLeadToTheirBookings() {
        // Test-drive rows show per-car counts. Tapping the second car opens its bookings, titled
        // by brand and model, and the first booking leads to its process.
        HistoryDriveCarListActivity d = open(signIn("zhangwei", "leader123"), WAIT, "预约试驾", HistoryDriveCarListActivity.class);
        assertEquals("粤AD8001|大众-帕萨特|2024款 330TSI 豪华版|已处理:|1|待执行:|2|\n"
                + "粤AD8002|丰田-凯美瑞|2024款 2.5HE 尊贵版|已处理:|1|待执行:|1|\n", rows(list(d)));
        tap(row(list(d), 1));
        HistoryDriverListActivity b = next(d, HistoryDriverListActivity.class);
        passTime(2000);
        assertEquals("丰田-凯美瑞", ((TextView) b.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals("吴芳|2025-05-25 14:00:00|待开始|\n冯静|2025-05-12 10:30:00|已结束|\n", rows(list(b)));
        tap(row(list(b), 0));
        assertEquals("td4/0", process(b));
    }

    @Test
    public void searchFindsMatchingRowsOfTheListsKindAndStatus() {
        MainActivity main = signIn("zhangwei", "leader123");
        HistoryListActivity l = open(main, GOING, "售后预约", HistoryListActivity.class);
        // Search keeps the list's kind and status, so a plate prefix finds one in-progress row. A
        // customer whose order is not in progress gets only the empty row.
        SearchActivity s = search(l, "粤A4");
        assertEquals("钣喷|编号:SH202505180003|已暂停|日产 轩逸 2021款 1.6L|粤A45678|孙丽  13900000004|到店时间:2025-05-18 14:00:00|分配|电话沟通|\n", rows(list(s)));
        tap(row(list(s), 0));
        assertEquals("as3/10", process(s));
        assertEquals("周明的售后单不在进行中", "暂无数据|\n", rows(list(search(l, "周明"))));

        HistoryTabListActivity t = open(main, WAIT, "用户买车", HistoryTabListActivity.class);
        // In the tab list, searching by phone from the all tab returns both matching rows
        // regardless of status.
        tab(t, 0);
        assertEquals("小程序预约|已完成|周明  13900000001|价格:无 提交时间:2025-04-30 09:00:00|\n"
                + "比亚迪 汉|执行中|周明  13900000001|价格:16-20万 提交时间:2025-04-20 10:00:00|分配|\n", rows(list(search(t, "13900000001"))));
        HistoryTabListActivity a = open(main, WAIT, "活动记录", HistoryTabListActivity.class);
        tab(a, 1);
        assertEquals("春季试驾节|深圳|2025-03-01~2025-03-31|\n", rows(list(search(a, "试驾"))));
    }

    @Test
    public void leaderAssignsAnOpenRowAndTheListReloads() {
        MainActivity main = signIn("zhangwei", "leader123");
        HistoryListActivity l = open(main, GOING, "售后预约", HistoryListActivity.class);
        // Item 1 is kept so assertNotSame can show that the list's data was replaced after the
        // assignment.
        Object before = ((BaseQuickAdapter) list(l).getAdapter()).getItem(1);
        PersonSelectListActivity p = assign(l, list(l), 1);
        assertTrue(screen(p), screen(p).startsWith("任务分配|服务顾问|"));
        assertEquals("王强|服务顾问|\n刘洋|接待专员|\n", rows(list(p)));
        // Confirming with nobody selected shows a toast and keeps the page open. After selecting
        // row 1, confirming succeeds and finishes the page.
        click(p, R.id.tv_sure);
        assertEquals("请选择人员", toast());
        assertFalse(p.isFinishing());
        tap(row(list(p), 1));
        click(p, R.id.tv_sure);
        assertEquals("操作成功", toast());
        assertTrue(p.isFinishing());
        passTime(2000);
        assertNotSame("列表重新加载", before, ((BaseQuickAdapter) list(l).getAdapter()).getItem(1));
        tap(row(list(l), 1));
        String order = screen(next(l, ProcessActivity.class));
        // The reloaded order lists the second offered person as its service adviser.
        assertTrue(order, order.contains("编号|SH202505180003|经销商|星驰汽车4S店|服务顾问|刘洋|"));
    }

    @Test
    public void theStaffOfferedAndTheAssignButtonFollowTheRowAndTheUser() {
        MainActivity main = signIn("zhangwei", "leader123");
        HistoryTabListActivity t = open(main, WAIT, "底价咨询", HistoryTabListActivity.class);
        tab(t, 0);
        // Row 2 of the all tab is completed and has no assign button.
        assertFalse("已完成的行不能分配", rows(list(t)).split("\n")[2].contains("分配"));
        // The staff offered depend on the row: the used-car row gets the used-car adviser, and the
        // new-car row gets the sales adviser.
        assertEquals("二手车问二手车顾问", "陈刚|二手车顾问|\n", rows(list(assign(t, list(t), 1))));
        assertEquals("新车问销售顾问", "李娜|销售顾问|\n", rows(list(assign(t, list(t), 0))));
        HistoryListActivity r = open(main, WAIT, "道路救援", HistoryListActivity.class);
        assertEquals("救援是角色 11", "陈刚|二手车顾问|\n", rows(list(assign(r, list(r), 0))));

        // A non-leader sees the two in-progress orders but no assign button.
        HistoryListActivity own = open(signIn("wangqiang", "service123"), GOING, "售后预约", HistoryListActivity.class);
        assertEquals(2, list(own).getAdapter().getItemCount());
        assertFalse("只有领导能分配", rows(list(own)).contains("分配"));
    }

    @Test
    public void receptionistAssignsAScanToStoreVisit() {
        HistoryTabListActivity s = open(signIn("liuyang", "card123"), WAIT, "扫码入店", HistoryTabListActivity.class);
        assertEquals("售后预约|孙丽  13900000004|状态:待分配 提交时间:2025-05-20 09:50:00|分配|\n"
                + "融资租赁|冯静  13900000006|状态:待分配 提交时间:2025-05-20 11:15:00|分配|\n", rows(list(s)));
        PersonSelectListActivity p = assign(s, list(s), 1);
        assertEquals("融资租赁由销售顾问接待", "李娜|销售顾问|\n", rows(list(p)));
        tap(row(list(p), 0));
        click(p, R.id.tv_sure);
        assertEquals("操作成功", toast());
        passTime(2000);
        // The assigned visit leaves the first tab and appears under tab 1 with the status 待受理.
        assertEquals("售后预约|孙丽  13900000004|状态:待分配 提交时间:2025-05-20 09:50:00|分配|\n", rows(list(s)));
        tab(s, 1);
        assertTrue(rows(list(s)).contains("融资租赁|冯静  13900000006|状态:待受理 提交时间:2025-05-20 11:15:00|\n"));
    }

    @Test
    public void anExpiredSessionEndsTheLoadingWithTheServersMessage() throws Exception {
        MainActivity main = signIn("zhangwei", "leader123");
        // Resetting the stub after sign-in discards its session data, so the next list request
        // gets the server's expiry message.
        stub("/__stub/reset");
        HistoryListActivity l = open(main, GOING, "售后预约", HistoryListActivity.class);
        assertEquals("登录已过期，请重新登录", toast());
        assertFalse("加载已结束", ((SmartRefreshLayout) l.findViewById(R.id.smartLayout)).isRefreshing());
        HistoryTabListActivity t = open(main, GOING, "车牌咨询", HistoryTabListActivity.class);
        assertFalse(smart(t).isRefreshing());
        // On the tab list, the failed load ends refreshing and shows the empty view.
        assertEquals(View.VISIBLE, page(t).findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aNodesPhotoOpensTheImageViewer() {
        signIn("zhangwei", "leader123");
        // 老板视角(已关闭的页签)的已完成任务 → 售后流程 → 节点详情 → 照片
        TaskAllListActivity done = launch(TaskAllListActivity.class,
                new Intent(MyApplication.getContext(), TaskAllListActivity.class).putExtra("type", "2"));
        tap(row(list(done), indexOf(list(done), "粤A67890")));
        SaleServiceActivity sale = next(done, SaleServiceActivity.class);
        RecyclerView nodes = sale.findViewById(R.id.recyclerView);
        tap(row(nodes, indexOf(nodes, "保养作业")));
        ListInfoActivity info = next(sale, ListInfoActivity.class);
        // The last row of the node detail holds the photo strip. Tapping photo 1 opens the viewer
        // at that index with both photos in the pager.
        RecyclerView photos = row(list(info), list(info).getAdapter().getItemCount() - 1).findViewById(R.id.rv_image);
        tap(row(photos, 1));
        ImageViewShowActivity show = next(info, ImageViewShowActivity.class);
        ViewPager pager = show.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Tapping the shown page finishes the viewer.
        tap(pager.getChildAt(0));
        assertTrue("点图片返回", show.isFinishing());
    }

}

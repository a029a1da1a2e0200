/*
 * Robolectric tests drive the signed-in main screen: the home tab's header, counters, service grid
 * and pull-to-refresh, the version-update dialog, the notices list and card-voucher scanning.
 * Expected values are read straight from the server at HOST through api(), using the signed-in
 * user's token, so the tests compare the UI with the server's data rather than with fixed numbers.
 * Several steps change server state, such as finishing a service, marking notices read or using a
 * voucher, so later assertions in a test depend on the steps before them. scan() writes a real QR
 * image, publishes its path for CaptureActivity and feeds the capture result back into
 * MainActivity.
 */
package com.cyvenix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenix.master.ui.activity.MainActivity;
import com.cyvenix.master.ui.activity.MessageListActivity;
import com.cyvenix.master.ui.activity.ProcessActivity;
import com.cyvenix.master.ui.activity.WebActivity;
import com.cyvenix.master.ui.fragment.FourFragment;
import com.cyvenix.master.ui.fragment.OneFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import ljt.zyzy.com.zxinglibrary.android.CaptureActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** 首页（用户卡片、计数与服务格、下拉刷新、铃铛红点）、版本检查、通知、卡券核销。 */
public class HomeTest extends AppTest {
    // 首页服务 id 1..15 的名字（见 jobs.md 的业务代码表）
    private static final String[] TILES = {"预约试驾", "售后预约", "道路救援", "车险预约", "洗车预约", "验车预约", "车牌咨询",
            "用户买车", "用户卖车", "意向金", "融资租赁", "底价咨询", "活动记录", "通知", "扫码入店"};
    /**
     * Prefix the app treats as an internal link; the voucher code is appended after the '='. A
     * link with another scheme and host is refused.
     */
    private static final String CARD_LINK = "URL://hexiejiankang/custom?cvcCardCode=";

    /**
     * Holds the QR PNG files written by scan(). JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs after every test so an image path set by one test's scan() is not read by the next
     * test's capture screen.
     */
    @After
    public void clearScanner() {
        System.clearProperty(CaptureActivity.IMAGE_PROPERTY);
    }

    /**
     * Signs in as an account with unread notices and no role 8, then checks the home tab against
     * the server's selectHomePage data, both before and after a refresh.
     */
    @Test
    public void homeShowsUserCardCountersGridAndPullRefreshReloads() throws Exception {
        MainActivity main = signIn("zhangwei", "leader123");
        View home = home(main);
        assertEquals("张伟", text(home, R.id.tv_name));
        assertEquals("星驰汽车4S店", text(home, R.id.tv_shop));
        assertEquals("店长", text(home, R.id.tv_zhiwei));
        assertEquals(View.GONE, ((View) home.findViewById(R.id.iv_scan).getParent()).getVisibility()); // 没有角色 8
        assertEquals(View.VISIBLE, bellDot(home));                                // 张伟有未读通知

        // The data is an array of three groups. Index 0 feeds the waiting counter, 1 the
        // in-progress counter and 2 the done counter; the refresh step below proves the order by
        // moving one item from index 1 to index 2.
        JsonArray groups = api("GET", "/api/cloud/app/carbase/orderAfterSale/selectHomePage").getAsJsonArray();
        int[] totals = new int[3];
        for (int g = 0; g < 3; g++) {
            totals[g] = groups.get(g).getAsJsonObject().get("totalNum").getAsInt();
        }
        // counters() returns waiting|in-progress|done, so totals of 3, 2 and 5 must read "3|2|5".
        assertEquals(totals[0] + "|" + totals[1] + "|" + totals[2], counters(home));
        int[] counters = {R.id.ll_task_wait, R.id.ll_task_staring, R.id.ll_task_over};
        int[] indics = {R.id.tv_indic_1, R.id.tv_indic_2, R.id.tv_indic_3};
        // Clicks the groups out of order (0, then 2, then 1), so each click has to move the
        // indicator away from a group other than the default. After each click the grid must match
        // that group's serviceList, and only its indicator is VISIBLE; the other two are
        // INVISIBLE, not GONE.
        for (int g : new int[]{0, 2, 1}) {
            clickIn(home, counters[g]);
            assertEquals(grid(groups.get(g)), texts(home.findViewById(R.id.rv_recyclerView)));
            for (int i = 0; i < 3; i++) {
                assertEquals(i == g ? View.VISIBLE : View.INVISIBLE, home.findViewById(indics[i]).getVisibility());
            }
        }
        // The loop ends on group 1 (in progress), so the last tile is service id 15 with a count
        // of 1.
        assertTrue(texts(home.findViewById(R.id.rv_recyclerView)).endsWith("扫码入店|1|"));

        // 别处把张伟的一条扫码入店受理完成（进行中 -> 已完成）；下拉刷新后计数和所选的服务格跟着变
        api("PUT", "/api/cloud/app/system/customerService/updateCustomerService?serviceId=sv2&status=2");
        ((SmartRefreshLayout) home.findViewById(R.id.smartLayout)).autoRefresh();
        // The in-progress group stays selected through the refresh, so its scan-to-store tile
        // drops from 1 to 0 while the in-progress counter falls by one and the done counter rises
        // by one.
        animate();
        assertEquals(totals[0] + "|" + (totals[1] - 1) + "|" + (totals[2] + 1), counters(home));
        assertTrue(texts(home.findViewById(R.id.rv_recyclerView)).endsWith("扫码入店|0|"));

        // 会话在服务器上过期：下拉刷新失败，给出服务器的提示，刷新圈收起
        api("GET", "/api/cloud/login/logout");
        ((SmartRefreshLayout) home.findViewById(R.id.smartLayout)).autoRefresh();
        // After logout the token in MyApplication is no longer accepted, so this refresh fails
        // with the server's message.
        animate();
        assertEquals("登录已过期，请重新登录", toast());
        // State None shows the refresh spinner was closed even though the request failed.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) home.findViewById(R.id.smartLayout)).getState());
    }

    /**
     * The update check runs when the main screen opens, so the dialog is already up after signIn.
     * dialogText() reads title|message|left|right|.
     */
    @Test
    public void homeVersionDialogShowsServerTextAndGoesToStore() {
        MainActivity main = signIn("lina", "sale123");
        assertEquals("发现新版本|1.优化通知列表\n2.修复已知问题|暂不更新|去更新|", dialogText());
        dialogClick(R.id.tv_right); // 去更新
        Intent store = shadowOf(main).getNextStartedActivity();
        // Going to update must start an ACTION_VIEW intent for the app's store page and close the
        // dialog.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.cyvenix.master", store.getDataString());
        assertEquals("", dialogText());
    }

    /**
     * With a forced update, neither the back key nor the update button may close the dialog.
     */
    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // The stubbed version reply is changed before signIn, because the check happens while the
        // main screen opens.
        stub("/__stub/version?isForceupdate=1");
        MainActivity main = signIn("lina", "sale123");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back is sent straight to the dialog. It must still be showing after the looper settles.
        dialog.onBackPressed();
        settle();
        assertTrue(dialog.isShowing());
        // The left button is left alone here because it ends the process, as the existing comment
        // notes.
        dialogClick(R.id.tv_right); // 去更新：打开商店，弹框留着（暂不更新会结束进程，不按）
        assertEquals("market://details?id=com.cyvenix.master", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
    }

    /**
     * Checks the Me tab's version row: it reports "latest" for the current build and shows the
     * update dialog once the server offers a newer one.
     */
    @Test
    public void mePageVersionUpdateSaysLatestOrShowsNewVersion() throws Exception {
        stub("/__stub/version?versionCode=18"); // 服务器上就是本版本
        MainActivity main = signIn("wangqiang", "service123");
        assertEquals("", dialogText()); // 首页不弹
        ((ViewGroup) main.findViewById(R.id.jptabBar)).getChildAt(3).performClick();
        settle();
        // Position 4 of the Me tab's list is the version row, which must show the current version
        // name.
        View versionItem = item(fragmentView(main, FourFragment.class).findViewById(R.id.rv_recyclerView), 4);
        assertTrue(texts(versionItem), texts(versionItem).contains("版本更新|V2.3.0"));

        versionItem.performClick();
        settle();
        assertEquals("已是最新版本", toast());
        assertEquals("", dialogText());

        // Raising the server's versionCode needs no new sign-in. The next tap on the same row
        // fetches the version again.
        stub("/__stub/version?versionCode=19");
        versionItem.performClick();
        settle();
        assertTrue(dialogText(), dialogText().startsWith("发现新版本|1.优化通知列表"));
    }

    /**
     * Opens the notices list from the home bell and checks paging, marking a notice read and the
     * after-sale link.
     */
    @Test
    public void noticesPageMarkReadAndOpenAfterSale() throws Exception {
        MainActivity main = signIn("zhangwei", "leader123");
        clickIn(home(main), R.id.ff_ling);
        MessageListActivity list = next(main, MessageListActivity.class);
        animate();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The first page holds 10 rows. Loading more adds only one, so the second page has a
        // single notice, for 11 in total.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("售后提醒|未读|新的售后预约|客户预约了保养服务，请及时处理|2025-05-20 09:30:00|查看详情|", row(rv, 0));

        SmartRefreshLayout refresh = list.findViewById(R.id.smartLayout);
        assertTrue(refresh.autoLoadMore());
        animate();
        assertEquals(11, rv.getAdapter().getItemCount()); // 第 2 页追加

        // 点未读的售后通知：标为已读，经 1049 取售后单打开流程页
        tap(rv, 0);
        assertTrue(row(rv, 0).startsWith("售后提醒|已读|"));
        // Tapping an unread after-sale notice updates its row to read and starts ProcessActivity
        // with the after-sale id and service type "10".
        Intent process = shadowOf(list).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals("as1", process.getStringExtra("foreignId"));
        assertEquals("10", process.getStringExtra("serviceType"));

        // 下拉刷新从第 1 页重新取：服务器记住了已读
        assertTrue(refresh.autoRefresh());
        animate();
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(row(rv, 0).startsWith("售后提醒|已读|"));
        assertTrue(row(rv, 1).startsWith("订单提醒|未读|"));
    }

    /**
     * Each notice type opens its own target. The rows are tapped in the order 1, 3, 4, 2 because
     * tapping row 2 finishes the list screen.
     */
    @Test
    public void noticeOpensWhatItNames() throws Exception {
        MainActivity main = signIn("zhangwei", "leader123");
        clickIn(home(main), R.id.ff_ling);
        MessageListActivity list = next(main, MessageListActivity.class);
        animate();
        RecyclerView rv = list.findViewById(R.id.rv_list);

        tap(rv, 1); // 意向金 -> 订单流程
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o1", order.getStringExtra("foreignId"));
        assertEquals("11", order.getStringExtra("serviceType"));
        assertTrue(row(rv, 1).startsWith("订单提醒|已读|"));

        tap(rv, 3); // 活动（已读）-> 活动详情 H5
        Intent act = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), act.getComponent().getClassName());

        tap(rv, 4); // 系统通知 dataSource 1：没有详情可开
        assertFalse(row(rv, 4).contains("查看详情"));
        // getNextStartedActivity removes intents from the queue as it returns them, and the
        // earlier taps' intents were already taken. A null here means tapping row 4 started
        // nothing.
        assertNull(shadowOf(list).getNextStartedActivity());

        // A message notice closes the list and switches the main ViewPager2 to page 1.
        tap(rv, 2); // 消息：回首页并切到消息页
        assertTrue(list.isFinishing());
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPager2)).getCurrentItem());
    }

    /**
     * This account has role 8, so the scan entry is shown, and it has no unread notices. Using a
     * voucher is recorded on the server, so a second scan of the same code gets a toast instead of
     * the confirm dialog.
     */
    @Test
    public void cardVoucherScanCheckConfirmUse() throws Exception {
        MainActivity main = signIn("liuyang", "card123");
        View home = home(main);
        assertEquals(View.VISIBLE, ((View) home.findViewById(R.id.iv_scan).getParent()).getVisibility()); // 角色 8
        assertEquals(View.GONE, bellDot(home));                                       // 刘洋没有未读通知

        scan(main, CARD_LINK + "CV202505200001");
        assertEquals("核销确认|确定使用此卡券？|取消|确定|", dialogText());
        dialogClick(R.id.tv_right);
        assertEquals("使用成功", toast());

        // 服务器已记下使用：再扫同一张
        scan(main, CARD_LINK + "CV202505200001");
        assertEquals("该卡券已使用", toast());
        assertEquals("", dialogText());
    }

    /**
     * Cancelling leaves the voucher usable, an unknown code and a foreign link each give a toast,
     * and no dialog appears in any of these cases.
     */
    @Test
    public void cardVoucherCancelUnknownAndForeignCodes() throws Exception {
        MainActivity main = signIn("liuyang", "card123");
        scan(main, CARD_LINK + "CV202505200001");
        dialogClick(R.id.tv_left); // 取消：不核销
        assertEquals("", dialogText());
        scan(main, CARD_LINK + "CV202505200001");
        assertEquals("核销确认|确定使用此卡券？|取消|确定|", dialogText()); // 仍可用
        dialogClick(R.id.tv_left);

        scan(main, CARD_LINK + "CV209900000000");
        assertEquals("卡券不存在", toast());
        assertEquals("", dialogText());

        // A link outside the internal prefix is refused, and the toast repeats the full scanned
        // text.
        scan(main, "https://example.com/card?cvcCardCode=CV202505200001");
        assertEquals("非内部链接：https://example.com/card?cvcCardCode=CV202505200001", toast());
        assertEquals("", dialogText());
    }

    /*---------------- 工具 ----------------*/

    private static View home(MainActivity main) {
        // The home tab is the OneFragment's view.
        return fragmentView(main, OneFragment.class);
    }

    /**
     * Returns the view of the first attached fragment of the given class. If there is none it
     * throws an AssertionError, so a missing tab fails the test with its name instead of with a
     * NullPointerException.
     */
    private static View fragmentView(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds the same waiting|in-progress|done string that the test builds from the server's
     * totals.
     */
    private static String counters(View home) {
        return text(home, R.id.tv_wait_num) + "|" + text(home, R.id.tv_staring_num) + "|" + text(home, R.id.tv_over_num);
    }

    /**
     * Visibility of the icon view inside the bell, which is the unread dot.
     */
    private static int bellDot(View home) {
        return home.findViewById(R.id.ff_ling).findViewById(R.id.iv_icon).getVisibility();
    }

    /** 一组的服务格应显示的文字：名字|数量|… */
    private static String grid(JsonElement group) {
        // Maps each service's id from 1 to 15 onto TILES[id - 1] and appends its count, each
        // followed by '|'. For example, id 15 with num 1 gives "扫码入店|1|". An id outside 1..15
        // throws ArrayIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder();
        for (JsonElement s : group.getAsJsonObject().getAsJsonArray("serviceList")) {
            JsonObject o = s.getAsJsonObject();
            sb.append(TILES[o.get("id").getAsInt() - 1]).append('|').append(o.get("num").getAsInt()).append('|');
        }
        return sb.toString();
    }

    /** 刷新/加载更多：动画、请求、收起 */
    private static void animate() {
        passTime(1000);
        passTime(1000);
    }

    private static View item(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the row is
        // scrolled into view and 50 ms are passed for layout before the lookup.
        rv.scrollToPosition(position);
        passTime(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String row(RecyclerView rv, int position) {
        return texts(item(rv, position));
    }

    private static void tap(RecyclerView rv, int position) {
        // Settling after the click lets the click's request and any activity start finish before
        // the caller asserts.
        item(rv, position).performClick();
        settle();
    }

    private static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    private static void dialogClick(int id) {
        // Always clicks inside the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** 以当前登录者的身份直接问服务器，返回 data */
    private static JsonElement api(String method, String path) throws Exception {
        // The Bearer header carries MyApplication.platformToken, so the call acts as whoever is
        // signed in. OkHttp rejects a body on GET and requires one for PUT and POST, so GET gets
        // null and every other method gets an empty body.
        Request request = new Request.Builder().url(HOST + path)
                .header("Authorization", "Bearer " + MyApplication.platformToken)
                .method(method, method.equals("GET") ? null : RequestBody.create(null, new byte[0])).build();
        // try-with-resources closes the response and its body.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // The whole reply is the assertion message, so a failed call shows what the server
            // said. The returned data may be an array or an object.
            assertTrue(body.toString(), body.get("success").getAsBoolean());
            return body.get("data");
        }
    }

    /** 点扫码图标；扫描器替身读出写着 content 的二维码图片，结果按 Android 的方式交回首页 */
    private void scan(MainActivity main, String content) throws Exception {
        // Encodes the text as a 300×300 QR matrix, then paints set modules black and the rest
        // white into an RGB image.
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File png = tmp.newFile();
        ImageIO.write(img, "png", png);
        // The PNG's path is published under CaptureActivity.IMAGE_PROPERTY for the capture screen
        // to read when it is created.
        System.setProperty(CaptureActivity.IMAGE_PROPERTY, png.getPath());

        clickIn(home(main), R.id.iv_scan);
        // Clicking the scan icon must start CaptureActivity for a result. That same intent is used
        // to build the capture screen, so it gets the extras the app sent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        // setup() runs the capture screen through create, start and resume, and by then it must
        // have decoded the image and finished.
        assertTrue(capture.isFinishing());
        // Delivers the capture screen's result code and intent to MainActivity the way Android
        // returns an activity result, then settles so the follow-up server check completes.
        shadowOf(main).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        settle();
    }
}

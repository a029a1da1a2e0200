/*
 * Robolectric tests for the chats tab and for the web page screen, driven through the JavaScript
 * bridge the page would call. Each test signs in as a seeded user and reaches a WebActivity by
 * some route. It then takes the object the activity registered under the name "android" and calls
 * its methods directly, as a page script would. Effects are read back from shadows: the last
 * loaded URL, the last evaluated script (parsed by pageData), started intents, result codes,
 * toasts and dialogs. Uploads and node transfers are also checked on the server with a plain
 * OkHttp GET that carries the session token.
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
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.ui.activity.CustomerInfoActivity;
import com.cyvenix.master.ui.activity.LoginActivity;
import com.cyvenix.master.ui.activity.MainActivity;
import com.cyvenix.master.ui.activity.PersonSelectListActivity;
import com.cyvenix.master.ui.activity.WebActivity;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.SharedPreferencesUtil;
import com.cyvenix.master.utils.js.H5Utils;
import com.cyvenix.master.utils.js.JsToAndroid;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 消息页会话列表，以及网页 + JS 桥（WebActivity / JsToAndroid） */
public class ChatWebTest extends AppTest {

    @Test
    public void chatsTabListsConversationsAndOpensChatWithPeer() {
        // The zhangwei account has three seeded conversations; child 1 of jptabBar is the chats
        // tab, and settle() runs before any rows are read so the list has loaded.
        MainActivity main = signIn("zhangwei", "leader123");
        ((ViewGroup) main.findViewById(R.id.jptabBar)).getChildAt(1).performClick();
        settle();
        RecyclerView rv = main.findViewById(R.id.rv_icon);
        assertEquals(3, rv.getChildCount());
        // 新的在前；对方是员工时用员工的名字；未读数为 0 时不显示角标
        assertEquals("2|周明|" + MyUtils.handleTime2("2025-05-20 09:12:00") + "|请问明天可以保养吗？|", texts(rv.getChildAt(0)));
        // Times are compared through MyUtils.handleTime2 of the raw value, so the test follows
        // whatever display format that method produces instead of fixing one; only the first row
        // starts with an unread count, here "2".
        assertEquals("李娜|" + MyUtils.handleTime2("2025-05-19 15:40:00") + "|下午的试驾安排好了吗|", texts(rv.getChildAt(1)));
        // GONE rather than INVISIBLE, so the hidden badge also takes no space in the row.
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.tv_num).getVisibility());

        rv.getChildAt(1).performClick(); // 我发出的会话：对方是接收人
        // loginId is the signed-in user (u1 for zhangwei) and receviedId the peer; each click is
        // checked straight after it, so the two started WebActivity intents are read in click
        // order.
        assertEquals(HOST + "/message-h5/index.html?loginId=u1&receviedId=u2&type=men", shadowOf(webView(next(main, WebActivity.class))).getLastLoadedUrl());
        rv.getChildAt(0).performClick(); // 客户发来的会话：对方是发送人
        assertEquals(HOST + "/message-h5/index.html?loginId=u1&receviedId=c1&type=men", shadowOf(webView(next(main, WebActivity.class))).getLastLoadedUrl());
    }

    @Test
    public void chatsTabWithoutConversationsShowsEmptyView() {
        // chengang has no conversations; the list then holds a single empty-view row whose only
        // text is "暂无数据".
        MainActivity main = signIn("chengang", "used123");
        ((ViewGroup) main.findViewById(R.id.jptabBar)).getChildAt(1).performClick();
        settle();
        assertEquals("暂无数据|", texts(main.findViewById(R.id.rv_icon)));
    }

    @Test
    public void appInfoCarriesSessionAndPageFieldsAndCommitReturnsToCaller() {
        MainActivity main = signIn("lina", "sale123");
        // The detail screen is opened directly with customer c1, store s1 and "cs1", skipping the
        // customer list.
        CustomerInfoActivity.lunchActivity(main, "c1", "s1", "cs1");
        CustomerInfoActivity info = next(main, CustomerInfoActivity.class);
        click(info, R.id.ff_compare_car);
        // The started-for-result intent is kept so a second WebActivity can be launched further
        // down with the same extras.
        Intent page = shadowOf(info).peekNextStartedActivityForResult().intent;
        WebActivity web = next(info, WebActivity.class);
        assertEquals(HOST + "/h5/#/formItem?type=men&idValue=5", shadowOf(webView(web)).getLastLoadedUrl());

        // toGetAppInfo answers by evaluating receiverAppData with an init object that merges the
        // session (token, mobile, name, userId u2 for lina), the store and the customer; comparing
        // parsed JSON makes key order irrelevant, and JsonParser reads the single-quoted keys
        // leniently.
        bridge(web).toGetAppInfo();
        settle();
        assertEquals(JsonParser.parseString("{'type':'init','token':'" + MyApplication.platformToken + "','mobile':'13800000002',"
                + "'name':'李娜','userId':'u2','storeId':'s1','storeName':'星驰汽车4S店','customerId':'c1','customerName':'周明',"
                + "'customerMobile':'13900000001'}"), pageData(web));

        // commitSuccess with a message toasts it, sets result 10022 and finishes, so the calling
        // detail screen can react to that code.
        bridge(web).commitSuccess("提交成功");
        assertEquals("提交成功", toast());
        assertEquals(10022, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());

        // 页面不给提示时不弹 toast，仍然返回 10022
        WebActivity again = launch(WebActivity.class, page);
        // The toast read afterwards is still "已保存" from this call, which is how the test tells
        // that the empty commit raised no toast of its own.
        bridge(again).toShowMessage("已保存");
        bridge(again).commitSuccess("");
        assertEquals("已保存", toast());
        assertEquals(10022, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    @Test
    public void messagesUnhandledCallsAndClose() {
        MainActivity main = signIn("lina", "sale123");
        // goYinSi serves only as a short route to a WebActivity with the bridge attached.
        H5Utils.goYinSi(main);
        WebActivity web = next(main, WebActivity.class);
        JsToAndroid js = bridge(web);
        js.toShowMessage("请填写车牌");
        assertEquals("请填写车牌", toast());

        // 首个提交没有处理的调用：什么也不发生
        js.toStartAppPage("CarListActivity", "{}");
        js.toSelectMyCar();
        js.toSelectLocation();
        js.toScanPic("/sdcard/a.jpg");
        js.toAddCarOfCompare("25.8!@@@大众!@@@@帕萨特@@@@@i1");
        // settle() first runs pending main-looper work, so anything these calls posted would be
        // visible to the three checks below.
        settle();
        // No activity started, no script evaluated and the activity still open together show that
        // none of these calls had an effect.
        assertNull(shadowOf(web).getNextStartedActivity());
        assertNull(shadowOf(webView(web)).getLastEvaluatedJavascript());
        assertFalse(web.isFinishing());

        js.toCloseWebByJs();
        assertTrue(web.isFinishing());
        // The result read is RESULT_CANCELED, the code an Activity reports when no other code is
        // set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
    }

    @Test
    public void otherSitesOpenOutsideAndBackStepsThroughPages() {
        MainActivity main = signIn("lina", "sale123");
        H5Utils.goYinSi(main);
        WebActivity web = next(main, WebActivity.class);
        WebView view = webView(web);
        // 本站页面在原页面里打开；别的网站交给浏览器，不在带桥的页面里打开
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, HOST + "/h5/#/about"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/a"));
        assertEquals(HOST + "/h5/#/about", shadowOf(view).getLastLoadedUrl());
        Intent out = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.com/a", out.getDataString());

        // 返回键先回上一页，回到第一页再按才关
        shadowOf(view).pushEntryToHistory(HOST + "/h5/#/PrivacyPolicyCopy");
        shadowOf(view).pushEntryToHistory(HOST + "/h5/#/about");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void callPhoneAsksBeforeDialling() {
        // CALL_PHONE is granted up front so a confirmed call can start ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = signIn("lina", "sale123");
        H5Utils.goYinSi(main);
        WebActivity web = next(main, WebActivity.class);

        bridge(web).toCallPhone("1", "周明", "13900000001");
        settle();
        // The dialog text joins title, name and number; tv_quit dismisses it without starting any
        // intent.
        assertTrue(dialogText(), dialogText().startsWith("拨打电话|周明|13900000001|"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit).performClick();
        settle();
        assertNull(shadowOf(web).getNextStartedActivity());

        bridge(web).toCallPhone("1", "吴芳", "13900000002");
        settle();
        // The second call shows the other number, so the dialog is built per call; confirming with
        // tv_sure dials "tel:" plus that number.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void selectedImagesAreUploadedAndSentToPage() throws Exception {
        MainActivity main = signIn("wangqiang", "service123");
        // Node page for record as1, type "10" and node fn4; the same values reappear as query
        // parameters in the node-transfer test.
        H5Utils.lanchNodeInfo(main, "as1", "10", "fn4");
        WebActivity web = next(main, WebActivity.class);
        // toSelectImages opens the picture selector for a result, and the maximum count passed in
        // lands in the PictureSelectionConfig singleton.
        bridge(web).toSelectImages(3);
        ShadowActivity.IntentForResult picker = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.intent.getComponent().getClassName());
        assertEquals(3, PictureSelectionConfig.getInstance().maxSelectNum);

        // 相册取消：不上传，不回传
        shadowOf(web).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertNull(shadowOf(webView(web)).getLastEvaluatedJavascript());

        // putIntentResult packs the LocalMedia list the way the selector returns it; each file is
        // uploaded, then the page gets {"type":"1","images":[...]} in selection order.
        shadowOf(web).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(
                picked(image("a.jpg", "AAA"), image("b.png", "BBBB"))));
        settle();
        JsonObject data = pageData(web);
        assertEquals("1", data.get("type").getAsString());
        List<String> urls = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("images")) {
            urls.add(e.getAsString());
        }
        assertEquals(2, urls.size());
        // Fetching each returned URL with an empty token gives back the bytes written, "AAA" then
        // "BBBB", which ties each URL to its file and shows the order is kept.
        assertEquals("AAA", get(urls.get(0), ""));
        assertEquals("BBBB", get(urls.get(1), ""));
        assertEquals("", dialogText()); // 加载框已关
    }

    @Test
    public void uploadRefusedClosesLoadingAndSendsNothing() throws Exception {
        MainActivity main = signIn("wangqiang", "service123");
        H5Utils.lanchNodeInfo(main, "as1", "10", "fn4");
        WebActivity web = next(main, WebActivity.class);
        // With one image selected, a refused upload is checked for three things: the server's
        // message toasted, the loading dialog closed and nothing sent to the page.
        bridge(web).toSelectImages(1);
        ShadowActivity.IntentForResult picker = shadowOf(web).getNextStartedActivityForResult();
        get(HOST + "/api/cloud/login/logout", MyApplication.platformToken); // 会话在服务器上过期
        shadowOf(web).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked(image("a.jpg", "AAA"))));
        settle();
        assertEquals("登录已过期，请重新登录", toast());
        assertEquals("", dialogText());
        assertNull(shadowOf(webView(web)).getLastEvaluatedJavascript());
    }

    @Test
    public void taskToOtherTransfersNode() throws Exception {
        MainActivity main = signIn("zhangwei", "leader123");
        H5Utils.lanchNodeInfo(main, "as1", "10", "fn4");
        WebActivity web = next(main, WebActivity.class);
        // taskToOther opens the staff picker for store s1 and node fn4; the list shows two rows as
        // name|role.
        bridge(web).taskToOther("s1", "fn4", "5");
        PersonSelectListActivity select = next(web, PersonSelectListActivity.class);
        RecyclerView rv = select.findViewById(R.id.rv_list);
        assertEquals("王强|服务顾问|", texts(rv.getChildAt(0)));
        assertEquals("刘洋|接待专员|", texts(rv.getChildAt(1)));
        assertEquals(2, rv.getChildCount());

        click(select, R.id.tv_sure); // 未选人
        assertEquals("请选择人员", toast());
        assertFalse(select.isFinishing());

        // Selecting 刘洋 (row 1) and confirming transfers the node and closes the picker.
        rv.getChildAt(1).performClick();
        click(select, R.id.tv_sure);
        assertEquals("操作成功", toast());
        assertTrue(select.isFinishing());
        // 服务器上该节点已转给刘洋
        String nodes = get(HOST + "/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectInstanceNodeList?serviceType=10&foreignKeyId=as1",
                MyApplication.platformToken);
        // The server's node list for as1 is scanned for fn4; the test returns on the first match
        // and fails only when fn4 is absent, so other nodes are ignored.
        for (JsonElement e : JsonParser.parseString(nodes).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject node = e.getAsJsonObject();
            if (node.get("instanceNodeId").getAsString().equals("fn4")) {
                assertEquals("u5|刘洋", node.get("userId").getAsString() + "|" + node.get("userName").getAsString());
                return;
            }
        }
        fail("no node fn4");
    }

    @Test
    public void loginInfoErrorClearsTokenAndOpensLogin() {
        MainActivity main = signIn("lina", "sale123");
        H5Utils.goYinSi(main);
        WebActivity web = next(main, WebActivity.class);
        bridge(web).loginInfoError();
        // The in-memory token becomes "".
        assertEquals("", MyApplication.platformToken);
        // Reading with default "x" and getting "" shows the key is kept with an empty value rather
        // than removed.
        assertEquals("", SharedPreferencesUtil.getData(web, "token", "x"));
        // After the token is cleared, the web screen starts the login screen.
        LoginActivity login = next(web, LoginActivity.class);
        assertFalse(login.isFinishing());
    }

    /*----- 工具 -----*/

    /** AgentWeb 替身放进 mLinearLayout 的 WebView */
    private static WebView webView(Activity web) {
        // Relies on the nesting mLinearLayout → first child → its first child being the WebView;
        // every other helper here goes through this one.
        return (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.mLinearLayout)).getChildAt(0)).getChildAt(0);
    }

    /** WebActivity 以 "android" 注册给页面的对象 */
    private static JsToAndroid bridge(Activity web) {
        // Returns whatever object the activity registered under the name "android", cast to
        // JsToAndroid.
        return (JsToAndroid) shadowOf(webView(web)).getJavascriptInterface("android");
    }

    /** 最近一次 receiverAppData('<json>') 的参数 */
    private static JsonObject pageData(Activity web) {
        // Requires the last script to be exactly receiverAppData('…'); the prefix and the trailing
        // "')" (2 chars) are cut, then \' and \\ are unescaped, e.g. receiverAppData('{\'a\':1}')
        // gives {'a':1}.
        String js = shadowOf(webView(web)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("receiverAppData('") && js.endsWith("')"));
        String arg = js.substring("receiverAppData('".length(), js.length() - 2).replace("\\'", "'").replace("\\\\", "\\");
        return JsonParser.parseString(arg).getAsJsonObject();
    }

    private static File image(String name, String content) throws Exception {
        // The content is written as UTF-8 into the cache dir and doubles as a marker that is
        // compared after download.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** 相册（开了压缩）返回的结果 */
    private static List<LocalMedia> picked(File... files) {
        // Path and compress path point at the same file with compressed set, so whichever path the
        // upload reads, the bytes are the same.
        List<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            list.add(m);
        }
        return list;
    }

    private static String get(String url, String token) throws Exception {
        // Plain GET with a Bearer header (an empty token sends just "Bearer "); try-with-resources
        // closes the response after the body is read as a string.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).header("Authorization", "Bearer " + token).build()).execute()) {
            return r.body().string();
        }
    }
}

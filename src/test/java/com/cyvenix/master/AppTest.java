/*
 * Serves as the base for Robolectric tests that drive the app against a stub server. Before each
 * test the server is started if needed, its data is reset through a hook, and MyApplication's
 * static session fields are cleared. settle and passTime advance the main looper until OkHttpUtils
 * has no running or queued calls. launch, next, click and signIn build activities or perform steps
 * and each ends with settle, so assertions see finished network work. texts, screen, dialogText
 * and toast read what a user would see.
 */
package com.cyvenix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenix.master.ui.activity.LoginActivity;
import com.cyvenix.master.ui.activity.MainActivity;
import com.cyvenix.stubserver.StubServer;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 测试公用：服务器替身（经 JVM 代理设置），每个测试前重置其数据；登录、等待网络、读屏幕。 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Base URL of the stub server; stub() calls it directly, and tests compare links built by the
     * app against it.
     */
    protected static final String HOST = "http://203.0.113.10:8081";

    @Before
    public void resetServer() throws Exception {
        StubServer.ensureStarted();
        stub("/__stub/reset");
        // 同一沙箱里的静态字段会留到下一个测试
        MyApplication.platformToken = "";
        MyApplication.roleIds = "";
        MyApplication.userPhone = "";
        MyApplication.isLeaderFlag = false;
    }

    /** 直接问服务器替身（测试钩子） */
    protected static String stub(String pathAndQuery) throws Exception {
        // A separate OkHttpClient runs hook calls synchronously on its own dispatcher, so they
        // never count toward the app dispatcher that settle watches.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(HOST + pathAndQuery).build()).execute()) {
            return r.body().string();
        }
    }

    /** 短信替身为该号码和类型生成的验证码 */
    protected static String smsCode(String mobile, int type) throws Exception {
        // The hook answers JSON whose data field holds the code as a string.
        return JsonParser.parseString(stub("/__stub/sms?mobile=" + mobile + "&type=" + type))
                .getAsJsonObject().get("data").getAsString();
    }

    /** 跑主线程，直到没有进行中的请求 */
    protected static void settle() {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Allows at most 1000 rounds with a 10 ms sleep each, about ten seconds, before the test
        // fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (d.runningCallsCount() == 0 && d.queuedCallsCount() == 0) {
                // The looper runs once more after the dispatcher empties, to deliver callbacks
                // from calls that just finished. If those callbacks start new requests, the loop
                // keeps going.
                shadowOf(Looper.getMainLooper()).idle();
                if (d.runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("requests still running");
    }

    /** 让定时器走完 */
    protected static void passTime(long millis) {
        // idleFor advances the looper clock and fires delayed tasks due within that span; settle
        // then waits for any requests those tasks started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so onCreate's
        // initView and doBusiness have already run.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(MyApplication.getContext(), cls));
    }

    /** from 启动的下一个页面，按 Android 的方式建起来 */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** 用密码登录（经 LoginActivity），返回进入的首页 */
    protected static MainActivity signIn(String account, String password) {
        return next(passwordLogin(account, password), MainActivity.class);
    }

    /** 在登录页用密码登录，返回登录页 */
    protected static LoginActivity passwordLogin(String account, String password) {
        // The steps run in this order, and each click is followed by settle. The returned page is
        // still the login page; next picks up whatever it started.
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_login_type);
        type(login, R.id.et_account, account);
        type(login, R.id.et_input_pwd, password);
        click(login, R.id.ll_select);
        click(login, R.id.bt_login);
        return login;
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        settle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** 屏幕上所有可见文字，用 | 连起来 */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is invisible or gone is skipped along with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty TextView adds its text followed by '|', so a screen reads like
        // "任务分配|服务顾问|".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    protected static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog was shown or the latest one has been dismissed.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

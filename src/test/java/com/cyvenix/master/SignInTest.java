/*
 * Drives the launcher, its agreement dialog and the login screen under Robolectric, then reads the
 * outcome back from shared preferences, the static fields of MyApplication and the next activity
 * each screen started. Every test launches an activity, acts on views by id, and lets queued work
 * or clock time run (settle, passTime) before checking which activity was started. Success paths
 * depend on the SMS code and token the server hands back, while failure paths check the toast text
 * and that nothing was started. The private helpers at the end read a view's text, a saved
 * preference or the app's request count.
 */
package com.cyvenix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cyvenix.master.ui.activity.LoginActivity;
import com.cyvenix.master.ui.activity.LuncherActivity;
import com.cyvenix.master.ui.activity.MainActivity;
import com.cyvenix.master.ui.activity.WebActivity;
import com.cyvenix.master.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** 启动、协议弹框、验证码登录和密码登录，以及代码自己检查的输入错误。 */
public class SignInTest extends AppTest {

    @Test
    public void firstLaunchShowsAgreementOverSplashThenAgreeGoesToLogin() {
        LuncherActivity luncher = launch(LuncherActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("协议声明") && dialog.contains("不同意") && dialog.contains("同意"));
        // 弹框挡住启动页：不答复就不往下走
        passTime(2000);
        // getNextStartedActivity removes the intent it returns, so null here means the launcher
        // has started nothing since it was launched.
        assertNull(shadowOf(luncher).getNextStartedActivity());
        // 没答复就再启动：还要再问
        LuncherActivity again = launch(LuncherActivity.class);
        // assertNotSame compares identity, so a relaunch must build a new dialog rather than show
        // the old one again.
        assertNotSame(agreement, ShadowDialog.getLatestDialog());
        passTime(2000);
        assertNull(shadowOf(again).getNextStartedActivity());

        // The label must equal the span's covered text exactly, book-title marks included, or
        // clickSpan fails the test.
        clickSpan(agreement.findViewById(R.id.tv_content), "《用户协议》");
        assertEquals(HOST + "/h5/#/PersonalPrivacy", next(luncher, WebActivity.class).getIntent().getStringExtra("linkUrl"));
        clickSpan(agreement.findViewById(R.id.tv_content), "《隐私政策》");
        assertEquals(HOST + "/h5/#/PrivacyPolicyCopy", next(luncher, WebActivity.class).getIntent().getStringExtra("linkUrl"));

        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_right).performClick(); // 同意（不同意会 System.exit，不按）
        // Agreeing starts nothing at once; LoginActivity only shows up after another 800 ms of
        // clock time.
        settle();
        assertNull(shadowOf(luncher).getNextStartedActivity());
        passTime(800);
        next(luncher, LoginActivity.class);
        assertTrue(luncher.isFinishing());
    }

    @Test
    public void smsLoginSavesSessionAndLaterLaunchGoesHome() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phonenum, "13800000003");
        click(login, R.id.tv_get_code);
        // The 2 matches the code type that the server's SMS-login route checks the code against.
        String code = smsCode("13800000003", 2);
        assertEquals(6, code.length());
        // The button counts down from "60秒"; after the full 60000 ms it shows its original text
        // again.
        assertEquals("60秒", text(login, R.id.tv_get_code));
        passTime(60000);
        assertEquals("发送验证码", text(login, R.id.tv_get_code));

        type(login, R.id.et_input_login, code);
        // Ticks the agreement box; without it login stops at the "请同意并勾选协议" toast, as the
        // input-mistake test shows.
        click(login, R.id.ll_select);
        click(login, R.id.bt_login);
        // The token is saved in preferences and copied into MyApplication.platformToken, and the
        // user name, id and role ids come from the user info loaded after login.
        String token = pref("token");
        assertFalse(token.isEmpty());
        assertEquals(token, MyApplication.platformToken);
        assertEquals("CAPTCHA", pref("LoginType"));
        assertEquals("王强", pref("userName"));
        assertEquals("u3", pref("masterUserId"));
        assertEquals("5", MyApplication.roleIds);
        MainActivity main = next(login, MainActivity.class);
        assertTrue(screen(main), screen(main).contains("王强"));

        // 再次启动：不再弹协议，带着保存的 token 进首页
        SharedPreferencesUtil.saveData(MyApplication.getContext(), "isShowDialog", true);
        // With isShowDialog saved as true, the relaunch must skip the agreement and go straight on
        // to MainActivity with the stored token.
        LuncherActivity luncher = launch(LuncherActivity.class);
        assertFalse(dialogText().contains("协议声明"));
        passTime(800);
        next(luncher, MainActivity.class);
    }

    @Test
    public void passwordLoginGoesHome() {
        LoginActivity login = launch(LoginActivity.class);
        // The same view switches modes, so after one click its label offers switching back to
        // phone login.
        click(login, R.id.tv_login_type);
        assertEquals("手机号登录", text(login, R.id.tv_login_type));
        type(login, R.id.et_account, "lina");
        type(login, R.id.et_input_pwd, "sale123");
        click(login, R.id.ll_select);
        click(login, R.id.bt_login);
        assertEquals("PASSWORD", pref("LoginType"));
        assertEquals("李娜", pref("userName"));
        assertFalse(pref("token").isEmpty());
        assertEquals(MyApplication.platformToken, pref("token"));
        next(login, MainActivity.class);
    }

    @Test
    public void firstLaunchWithUnknownSavedTokenClearsSessionAndGoesToLogin() {
        // The saved token is already in MyApplication.platformToken at launch, before the
        // agreement is answered, as the next assertion shows.
        SharedPreferencesUtil.saveData(MyApplication.getContext(), "token", "stale-token");
        SharedPreferencesUtil.saveData(MyApplication.getContext(), "userName", "王强");
        LuncherActivity luncher = launch(LuncherActivity.class);
        assertEquals("stale-token", MyApplication.platformToken);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick(); // 同意
        settle(); // 1069：服务器不认这个 token
        // A rejected token clears the session to empty strings, not to missing keys, which is what
        // pref's "" default also gives.
        assertEquals("", pref("token"));
        assertEquals("", pref("userName"));
        assertEquals("", MyApplication.platformToken);
        passTime(800);
        next(luncher, LoginActivity.class);
    }

    @Test
    public void inputMistakesToastWithoutRequest() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Checks run in a fixed order: empty phone, then empty code, then unticked agreement, with
        // one toast for the first failing check.
        click(login, R.id.bt_login);
        assertEquals("请请输入手机号码", toast());
        type(login, R.id.et_phonenum, "13800000003");
        click(login, R.id.bt_login);
        assertEquals("请输入验证码", toast());
        type(login, R.id.et_input_login, "123456");
        click(login, R.id.bt_login);
        assertEquals("请同意并勾选协议", toast());

        click(login, R.id.tv_login_type);
        click(login, R.id.bt_login);
        assertEquals("请请输入账号", toast());
        type(login, R.id.et_account, "lina");
        click(login, R.id.bt_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_input_pwd, "sale123");
        click(login, R.id.bt_login);
        assertEquals("请同意并勾选协议", toast());

        // 手机号不是 11 位：发送验证码、登录都由控制器挡下
        click(login, R.id.tv_login_type);
        click(login, R.id.ll_select);
        // Ten digits: the number is filled in but still has the wrong length, so only the length
        // check can reject it.
        type(login, R.id.et_phonenum, "1380000000");
        click(login, R.id.tv_get_code);
        assertEquals("请正确输入手机号码", toast());
        int shown = ShadowToast.shownToastCount();
        click(login, R.id.bt_login);
        // The count grows by exactly one, so a blocked login shows a single toast and not one per
        // check.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("请正确输入手机号码", toast());

        // Zero requests proves that none of the rejected attempts above reached the network.
        assertEquals(0, requests());
        assertNull(shadowOf(login).getNextStartedActivity());

        // 改正号码后：发送验证码、登录都不再被锁住
        type(login, R.id.et_phonenum, "13800000006");
        click(login, R.id.tv_get_code);
        assertEquals("60秒", text(login, R.id.tv_get_code));
        type(login, R.id.et_input_login, smsCode("13800000006", 2));
        click(login, R.id.bt_login);
        assertEquals("陈刚", pref("userName"));
        next(login, MainActivity.class);
    }

    @Test
    public void wrongCodeOrPasswordToastsServerMessageAndLoginWorksAgain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phonenum, "13800000004");
        click(login, R.id.tv_get_code);
        String code = smsCode("13800000004", 2);
        // Picks a code that cannot equal the real one: 111111 if the real code is 000000, else
        // 000000.
        type(login, R.id.et_input_login, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.ll_select);
        click(login, R.id.bt_login);
        assertEquals("验证码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The agreement tick from the phone mode carries over, so the failure here is the server's
        // message, not the agreement toast.
        click(login, R.id.tv_login_type);
        type(login, R.id.et_account, "zhaomin");
        type(login, R.id.et_input_pwd, "wrong");
        click(login, R.id.bt_login);
        assertEquals("账号或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // After a failed password the same screen logs in again without a relaunch.
        type(login, R.id.et_input_pwd, "insure123");
        click(login, R.id.bt_login);
        assertEquals("赵敏", pref("userName"));
        next(login, MainActivity.class);
    }

    /** 点文字里的链接（代码自己的 ClickableSpan） */
    private static void clickSpan(TextView v, String label) {
        // The cast fails if the TextView holds plain text, so the view must carry styled text with
        // spans.
        Spanned text = (Spanned) v.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Clicks only the first span whose covered text equals the label, then lets queued
            // work run before returning.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(label)) {
                span.onClick(v);
                settle();
                return;
            }
        }
        throw new AssertionError("no link " + label + " in " + text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String pref(String key) {
        // Missing keys give ""; a key saved as a non-string value would fail this cast.
        return (String) SharedPreferencesUtil.getData(MyApplication.getContext(), key, "");
    }

    /** 应用发出的请求数（应用的 OkHttp 日志拦截器每个请求记一条 "-->"） */
    private static long requests() {
        // Counts log lines under tag "TAG" that start with "-->", one line per request sent by the
        // app's logging interceptor.
        return ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("-->")).count();
    }
}

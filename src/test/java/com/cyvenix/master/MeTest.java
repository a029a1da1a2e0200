/*
 * Robolectric tests for the Me tab (FourFragment): profile rows, avatar upload, password and phone
 * changes after an SMS check, cache size and clearing, the agreement, about and unregister pages,
 * and logout. meTab() signs in, switches to the fourth tab and stores the MainActivity in main,
 * which the other steps use to catch started screens, so it comes first in every test. Rows are
 * found by adapter position: 0 account, 1 password, 2 phone, 3 cache, 5 to 7 web pages. Results
 * are checked both on screen and on the server, by fetching user info or logging in again.
 */
package com.cyvenix.master;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyvenix.master.ui.activity.LoginActivity;
import com.cyvenix.master.ui.activity.LuncherActivity;
import com.cyvenix.master.ui.activity.MainActivity;
import com.cyvenix.master.ui.activity.UnRegistAccountActivity;
import com.cyvenix.master.ui.activity.UpdateAccountInfoActivity;
import com.cyvenix.master.ui.activity.WebActivity;
import com.cyvenix.master.ui.fragment.FourFragment;
import com.cyvenix.master.utils.MyUtils;
import com.cyvenix.master.utils.SharedPreferencesUtil;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 我的（FourFragment）：资料、头像、改密码、改手机号、清缓存、协议页、注销、退出登录 */
public class MeTest extends AppTest {
    /**
     * A tiny PNG kept as bytes. It is written as the compressed avatar and must come back
     * unchanged from the uploaded file's URL.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Set by meTab(). next() and the shadow calls use it as the screen that starts the others.
     */
    private MainActivity main;

    @Test
    public void profileComesFromTheServer() {
        FourFragment me = meTab("zhangwei", "leader123");
        // The profile header shows the name followed by the shop, and the phone row shows the
        // number masked.
        assertTrue(texts(me.getView()), texts(me.getView()).contains("张伟|星驰汽车4S店|"));
        assertEquals("账号|zhangwei|", texts(row(me, 0)));
        assertEquals("手机号|138*******1|", texts(row(me, 2)));
    }

    /**
     * An account with no phone and no roles must still load: roleIds is empty, the phone row shows
     * only its label, and the check page opens with an empty phone field.
     */
    @Test
    public void profileWithoutPhoneOrRolesOpens() {
        FourFragment me = meTab("hemin", "front123");
        assertEquals("", MyApplication.roleIds);
        assertEquals("手机号|", texts(row(me, 2)));
        tapRow(me, 1);
        UpdateAccountInfoActivity check = next(main, UpdateAccountInfoActivity.class);
        assertEquals("", ((EditText) check.findViewById(R.id.et_phonenum)).getText().toString());
    }

    @Test
    public void pickedAvatarIsUploadedSetAndShown() throws Exception {
        FourFragment me = meTab("lina", "sale123");
        // The camera and storage permissions are granted first so the avatar tap goes straight to
        // the picker.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me.getView().findViewById(R.id.iv_photo).performClick();
        settle();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // 选择器交回：裁剪后再压缩，app 应传压缩后的那张
        File cut = new File(main.getFilesDir(), "crop_1.png");
        File compressed = new File(main.getFilesDir(), "avatar_small.png");
        Files.write(cut.toPath(), "not this one".getBytes(StandardCharsets.UTF_8));
        Files.write(compressed.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setCut(true);
        media.setCutPath(cut.getPath());
        media.setCompressed(true);
        media.setCompressPath(compressed.getPath());
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // putIntentResult packs the media list into a result intent the way the picker returns it,
        // and main receives it as RESULT_OK.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        settle();

        // The new avatar URL is read from the server's user info. It must point under HOST/files/
        // and end with the compressed file's name.
        String url = JsonParser.parseString(new String(get(HOST + "/api/cloud/app/system/user/selectUserInfo",
                MyApplication.platformToken), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("avatar").getAsString();
        assertTrue(url, url.startsWith(HOST + "/files/") && url.endsWith("avatar_small.png"));
        // The URL is fetched without a token, and the bytes must equal PNG exactly.
        assertArrayEquals(PNG, get(url, null));
        // Glide keeps its request target in this view tag. Its text includes "[model=" and the
        // URL, which shows the view loads the new avatar.
        String shown = String.valueOf(me.getView().findViewById(R.id.iv_photo)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertTrue(shown, shown.contains("[model=" + url + ","));
    }

    /**
     * Row 1 goes through a phone check, then a password page. Afterwards the old password must be
     * refused and the new one accepted.
     */
    @Test
    public void passwordChangedAfterSmsCheck() throws Exception {
        FourFragment me = meTab("wangqiang", "service123");
        tapRow(me, 1);
        UpdateAccountInfoActivity check = next(main, UpdateAccountInfoActivity.class);
        assertTrue(screen(check), screen(check).contains("验证手机号"));
        // The check page shows the account's phone number masked.
        assertEquals("138*******3", ((EditText) check.findViewById(R.id.et_phonenum)).getText().toString());
        click(check, R.id.tv_get_code);
        assertEquals("短信发送成功", toast());
        // 错误验证码：服务器的提示，停在本页
        type(check, R.id.et_input_login, "x");
        click(check, R.id.bt_login);
        assertEquals("验证码错误", toast());
        // A wrong code gives the server's message and starts no next page.
        assertNull(shadowOf(check).getNextStartedActivity());
        type(check, R.id.et_input_login, smsCode("13800000003", 3));
        click(check, R.id.bt_login);
        assertTrue(check.isFinishing());

        UpdateAccountInfoActivity pwd = next(check, UpdateAccountInfoActivity.class);
        assertTrue(screen(pwd), screen(pwd).contains("修改密码"));
        type(pwd, R.id.et_input_login, "newpass77");
        click(pwd, R.id.bt_login);
        assertTrue(toast(), pwd.isFinishing());

        // Logging in with the old password gives the server's error and starts nothing, so the
        // change reached the server.
        LoginActivity old = passwordLogin("wangqiang", "service123");
        assertEquals("账号或密码错误", toast());
        assertNull(shadowOf(old).getNextStartedActivity());
        signIn("wangqiang", "newpass77");
    }

    /**
     * Row 2 goes through the same phone check, then changes the number. SMS login then refuses the
     * old number and accepts the new one.
     */
    @Test
    public void phoneChangedThenSmsSignInUsesTheNewOne() throws Exception {
        FourFragment me = meTab("zhaomin", "insure123");
        tapRow(me, 2);
        UpdateAccountInfoActivity check = next(main, UpdateAccountInfoActivity.class);
        click(check, R.id.tv_get_code);
        type(check, R.id.et_input_login, smsCode("13800000004", 3));
        click(check, R.id.bt_login);

        UpdateAccountInfoActivity phone = next(check, UpdateAccountInfoActivity.class);
        assertTrue(screen(phone), screen(phone).contains("修改手机号"));
        // A number already used by another account is refused when the code is requested, before
        // any code is sent.
        type(phone, R.id.et_phonenum, "13800000001");
        click(phone, R.id.tv_get_code);
        assertEquals("该手机号已被使用", toast());
        type(phone, R.id.et_phonenum, "13900000004");
        click(phone, R.id.tv_get_code);
        assertEquals("短信发送成功", toast());
        type(phone, R.id.et_input_login, "x");
        click(phone, R.id.bt_login);
        assertEquals("验证码错误", toast());
        // After a wrong code the page stays open so the user can retry.
        assertFalse(phone.isFinishing());
        type(phone, R.id.et_input_login, smsCode("13900000004", 4));
        click(phone, R.id.bt_login);
        assertTrue(toast(), phone.isFinishing());

        // A fresh login screen is used so the SMS login runs with the new number only.
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phonenum, "13800000004");
        click(login, R.id.tv_get_code);
        assertEquals("该手机号未注册", toast());
        type(login, R.id.et_phonenum, "13900000004");
        click(login, R.id.tv_get_code);
        type(login, R.id.et_input_login, smsCode("13900000004", 2));
        click(login, R.id.ll_select);
        click(login, R.id.bt_login);
        next(login, MainActivity.class);
        assertEquals("赵敏", MyApplication.userName);
    }

    @Test
    public void cacheSizeShownThenCleared() throws Exception {
        // Puts 5000 bytes in a subfolder of the cache. The row shows 5000 / 1024 = 4.8828…,
        // rounded to "4.88KB".
        File dir = new File(MyApplication.getContext().getCacheDir(), "junk");
        dir.mkdirs();
        Files.write(new File(dir, "data.bin").toPath(), new byte[5000]);
        FourFragment me = meTab("lina", "sale123");
        assertEquals("清除缓存|4.88KB|", texts(row(me, 3)));
        tapRow(me, 3);
        // Clearing finishes on another thread, so waitFor keeps running the main looper until the
        // row reads "0K".
        waitFor(() -> texts(row(me, 3)).equals("清除缓存|0K|"));
        assertFalse(dir.exists());
        // Only the cache's contents are removed; the cache directory itself is kept.
        assertTrue(MyApplication.getContext().getCacheDir().isDirectory());
    }

    @Test
    public void termsPrivacyAboutAndUnregisterOpenTheirPages() throws Exception {
        FourFragment me = meTab("lina", "sale123");
        tapRow(me, 5);
        assertEquals(HOST + "/h5/#/PersonalPrivacy", webUrl(next(main, WebActivity.class)));
        tapRow(me, 6);
        assertEquals(HOST + "/h5/#/PrivacyPolicyCopy", webUrl(next(main, WebActivity.class)));
        tapRow(me, 7);
        // The about page's URL carries the app's version from MyUtils.getVersion as a query value.
        assertEquals(HOST + "/h5/#/about?version=" + MyUtils.getVersion(main), webUrl(next(main, WebActivity.class)));

        me.getView().findViewById(R.id.tv_unregist).performClick();
        UnRegistAccountActivity un = next(main, UnRegistAccountActivity.class);
        assertTrue(screen(un), screen(un).contains("账号注销"));
        // The unregister page loads its notice from the bundled tips.html asset, and the asset
        // must contain the notice title.
        assertEquals("file:///android_asset/tips.html", shadowOf((WebView) un.findViewById(R.id.webview)).getLastLoadedUrl());
        String tips = new String(un.getAssets().open("tips.html").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(tips.contains("账号注销须知"));
    }

    /**
     * Logout needs the dialog's confirm button. Cancelling keeps the screen and the push account
     * binding, while confirming unbinds push, returns to login and makes the server reject the old
     * token.
     */
    @Test
    public void logOutAfterConfirmOnly() throws Exception {
        FourFragment me = meTab("zhangwei", "leader123");
        // The token is kept before logout so the server can be asked afterwards whether it still
        // accepts it.
        String token = MyApplication.platformToken;
        CloudPushService push = PushServiceFactory.getCloudPushService();
        // The push account is bound to the signed-in user's phone number.
        assertEquals("13800000001", push.getBoundAccount());

        // 取消：什么都不变
        me.getView().findViewById(R.id.bt_quit).performClick();
        settle();
        assertEquals("退出登录|是否退出登录?|取消|确认|", dialogText());
        clickInDialog(R.id.tv_left);
        assertFalse(main.isFinishing());
        assertEquals("13800000001", push.getBoundAccount());

        me.getView().findViewById(R.id.bt_quit).performClick();
        settle();
        clickInDialog(R.id.tv_right);
        assertNull(push.getBoundAccount());
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
        // get() returns the body whatever the HTTP status, so a 401 code in the reply shows the
        // server dropped the session.
        assertTrue(new String(get(HOST + "/api/cloud/app/system/user/selectUserInfo", token), StandardCharsets.UTF_8)
                .contains("\"code\":401"));

        // 下次启动：没有 token，去登录页
        SharedPreferencesUtil.saveData(MyApplication.getContext(), "isShowDialog", true);
        LuncherActivity start = launch(LuncherActivity.class);
        passTime(1000);
        next(start, LoginActivity.class);
    }

    /** 登录后点底部第 4 个 tab */
    private FourFragment meTab(String account, String password) {
        main = signIn(account, password);
        ((ViewGroup) main.findViewById(R.id.jptabBar)).getChildAt(3).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FourFragment) {
                return (FourFragment) f;
            }
        }
        throw new AssertionError("no FourFragment");
    }

    private static View row(FourFragment me, int position) {
        // Unlike HomeTest's item(), this does not scroll first, so it only works for rows already
        // laid out; any other row gives a null holder.
        RecyclerView rv = me.getView().findViewById(R.id.rv_recyclerView);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(FourFragment me, int position) {
        row(me, position).performClick();
        settle();
    }

    private static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        settle();
    }

    private static String webUrl(WebActivity web) {
        // The WebView sits somewhere under mLinearLayout, so find() searches for it before the
        // last loaded URL is read.
        return shadowOf(find(web.findViewById(R.id.mLinearLayout), WebView.class)).getLastLoadedUrl();
    }

    /**
     * Depth-first search in child order that checks the view itself first. It returns the first
     * view of the class, or null if there is none.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 后台线程做完的事：跑主线程直到条件成立（最多 30 秒） */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps 10 ms of real time so the background work can advance, then passes 20
        // ms so the main-thread posts run. It stops when the condition holds or 30 seconds have
        // passed.
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            passTime(20);
        }
        // Checked once more so a timeout fails the test here.
        assertTrue(done.getAsBoolean());
    }

    /** 直接取服务器上的内容（可带 token） */
    private static byte[] get(String url, String token) throws Exception {
        // Adds a Bearer header only when a token is given. Returns the raw body, which serves both
        // JSON replies and the uploaded image.
        Request.Builder b = new Request.Builder().url(url);
        if (token != null) {
            b.header("Authorization", "Bearer " + token);
        }
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().bytes();
        }
    }
}

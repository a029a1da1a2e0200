/*
 * Boots the app under Robolectric the way the launcher would. It resolves the package's launch
 * intent, builds that activity, then follows each activity the current one starts. Between steps,
 * it lets 2000 ms of main-looper time and pending requests pass. When nothing more is started, it
 * prints the final screen's class name, its visible texts and any dialog still showing.
 */
package com.cyvenix.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 启动：服务器替身在 127.0.0.1，应用像 Android 那样起来（MyApplication，再按启动器 Intent 打开 LuncherActivity），
 * 跑到它停下的页面，打印页面、对话框和文字。README 的启动命令只跑这一个类。
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        Intent launcher = MyApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(MyApplication.getContext().getPackageName());
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        passTime(2000);
        // Each pass takes the newest started intent, builds its activity fully and waits again.
        // The loop ends at the first screen that starts nothing within 2000 ms.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; passTime(2000)) {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        System.out.println("==== screen: " + activity.getClass().getSimpleName());
        System.out.println("texts : " + screen(activity));
        String dialog = dialogText();
        if (!dialog.isEmpty()) {
            System.out.println("dialog: " + dialog);
        }
    }
}

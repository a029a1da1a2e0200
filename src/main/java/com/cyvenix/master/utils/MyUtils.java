/*
 * Stateless static helpers for common screen chores: converting dp to pixels, formatting a server
 * timestamp for a message list, hiding the soft keyboard, reading the build's version, and
 * starting a phone call. No method keeps state, so they can be called in any order.
 */
package com.cyvenix.master.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvenix.master.BuildConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MyUtils {

    private MyUtils() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 消息列表时间:今天显示 HH:mm,昨天显示 昨天 HH:mm,今年显示 MM-dd,更早显示 yyyy-MM-dd
     */
    public static String handleTime2(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            // The input must have dashed date parts and colon-separated time parts; on a
            // ParseException the raw string is returned unchanged.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // The day-of-year difference is only computed inside one calendar year. A time on the
            // last day of the previous year, seen on the first day of a new one, fails the year
            // check and shows the full date. A later time in the same year gives a negative
            // difference and falls through to the month-day form.
            int days = now.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            } else if (days == 1) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            }
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 asks for the keyboard to be hidden without the implicit-only restriction.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 版本号;SetMeActivity 在字段初始化时(Activity 还未 attach)就会调用,所以不走 PackageManager
     */
    public static int getVersionCode(Context context) {
        // Reads a compile-time constant, so the context is never used and the call works even
        // before the Activity has a usable context.
        return BuildConfig.VERSION_CODE;
    }

    /**
     * 版本名称
     */
    public static String getVersion(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 直接拨打电话(调用前已申请 CALL_PHONE 权限)
     */
    public static void callPhone(Activity activity, String mobile) {
        // ACTION_CALL dials at once, without the dialer's confirmation step. The number is
        // appended to the tel: scheme as given.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
        activity.startActivity(intent);
    }
}

/*
 * Builds the ongoing "running" notification for the app. buildNotification first makes sure the
 * low-importance channel exists on Android 8.0 and later. It then assembles a notification on that
 * channel whose tap reopens the launcher activity. All channel calls go through the
 * NotificationManager fetched once in the constructor.
 */
package com.cyvenix.master.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.cyvenix.master.R;
import com.cyvenix.master.ui.activity.LuncherActivity;

public final class NotificationBuilder {
    public static final int NOTIFICATION_ID = 54880;
    public static final String NOTIFICATION_CHANNEL_ID = "com.master.CHANNEL_ID";

    private final Context mContext;
    private final NotificationManager mNotificationManager;

    public NotificationBuilder(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Notification buildNotification() {
        // Channels only exist from API 26. The version test in shouldCreateRunningChannel runs
        // first, so the API-26-only lookup is skipped on older devices, and an existing channel is
        // not recreated.
        if (shouldCreateRunningChannel()) {
            createRunningChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        Intent intent = new Intent(mContext, LuncherActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // MAIN plus LAUNCHER with RESET_TASK_IF_NEEDED makes a tap act like the launcher icon,
        // bringing the app's existing task forward rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent for request code 0 and replaces
        // its extras, so repeated builds share one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Reposting with the same id alerts only the first time, and VISIBILITY_PUBLIC shows the
        // full content on the lock screen.
        return builder.setSmallIcon(R.mipmap.app_logo)
                .setContentTitle("运行中...")
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private boolean runningChannelExists() {
        return mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null;
    }

    private boolean shouldCreateRunningChannel() {
        // The && short-circuits, so runningChannelExists, which needs API 26, is only reached on
        // 8.0 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !runningChannelExists();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void createRunningChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                "示例车行正在运行", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("示例车行正在运行");
        mNotificationManager.createNotificationChannel(notificationChannel);
    }
}

/*
 * Sets up process-wide services when the app process starts and keeps shared session state in
 * static fields. onCreate first creates the notification channel and registers with the cloud push
 * service, then stores the application context, builds the shared OkHttp client, and hooks
 * activity lifecycle events. After that it installs the crash handler. The static fields and the
 * tracked current Activity live in memory for the life of the process, so any class can read them
 * through the static getters.
 */
package com.cyvenix.master;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyvenix.master.event.RigistSuccess;
import com.cyvenix.master.utils.crash.CrashHandler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    public static final String TAG = "MyApplication";
    /**
     * Set in onCreate from getApplicationContext(), so getContext() returns null for code that
     * runs before that point.
     */
    private static Context context;
    /**
     * Holds the last resumed Activity whose class name contains this app's package name; it stays
     * null until the first such resume.
     */
    private static Activity currentActivity;
    /**
     * Public static session values shared by every screen; they exist only in memory, so a new
     * process starts again from these defaults.
     */
    public static String userName;
    public static String cookit = "";
    public static boolean isLeaderFlag = false;//是否是lead节点
    //存放user中的信息供调用
    public static String userId = "";
    public static String storeId = "";//门店id
    public static boolean isBoss;//是否老板岗位
    public static String storeName = "";//门店名称
    public static String userPhone="";
    public static String userImage="";
    public static String roleIds ="";
    // 聚点的人员校验
    public static boolean jDPersonFlag;
    public static String platformToken = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before context is assigned; the push registration result comes later through a
        // callback that does not read context.
        initCloudChannel(this);
        context = getApplicationContext();
        initOkHttp();
        registActivityInfo();
        //handle crash
        CrashHandler.getInstance().init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getCurActivity() {
        return currentActivity;
    }
    /**
     * 注册实时监听activity
     */
    private void registActivityInfo() {
        // Registered on the Application, so every Activity in the process reports its lifecycle
        // here, not only the current one.
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.d("CurAct", activity + "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("CurAct", activity + "onActivityStarted");
                String pkgName =MyApplication.getContext().getPackageName();
                // The class name check stops Activities from other packages in the process from
                // replacing currentActivity. For example, with the package com.cyvenix.master, a
                // class named com.cyvenix.master.ui.activity.X matches.
                if (activity.getClass().getName().contains(pkgName)){
                    currentActivity = activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void initOkHttp() {
        OkHttpClient mClientWithTimeout = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("TAG"))//拦截器
                .addNetworkInterceptor(new LoggerInterceptor("MyHttpUtils"))
                .connectTimeout(100, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(100, TimeUnit.SECONDS)//设置读取超时时间
                .callTimeout(100,TimeUnit.SECONDS)
                //失败重连
                .retryOnConnectionFailure(true)
                .build();
        // Installs this client as the shared client behind OkHttpUtils, so later requests made
        // through that utility use these timeouts and interceptors.
        OkHttpUtils.initClient(mClientWithTimeout);
    }

    private void initCloudChannel(Context applicationContext) {
        // 创建notificaiton channel
        createNotificationChannel();
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "init cloudchannel success");
                // Only this success path posts RigistSuccess to the default EventBus. A plain post
                // is not sticky, so subscribers that register later do not receive it.
                EventBus.getDefault().post(new RigistSuccess());
            }
            @Override
            public void onFailed(String errorCode , String errorMessage) {
                Log.e(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * 创建通知渠道
     */
    private void createNotificationChannel() {
        // 注意：Android 8.0及以上必须创建Notification Channel后，通知才能正常显示
        if (Build.VERSION.SDK_INT >= 26) {

            // Runs only on API 26 and later, because NotificationChannel does not exist on older
            // versions.
            NotificationManager notificationManager =  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            //App的通知渠道ID
            String id = "master";
            //App的通知渠道名字
            String name = "notification channel";
            //App的通知渠道描述
            String description = "notification description";
            //App的通知渠道的重要程度
            int importance = NotificationManager.IMPORTANCE_HIGH;

            //App通知渠道ID所对应的通知渠道对象
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            mChannel.setDescription(description);
            //是否开启指示灯
            mChannel.enableLights(true);
            //指示灯颜色
            mChannel.setLightColor(Color.RED);
            //是否开启震动
            mChannel.enableVibration(true);
            //设置震动图案
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Calling this again with the same id does not create a duplicate channel.
            notificationManager.createNotificationChannel(mChannel);
        }
    }

}

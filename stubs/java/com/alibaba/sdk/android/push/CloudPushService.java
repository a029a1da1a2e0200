// Stand-in for Alibaba Cloud push (com.aliyun.ams:alicloud-android-push, not served): no push channel here, answers at once and keeps the bound account in memory.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class CloudPushService {
    public static final int LOG_DEBUG = 2;
    private static final String TAG = "CloudPushService";

    private int logLevel;
    private String deviceId;
    private String boundAccount;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    // 注册设备，回调设备 id
    public void register(Context context, CommonCallback callback) {
        // The id is a random UUID made locally and onSuccess runs at once on the calling thread,
        // whereas the real SDK gets the device id from the push server asynchronously.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        log("register " + context.getPackageName() + " deviceId=" + deviceId);
        callback.onSuccess(deviceId);
    }

    public void bindAccount(String account, CommonCallback callback) {
        boundAccount = account;
        log("bindAccount " + account);
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        String account = boundAccount;
        boundAccount = null;
        log("unbindAccount " + account);
        callback.onSuccess(account);
    }

    // 当前绑定的账号，未绑定为 null
    public String getBoundAccount() {
        return boundAccount;
    }

    private void log(String msg) {
        if (logLevel >= LOG_DEBUG) {
            Log.d(TAG, msg);
        }
    }
}

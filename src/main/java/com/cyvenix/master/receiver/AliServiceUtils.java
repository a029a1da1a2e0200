/*
 * Static helpers that bind the device's push registration to an account, and remove that binding,
 * through the push SDK's cloud push service. Both calls are asynchronous, and their outcome is
 * only logged. Callers get no success or failure signal, and the binding may not be finished when
 * the method returns.
 */
package com.cyvenix.master.receiver;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * 阿里推送账号绑定/解绑
 */
public class AliServiceUtils {
    private static final String TAG = "AliServiceUtils";

    public static void bindAccount(String account) {
        PushServiceFactory.getCloudPushService().bindAccount(account, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // On success the account string is also written to the info log.
                Log.i(TAG, "bind account " + account + " success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Failure is only logged with the SDK's error code and message; there is no retry
                // and nothing is reported to the caller.
                Log.e(TAG, "bind account failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    public static void unBindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "unbind account success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "unbind account failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }
}

// Stand-in for Alibaba Cloud push (com.aliyun.ams:alicloud-android-push, not served): only the members this app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService cloudPushService;

    // 每次应用启动一个新的服务
    public static synchronized void init(Context context) {
        cloudPushService = new CloudPushService();
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (cloudPushService == null) {
            cloudPushService = new CloudPushService();
        }
        return cloudPushService;
    }
}

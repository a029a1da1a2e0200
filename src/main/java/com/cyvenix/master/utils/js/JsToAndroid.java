/*
 * Exposes Java methods to a WebView page's JavaScript and forwards each call to one
 * IRequestListener as a JS_HANDLE tag plus a payload. Every bridge method logs and then does
 * nothing more when there is no listener. Calls with no arguments send an empty string, and the
 * image count is sent as a decimal string. The contact and task-assignment calls pack their three
 * arguments into a Map.
 */
package com.cyvenix.master.utils.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收JavaScript代码调用的类
 */
public class JsToAndroid {

    private final String TAG = "JsToAndroid";
    /**
     * This may be null. Every bridge method checks it first, so a null listener turns all
     * JavaScript calls into logging only.
     */
    private IRequestListener listener;

    public JsToAndroid(JsToAndroid.IRequestListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void toCloseWebByJs() {
        Log.e(TAG, "----toCloseWebByJs");
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.toCloseWebByJs, "");
        }
    }

    @JavascriptInterface
    public void toStartAppPage(String intentPageName, String paramsStr) {
        Log.e(TAG, "----toStartAppPage" + intentPageName + "==" + paramsStr);
        if (listener != null) {
            // Both values are joined with a comma; for example, "order" and "{id:1}" give
            // "order,{id:1}". A comma inside the page name cannot be told apart from the
            // separator.
            listener.onJsToHandle(JS_HANDLE.toStartAppPage, intentPageName + "," + paramsStr);
        }
    }

    @JavascriptInterface
    public void toSelectMyCar() {
        Log.e(TAG, "----toSelectMyCar");
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.toSelectMyCar, "");
        }
    }

    @JavascriptInterface
    public void toShowMessage(String message) {
        Log.e(TAG, "----toShowMessage" + message);
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.toShowMessage, message);
        }
    }

    @JavascriptInterface
    public void toScanPic(String picPath) {
        Log.e(TAG, "----toScanPic" + picPath);
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.toScanPic, picPath);
        }
    }

    @JavascriptInterface
    public void toGetAppInfo() {
        Log.e(TAG, "----toGetAppInfo");
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.toGetAppInfo, "");
        }
    }

    // 点击地图
    @JavascriptInterface
    public void toSelectLocation() {
        Log.e(TAG, "----toSelectLocation");
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.toSelectLocation, "");
        }
    }

    // 联系人
    @JavascriptInterface
    public void toCallPhone(String type, String name, String mobile) {
        Log.e(TAG, "----toCallPhone");
        // Keys are type, name and mobile, and the listener receives this Map as data rather than a
        // String.
        Map map = new HashMap();
        map.put("type", type);
        map.put("name", name);
        map.put("mobile", mobile);
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.toCallPhone, map);
        }
    }

    // 选择图片
    @JavascriptInterface
    public void toSelectImages(int maxNum) {
        Log.e(TAG, "----toSelectImages" + maxNum);
        if (listener != null) {
            // For example, maxNum 9 arrives as the string "9".
            listener.onJsToHandle(JS_HANDLE.toSelectImages, maxNum + "");
        }
    }

    // 任务指派参数 门店ID、节点ID、角色ID
    @JavascriptInterface
    public void taskToOther(String storeId, String instanceNodeId, String roleId) {
        Log.e(TAG, "----taskToOther" + storeId + "---" + instanceNodeId + "----" + roleId);
        Map map = new HashMap();
        map.put("storeId", storeId);
        map.put("roleId", roleId);
        map.put("instanceNodeId", instanceNodeId);
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.taskToOther, map);
        }
    }

    // 挑车对比 车价格!@@@品牌!@@@@车型名称@@@@@保险id
    @JavascriptInterface
    public void toAddCarOfCompare(String carInfo) {
        Log.e(TAG, "----toAddCarOfCompare" + carInfo);
        if (listener != null) {
            // Appending an empty string turns a null carInfo into the text "null" instead of
            // passing null on.
            listener.onJsToHandle(JS_HANDLE.toAddCarOfCompare, carInfo + "");
        }
    }

    @JavascriptInterface
    public void loginInfoError() {
        Log.e(TAG, "----loginInfoError");
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.loginInfoError, "");
        }
    }


    @JavascriptInterface
    public void commitSuccess(String data) {
        Log.e(TAG, "----commitSuccess" + data);
        if (listener != null) {
            listener.onJsToHandle(JS_HANDLE.commitSuccess, data);
        }
    }


    public interface IRequestListener {

        /**
         * data is a Map for toCallPhone and taskToOther and a String for every other tag, so a
         * handler must cast according to the tag.
         */
        public void onJsToHandle(JS_HANDLE jsHandle, Object data);
    }


}

/*
 * Opens in-app web pages. Each public method builds a JsNeedBean, fills in the signed-in user's
 * data through initCommonData, works out a target URL and opens it with WebActivity.lunchActivity.
 * The URL is a StringUrl constant, a String.format over a StringUrl pattern, or a base with
 * hand-joined query parameters. Only lookInfo passes its caller's title; every other method passes
 * an empty one.
 */
package com.cyvenix.master.utils.js;

import android.app.Activity;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.bean.JsNeedBean;
import com.cyvenix.master.ui.activity.WebActivity;
import com.cyvenix.master.utils.MLogUtils;
import com.cyvenix.master.utils.mvc.StringUrl;

public class H5Utils {


    public static void shouFormInfo(Activity activity,String idDetails, String idValue, String nodeId) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        // The three ids fill the pattern's placeholders in the order given, so the argument order
        // must match StringUrl.formInfo.
        String url = String.format(StringUrl.formInfo,idDetails,idValue,nodeId);
        WebActivity.lunchActivity(activity, url, "", bean);

    }

    public static void addChatHistory(Activity activity, String foreignId, String recordType) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        String url = String.format(StringUrl.addChatHistory,foreignId,recordType);
        WebActivity.lunchActivity(activity, url, "", bean);

    }


    public static void showActInfo(Activity activity, String id) {
        JsNeedBean bean = new JsNeedBean();
        // It makes no difference whether activityId is set before or after initCommonData, because
        // initCommonData does not touch it.
        bean.setActivityId(id);
        initCommonData(bean);
        WebActivity.lunchActivity(activity, StringUrl.ACT_INFO, "", bean);
    }


    public static void lookInfo(Activity activity,JsNeedBean jBean, String url, String title) {
        JsNeedBean bean = new JsNeedBean();
        if (jBean != null) {
            // A bean from the caller is used as is, so initCommonData overwrites its type and user
            // fields on the caller's own object.
            bean = jBean;
        }
        initCommonData(bean);
        WebActivity.lunchActivity(activity, url, title, bean);
    }



    /**
     * @param commitType 提交数据的类型
     */
    public static void formCommit(Activity activity, int commitType, JsNeedBean commitData) {
        JsNeedBean bean = new JsNeedBean();
        if (commitData != null) {
            bean = commitData;
        }
        initCommonData(bean);
        String url = StringUrl.getFormItem(commitType);
        WebActivity.lunchActivity(activity, url, "", bean);
    }



    public static void goYinSi(Activity activity) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        WebActivity.lunchActivity(activity, StringUrl.yinsi, "", bean);
    }


    public static void toOpenChatPage(Activity activity, String loginId, String receivedId) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        String url = String.format(StringUrl.Chat_PAGE, loginId, receivedId);
        WebActivity.lunchActivity(activity, url, "", bean);
    }

    public static void goGeRenYinSi(Activity activity) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        WebActivity.lunchActivity(activity, StringUrl.gerenyinsi, "", bean);
    }


    public static void lanchNodeInfo(Activity activity, String id, String type, String instanceNodeId) {

        JsNeedBean bean = new JsNeedBean();
        bean.setActivityId(id);
        initCommonData(bean);
        // Values are appended as given. For example, id 5, type a and instanceNodeId 9 give
        // NODE_INFO + "?id=5&idValue=a&type=men&instanceNodeId=9", so the type argument travels as
        // idValue and the type parameter is always men.
        String url = StringUrl.NODE_INFO + "?id=" + id + "&idValue=" + type + "&type=men&instanceNodeId=" + instanceNodeId;
        WebActivity.lunchActivity(activity,url, "", bean);
    }

    public static void toAddCarXianType(Activity activity, String insuranceId) {
        JsNeedBean bean = new JsNeedBean();
        bean.setActivityId(insuranceId);
        initCommonData(bean);
        // For example, insuranceId 7 gives add_car_xian + "?insuranceId=7&source=app".
        String url = StringUrl.add_car_xian + "?insuranceId=" + insuranceId +"&source=app";
        WebActivity.lunchActivity(activity,url, "", bean);
    }


    /**
     * Sets type to init and copies the token, phone, name and userId from MyApplication's static
     * fields at call time, replacing any values already on the bean. Other fields, such as
     * activityId, are left alone.
     */
    private static void initCommonData(JsNeedBean bean) {
        bean.setType("init");
        bean.setToken(MyApplication.platformToken);
        bean.setMobile(MyApplication.userPhone);
        bean.setName(MyApplication.userName);
        bean.setUserId(MyApplication.userId);
        MLogUtils.i(bean.toString());
    }
}

package com.cyvenix.master.utils.js;

import android.app.Activity;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.bean.JsNeedBean;
import com.cyvenix.master.ui.activity.WebActivity;
import com.cyvenix.master.utils.MLogUtils;
import com.cyvenix.master.utils.mvc.StringUrl;

public class H5Utils {


    public static void shouFormInfo(Activity avCt,String idDetails, String idValue, String nodeId) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        String url = String.format("http://203.0.113.10:8081/h5/#/formItemDetails?idDetails=%s&idValue=%s&nodeId=%s",idDetails,idValue,nodeId);
        WebActivity.lunchActivity(avCt, url, "", bean);

    }

    public static void addChatHistory(Activity avCt, String foreignId, String recordType) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        String url = String.format("http://203.0.113.10:8081/h5/#/AddCommunication?foreignId=%s&recordType=%s",foreignId,recordType);
        WebActivity.lunchActivity(avCt, url, "", bean);

    }


    public static void showActInfo(Activity avCt, String id) {
        JsNeedBean bean = new JsNeedBean();
        bean.setActivityId(id);
        initCommonData(bean);
        WebActivity.lunchActivity(avCt, "http://203.0.113.10:8081/h5/#/MDActivityDetails", "", bean);
    }


    public static void lookInfo(Activity avCt,JsNeedBean jBean, String url, String title) {
        JsNeedBean bean = new JsNeedBean();
        if (jBean != null) {
            bean = jBean;
        }
        initCommonData(bean);
        WebActivity.lunchActivity(avCt, url, title, bean);
    }



    /**
     * @param commitType 提交数据的类型
     */
    public static void formCommit(Activity avCt, int commitType, JsNeedBean commitData) {
        JsNeedBean bean = new JsNeedBean();
        if (commitData != null) {
            bean = commitData;
        }
        initCommonData(bean);
        String url = StringUrl.getFormItem(commitType);
        WebActivity.lunchActivity(avCt, url, "", bean);
    }



    public static void goYinSi(Activity avCt) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        WebActivity.lunchActivity(avCt, "http://203.0.113.10:8081/h5/#/PrivacyPolicyCopy", "", bean);
    }


    public static void toOpenChatPage(Activity avCt, String loginId, String receivedId) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        String url = String.format("http://203.0.113.10:8081/message-h5/index.html?loginId=%s&receviedId=%s&type=men", loginId, receivedId);
        WebActivity.lunchActivity(avCt, url, "", bean);
    }

    public static void goGeRenYinSi(Activity avCt) {
        JsNeedBean bean = new JsNeedBean();
        initCommonData(bean);
        WebActivity.lunchActivity(avCt, "http://203.0.113.10:8081/h5/#/PersonalPrivacy", "", bean);
    }


    public static void lanchNodeInfo(Activity avCt, String id, String type, String instanceNodeId) {

        JsNeedBean bean = new JsNeedBean();
        bean.setActivityId(id);
        initCommonData(bean);
        String url = "http://203.0.113.10:8081/h5/#/detailsHtmlm?id=" + id + "&idValue=" + type + "&type=men&instanceNodeId=" + instanceNodeId;
        WebActivity.lunchActivity(avCt,url, "", bean);
    }

    public static void toAddCarXianType(Activity avCt, String insuranceId) {
        JsNeedBean bean = new JsNeedBean();
        bean.setActivityId(insuranceId);
        initCommonData(bean);
        String url = "http://203.0.113.10:8081/h5/#/addSafe?insuranceId=" + insuranceId +"&source=app";
        WebActivity.lunchActivity(avCt,url, "", bean);
    }


    private static void initCommonData(JsNeedBean bean) {
        bean.setType("init");
        bean.setToken(MyApplication.platformToken);
        bean.setMobile(MyApplication.userPhone);
        bean.setName(MyApplication.userName);
        bean.setUserId(MyApplication.userId);
        MLogUtils.i(bean.toString());
    }
}

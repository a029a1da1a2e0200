/*
 * Turns screen-level actions into HTTP calls and routes the replies back to one view. Each request
 * method fills an HttpTypeBean with an HTTP verb, a StringUrl endpoint and either a form-style
 * parameter map or a Gson-built JSON body. It then hands the bean to MyHttpUtils.quest with a
 * REQUEST_TAG code and this object as listener. The reply comes back through onSuccess or onError
 * with that same code; onSuccess checks the BaseGsonBean envelope, passes accepted bodies to
 * DateHandle.toHandle with the view, and also stores the user profile for GET_PERSION_INFO. The
 * view set in the constructor is the only state, shared by every callback.
 */
package com.cyvenix.master.utils.mvc;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvenix.master.MyApplication;
import com.cyvenix.master.bean.ImageBean;
import com.cyvenix.master.utils.SharedPreferencesUtil;
import com.cyvenix.master.utils.mvc.model.BaseGsonBean;
import com.cyvenix.master.utils.mvc.model.gson.UserInfo;
import com.cyvenix.master.utils.mvc.view.IBaseView;
import com.cyvenix.master.utils.net.HttpType;
import com.cyvenix.master.utils.net.HttpTypeBean;
import com.cyvenix.master.utils.net.MyHttpUtils;
import com.cyvenix.master.utils.statusBar.MToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the result listener for every request it sends, so one instance can have several calls
 * open, and onSuccess tells their replies apart by the request code alone.
 */
public class MyQuestController implements MyHttpUtils.IRequestResultListener {
    /**
     * Receives every dispatched result and every error report. It is assigned only in the
     * constructor, and the callbacks call it without a null check, so a null view fails at the
     * first report.
     */
    private IBaseView view;

    /**
     * Binds the controller to the view that DateHandle and onError report to.
     */
    public MyQuestController(IBaseView baseView) {
        view = baseView;
    }

    /*0.1---------------获取验证码---------------*/
    public void toSendMobileCode(Activity activity, String phoneStr, int type) {
        // The descriptor is built before validation; when the number is rejected it is simply
        // dropped and nothing is sent.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.getPhoneCode);
        // isEmpty runs first, so a null number never reaches length(). Only exactly 11 characters
        // pass: a 10-character entry is refused, and both a toast and view.onError with
        // GET_PHONE_CODE report it.
        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != 11) {
            MToastUtils.showToast(activity, "请正确输入手机号码");
            view.onError(REQUEST_TAG.GET_PHONE_CODE, "请正确输入手机号码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        // The int type is sent as its decimal text, e.g. 2 becomes "2".
        params.put("type", type + "");
        httpTypeBean.setParams(params);
        // The reply is routed back through onSuccess or onError carrying GET_PHONE_CODE.
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.GET_PHONE_CODE, this);
    }

    /*0.2---------------登录验证---------------*/
    public void toLoginSms(Activity activity, String phoneStr, String code) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.PhoneCodeLogin);
        // Same 11-character rule as toSendMobileCode, but failures are reported under
        // TO_LOGIN_BY_SMS so the view can tell which action was refused.
        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != 11) {
            MToastUtils.showToast(activity, "请正确输入手机号码");
            view.onError(REQUEST_TAG.TO_LOGIN_BY_SMS, "请正确输入手机号码");
            return;
        }
        // Only emptiness of the code is checked; its length and format are left to the server's
        // answer.
        if (TextUtils.isEmpty(code)) {
            MToastUtils.showToast(activity, "请正确输入验证码");
            view.onError(REQUEST_TAG.TO_LOGIN_BY_SMS, "请正确输入验证码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        params.put("code", code);
        // The fixed loginType "CAPTCHA" marks this as the code-based login, while toLoginPwd sends
        // "PASSWORD" to its own endpoint.
        params.put("loginType", "CAPTCHA");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.TO_LOGIN_BY_SMS, this);
    }

    /*0.2---------------刷新token---------------*/
    public void toRefreshToken() {
        // No parameters are attached; the reply is dispatched under REQUEST_TAG.refreshToken like
        // any other result.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.refreshToken);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.refreshToken, this);
    }

    /*0.3---------------登录验证---------------*/
    public void toLoginPwd(Activity activity, String phoneStr, String pwd) {
        // Unlike toLoginSms there are no local checks, so empty or null username and password are
        // passed on unchanged. Any rejection comes back through the failure branch of onSuccess or
        // through onError.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.PWD_Login);
        Map<String, String> params = new HashMap<>();
        params.put("username", phoneStr);
        params.put("password", pwd);
        params.put("loginType", "PASSWORD");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.TO_LOGIN_BY_PWD, this);
    }

    /*0.3---------------修改密码---------------*/
    public void toUpdatePWD(String pwd, String phone, String text) {
        // Unlike toUpdateMobile, no field is checked here, so the request is sent whatever the
        // inputs are.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.UPDATE_PWD);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("code", "");
        params.put("text", text);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.UPDATE_PWD, this);
    }

    /*0.3---------------查询用户会话---------------*/
    public void toGetPersonList(String myId, int pageNum) {
        // POST whose parameters travel as a JSON body rather than form fields.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.PersonInfoList);
        Map<String, String> params = new HashMap<>();
        params.put("accountType", "0");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("queryId", myId);
        // The map holds only strings before Gson serializes it, so pageNum arrives as a JSON
        // string such as "3", not a number. pageSize is fixed at "10" and accountType at "0".
        httpTypeBean.setMediaJson(new Gson().toJson(params));
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.PersonInfoList, this);
    }

    /*0.3---------------修改手机号---------------*/
    public void toUpdateMobile(String phoneStr, String code, String text) {
        // A missing number only raises a toast with a null context and returns. No view.onError is
        // sent here, so the view receives no callback at all for this call.
        if (TextUtils.isEmpty(phoneStr)) {
            MToastUtils.showToast(null, "请输入手机号");
            return;
        }
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.UPDATE_MOBILE);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        params.put("code", code);
        params.put("text", text);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.UPDATE_MOBILE, this);
    }

    /*0.3---------------查询卡券---------------*/
    public void toCheckCard(String cardCode) {
        // GET with the card code as its only parameter; toUseCard sends the same shape to a
        // different endpoint and tag.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.handleCard);
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", cardCode);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.handleCard, this);
    }

    /*0.3---------------检查版本---------------*/
    public void checkVersion(int versionCode) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.checkVersionUp);
        Map<String, String> params = new HashMap<>();
        // appType is a fixed "3"; versionCode is the caller's int as text, e.g. 57 becomes "57".
        params.put("appType", "3");
        params.put("versionCode", versionCode + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.checkVersionUp, this);
    }

    /*0.3---------------是否有通知---------------*/
    public void hasIsNotice() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.hasNotice);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.hasNotice, this);
    }

    /*0.3---------------使用卡券---------------*/
    public void toUseCard(String cardCode) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.userCard);
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", cardCode);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.userCard, this);
    }

    /*0.3---------------校验验证码---------------*/
    public void toCheckMobileAccount(String phoneStr, String code) {
        // Same toast-only guard as toUpdateMobile. The code itself is not checked and may be empty
        // or null.
        if (TextUtils.isEmpty(phoneStr)) {
            MToastUtils.showToast(null, "请输入手机号");
            return;
        }
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.CheckMobileAccount);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        params.put("code", code);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.CheckMobileAccount, this);
    }

    /*0.4---------------退出登录---------------*/
    public void toLoginOut(String loginType) {
        // loginType is passed through unchanged. This method only sends the request and clears
        // nothing stored locally.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.LOGIN_OUT);
        Map<String, String> params = new HashMap<>();
        params.put("loginType", loginType);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.TO_LOGIN_OUT, this);
    }

    /*0.5---------------获取用户信息---------------*/
    public void getUserInfo() {
        // Its reply is special-cased in onSuccess: besides the normal dispatch, the data part is
        // also saved as UserInfo.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.UserInfo);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.GET_PERSION_INFO, this);
    }

    /*1.1---------------单个图片提交---------------*/
    public void toCommitPersonImage(String imgFile) {
        // FILE request carrying one local path under the file key "file".
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.FILE, StringUrl.COMMIT_IMAGE);
        httpTypeBean.setFileKey("file");
        httpTypeBean.setSinglePath(imgFile);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.COMMIT_IMAGE_FLAG, this);
    }

    /*1.2---------------多个图片提交---------------*/
    public void toCommitManyImage(List<String> imgs) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.FILE, StringUrl.COMMIT_MANY_IMAGE);
        httpTypeBean.setAllPaths(imgs);
        // One key per path, all "multiFiles", so keys and paths stay the same length and order;
        // e.g. three paths give three identical keys. imgs must be non-null because the loop
        // iterates it.
        List<String> keys = new ArrayList<>();// 文件对应keys
        for (String img : imgs) {
            keys.add("multiFiles");
        }
        httpTypeBean.setFileKeys(keys);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.COMMIT_MANY_IMAGE, this);
    }

    /*2.1---------------首页信息---------------*/
    public void getHomeInfo() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.HomeInfo);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.HomeInfo, this);
    }

    /*3.1---------------试驾车型---------------*/
    public void getDriverList(String storeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.DriverList);
        Map<String, String> params = new HashMap<>();
        // An empty map is attached, so the POST goes out with no form fields.
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.DriverList, this);
    }

    /*3.1.1---------------通知列表---------------*/
    public void getNoticeList(int pageNum) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.getNoticeList);
        Map<String, String> params = new HashMap<>();
        // This endpoint names the page field pageNo, while toGetPersonList uses pageNum. Page size
        // is fixed at 10.
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.getNoticeList, this);
    }

    /*3.1.2---------------扫码列表---------------*/
    public void getScanPersonInfo(int status, int page) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.getScanPersonInfo);
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        // userId is read from the static MyApplication field at call time, so it has to be set
        // before this list is requested.
        params.put("userId", MyApplication.userId);
        params.put("status", status + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.getScanPersonInfo, this);
    }

    /*3.1.3---------------扫码列表项---------------*/
    public void getScanInfoDetails(String id) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.getScanInfoDetails);
        Map<String, String> params = new HashMap<>();
        // The caller's id is sent as serviceId, the same key that updateServiceState uses.
        params.put("serviceId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.getScanInfoDetails, this);
    }

    /*3.1.3---------------更新扫码服务状态---------------*/
    public void updateServiceState(String id, int status) {
        // PUT request; status goes out as decimal text, e.g. 1 becomes "1".
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.PUT, StringUrl.updateServiceState);
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", id);
        params.put("status", status + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.updateServiceState, this);
    }

    /*3.1.1---------------试驾车型号---------------*/
    public void getDriverCarList(String modelId, String plateNumber) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.DriverCarList);
        Map<String, String> params = new HashMap<>();
        params.put("modelId", modelId);
        params.put("plateNumber", plateNumber);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.DriverCarList, this);
    }

    /*3.1.1---------------修改头像---------------*/
    public void updateUserImage(String avatar) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.PUT, StringUrl.update_user_image);
        Map<String, String> params = new HashMap<>();
        params.put("avatar", avatar);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.update_user_image, this);
    }

    /*3.1.2---------------人员列表---------------*/
    public void getStorePersonList(String roleId, String storeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.StorePersonList);
        Map<String, String> params = new HashMap<>();
        // requestType is fixed to "serviceType"; roleId and storeId are passed through as given.
        params.put("requestType", "serviceType");
        params.put("roleId", roleId);
        params.put("storeId", storeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.StorePersonList, this);
    }

    /*3.1.3---------------退款---------------*/
    public void toOrderbackMoney(String orderId, String refundRemark) {
        // PUT with the order id and refund remark, both passed through unchanged.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.PUT, StringUrl.OrderBackMoney);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("refundRemark", refundRemark);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.OrderBackMoney, this);
    }

    /*3.1.4---------------查车验车列表---------------*/
    public void getCheckCarList(int type) {
        Map<String, String> params = new HashMap<>();
        // channelType is fixed at "2", the same value the road-help, carXIan and plate requests
        // below also send.
        params.put("channelType", "2");
        params.put("status", type + "");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.CheckCarList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.CheckCarList, this);
    }

    /*3.5.1---------------买车列表---------------*/
    public void getBuyCarList(int pageNum, int type) {
        Map<String, String> params = new HashMap<>();
        // -1 means no filter and is sent as an empty status rather than omitted: type 3 sends "3",
        // while type -1 sends "".
        params.put("status", type != -1 ? String.valueOf(type) : "");
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.BuyCarList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.BuyCarList, this);
    }

    /*3.5.1---------------门店活动列表---------------*/
    public void getStoreActList(int pageNum, int type, String activityTitle) {
        Map<String, String> params = new HashMap<>();
        // status is offset by two, so type 0 sends "2" and type 1 sends "3". There is no -1 case
        // here, so -1 sends "1".
        params.put("status", (type + 2) + "");
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        // activityTitle is sent as given, including null or empty.
        params.put("activityTitle", activityTitle);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.ActStoreList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.ActStoreList, this);
    }

    /*3.5.2---------------卖车列表---------------*/
    public void getSaleCarList(int pageNum, int type) {
        Map<String, String> params = new HashMap<>();
        // Same -1-to-empty rule as getBuyCarList.
        params.put("status", type != -1 ? String.valueOf(type) : "");
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.SaleCarList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.SaleCarList, this);
    }

    /*3.5.2---------------订单列表---------------*/
    public void getOrderList(int pageNum, int type, int order_type, String titleName) {
        Map<String, String> params = new HashMap<>();
        // Both filters map -1 to an empty value. For example, order_type 2 with type -1 sends
        // orderType "2" and payStatus "".
        params.put("orderType", order_type == -1 ? "" : (order_type + ""));
        params.put("payStatus", type == -1 ? "" : (type + ""));
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        // A null or empty search text becomes "", so the key is always present with a string
        // value.
        params.put("nameOrPhone", TextUtils.isEmpty(titleName) ? "" : titleName);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.orderList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.orderList, this);
    }

    /*3.5.2---------------融资租赁列表---------------*/
    public void getRongZiList(int pageNum, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("status", type == -1 ? "" : (type + ""));
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        // requestType "store" is fixed, and getRongZiInfo sends the same value.
        params.put("requestType", "store");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.rongziList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.rongziList, this);
    }

    /*3.5.2---------------融资租赁详情---------------*/
    public void getRongZiInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("requestType", "store");
        // The id goes out as financeLeaseId, by POST, while the list above uses GET.
        params.put("financeLeaseId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.rongziInfo);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.rongziInfo, this);
    }

    /**
     * Pages customers by name. name is sent as given and pageSize is fixed at 10.
     */
    public void getCustomerList(int pageNum, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        params.put("customerName", name);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.CustomerList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.CustomerList, this);
    }

    /**
     * One search text fills both nameAndPhone and nameAndPlateNumber. carType is sent as text,
     * e.g. 1 becomes "1".
     */
    public void getSearchList(int pageNum, String name, int carType, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        params.put("nameAndPhone", name);
        params.put("type", carType + "");
        params.put("nameAndPlateNumber", name);
        // status is left out entirely when it is null, empty or "-1", rather than sent empty as
        // the car lists do.
        if (!TextUtils.isEmpty(status) && !status.equals("-1")) {
            params.put("status", status);
        }
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.search_list);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.search_list, this);
    }

    /**
     * All three ids are passed through unchanged in a POST form.
     */
    public void getCustomerInfo(String id, String storeId, String csuId) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", id);
        params.put("storeId", storeId);
        params.put("csuId", csuId);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.CustomerInfo);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.CustomerInfo, this);
    }

    /**
     * serviceStatus has no -1 handling and is always sent, so -1 goes out as "-1".
     */
    public void getShouHouList(int pageNum, int serviceStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        params.put("serviceStatus", serviceStatus + "");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.ShouHouList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.ShouHouList, this);
    }

    /**
     * foreignId and recordType are the only fields, both passed through unchanged.
     */
    public void getChatList(String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("foreignId", id);
        params.put("recordType", type);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.chatList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.chatList, this);
    }

    /**
     * plateNumber is added only when non-empty, while status is always sent.
     */
    public void getRoleHelpList(String plateNumber, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status + "");
        params.put("channelType", "2");
        if (!TextUtils.isEmpty(plateNumber)) {
            params.put("plateNumber", plateNumber);
        }
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.road_help);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.road_help, this);
    }

    /**
     * Same optional-plate rule as getRoleHelpList, sent to carXIanList with its own tag.
     */
    public void getCarXianList(String plateNumber, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("channelType", "2");
        if (!TextUtils.isEmpty(plateNumber)) {
            params.put("plateNumber", plateNumber);
        }
        params.put("status", status + "");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.carXIanList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.carXIanList, this);
    }

    public void getCarPaiList(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("channelType", "2");
        // -1 becomes an empty status, as in the buy and sell lists.
        params.put("status", type == -1 ? "" : String.valueOf(type));
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.CarPaiList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.CarPaiList, this);
    }

    /**
     * Detail request keyed by plateNumberId, with the fixed channelType "2".
     */
    public void getCarPaiInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("channelType", "2");
        params.put("plateNumberId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.PaiInfo);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.PaiInfo, this);
    }

    /**
     * This and the detail GETs that follow each send one id under their own key (userBuyId,
     * userSaleId, orderId, ackPriceId).
     */
    public void getBuyCarInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userBuyId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.BuyCarInfo);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.BuyCarInfo, this);
    }

    public void getSaleCarInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userSaleId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.SaleCarInfo);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.SaleCarInfo, this);
    }

    public void getOrderInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.OrderInfo);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.OrderInfo, this);
    }

    public void getLowerPriceInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ackPriceId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.LowerPriceInfo);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.LowerPriceInfo, this);
    }

    public void getLowerPriceList(int carType, int status, int pageNum) {
        Map<String, String> params = new HashMap<>();
        // Both carType and status map -1 to an empty value; pageNum is sent as is.
        params.put("carType", carType == -1 ? "" : String.valueOf(carType));
        params.put("status", status == -1 ? "" : String.valueOf(status));
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.LowerPriceList);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.LowerPriceList, this);
    }

    public void getBossLookData() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.BossLookView);
        Map<String, String> params = new HashMap<>();
        // Sent without parameters; the reply is dispatched under BossLookView.
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.BossLookView, this);
    }

    /**
     * All three values are strings passed through unchanged, so callers supply status already as
     * text.
     */
    public void getJieDIanList(String type, String id, String status) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.jiedian_list_all);
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleType", type);
        params.put("nodeId", id);
        params.put("status", status);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.jiedian_list_all, this);
    }

    public void getShouHouInfoListItem(String id) {
        // Uses the same ShouHouList endpoint as getShouHouList but filters by afterSaleId and tags
        // the reply getShouHouInfo, so DateHandle routes it separately from the list.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.ShouHouList);
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.getShouHouInfo, this);
    }

    public void isShowNode(String id, boolean isHide) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.isShowNode);
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", id);
        // The flag is inverted on the way out: isHide true sends isShow "0", and false sends "1".
        params.put("isShow", isHide ? "0" : "1");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.isShowNode, this);
    }

    public void toNoticeRead(String id) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.noticeToRead);
        Map<String, String> params = new HashMap<>();
        params.put("noticeId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.noticeToRead, this);
    }

    public void getShouHouProcess(String afterSaleId, boolean isAllow) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.ShouHouProcessList);
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", afterSaleId);
        // type "1" is added only when isAllow is true. Otherwise the key is absent, not sent as
        // "0".
        if (isAllow) {
            params.put("type", "1");
        }
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.ShouHouProcessList, this);
    }

    public void getCarComeIn(String id) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.startNo);
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.startNo, this);
    }

    /**
     * channelType is the caller's int as text here, not the fixed "2" used by the vehicle-service
     * lists.
     */
    public void getCustomerHistoryList(String customerId, String storeId, int type) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.CustomerHistoryList);
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("storeId", storeId);
        params.put("channelType", type + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.CustomerHistoryList, this);
    }

    /**
     * Same three fields as getCustomerHistoryList, sent to the tag-list endpoint.
     */
    public void getCustomerStateTag(String customerId, String storeId, int type) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.CustomerStateTagList);
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("storeId", storeId);
        params.put("channelType", type + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.CustomerStateTagList, this);
    }

    public void getStoreStateList() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.StoreStateList);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.StoreStateList, this);
    }

    public void getCustomerCarList(String customerId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.CustomerCarList);
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.CustomerCarList, this);
    }

    /**
     * Adds a free-text tag with tagType "1". AddCustomerState posts chosen ids to the same
     * endpoint and tag with tagType "0", so the view cannot tell the two replies apart by request
     * code.
     */
    public void AddCustomerTag(String customerId, String storeId, String tag) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.AddCustomerStateTag);
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("storeId", storeId);
        params.put("tagValue", tag);
        params.put("tagType", "1");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.AddCustomerStateTag, this);
    }

    public void AddCustomerState(String customerId, String storeId, List<String> tag) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.AddCustomerStateTag);
        // Object values let Gson serialize the tag id list as a JSON array in the body, while the
        // other fields stay strings.
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("storeId", storeId);
        params.put("tagIds", tag);
        params.put("tagType", "0");
        httpTypeBean.setMediaJson(new Gson().toJson(params));
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.AddCustomerStateTag, this);
    }

    public void DeleteCustomerTag(String customerTabId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.DeleteCustomerStateTag);
        Map<String, String> params = new HashMap<>();
        // The parameter customerTabId is sent under the key customerTagId.
        params.put("customerTagId", customerTabId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.DeleteCustomerStateTag, this);
    }

    public void getPauseProcess(String afterSaleId, String nodeId, String remak) {
        // The remark goes out as reason, alongside afterSaleId and nodeId.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.PauseNo);
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", afterSaleId);
        params.put("nodeId", nodeId);
        params.put("reason", remak);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.PauseNo, this);
    }

    public void getStartingList() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.StartingList);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.StartingList, this);
    }

    public void getFinishList() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.finishList);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.finishList, this);
    }

    public void getPauseToStart(String afterSaleId, String nodeId) {
        // Sends the same afterSaleId and nodeId pair as getPauseProcess, without a reason.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.Pause_startNo);
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", afterSaleId);
        params.put("nodeId", nodeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.Pause_startNo, this);
    }

    public void toLastStep(String instanceNodeId) {
        // This method and the next two each send only instanceNodeId, differing in endpoint and
        // tag.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.toLastStep);
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", instanceNodeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.toLastStep, this);
    }

    public void toJumpCurStep(String instanceNodeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.jumpCurStep);
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", instanceNodeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.jumpCurStep, this);
    }

    public void getShouHouInfo(String instanceNodeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.ShouHouInfo);
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", instanceNodeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.ShouHouInfo, this);
    }

    /*---------------任务分配单个---------------*/
    public void toTaskFen(Map<String, String> params) {
        // The caller builds the whole form; no keys are added or checked here.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.taskFen);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.taskFen, this);
    }

    public void toStepOther(String instanceNodeId, String userId, String userName) {
        // GET carrying the node id, user id and user name, all passed through unchanged.
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.stepToOtherPerson);
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", instanceNodeId);
        params.put("userId", userId);
        params.put("userName", userName);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.stepToOtherPerson, this);
    }

    /*---------------订单流程顶部信息---------------*/
    public void getStepInfoOfTop(String serviceType, String foreignId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.stepInfoOfTop);
        Map<String, String> params = new HashMap<>();
        params.put("serviceType", serviceType);
        // This call sends the id as foreignId, while getStepListOfOrder and lookServiceAppraise
        // send the same argument as foreignKeyId.
        params.put("foreignId", foreignId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.stepInfoOfTop, this);
    }
    /*---------------订单流程流程---------------*/
    public void getStepListOfOrder(String serviceType, String foreignId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.stepListOfOrder);
        Map<String, String> params = new HashMap<>();
        params.put("serviceType", serviceType);
        // Here the id goes out as foreignKeyId, not foreignId.
        params.put("foreignKeyId", foreignId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.stepListOfOrder, this);
    }

    /*---------------订单服务评价检查---------------*/
    public void checkOrderAppraise(String serviceType, String foreignId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, StringUrl.checkOrderAppraise);
        Map<String, String> params = new HashMap<>();
        params.put("serviceType", serviceType);
        params.put("foreignId", foreignId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.checkOrderAppraise, this);
    }

    /*---------------查看评价---------------*/
    public void lookServiceAppraise(String serviceType, String foreignId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.lookServiceAppraise);
        Map<String, String> params = new HashMap<>();
        // Uses foreignKeyId like getStepListOfOrder, and POST rather than GET.
        params.put("serviceType", serviceType);
        params.put("foreignKeyId", foreignId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.lookServiceAppraise, this);
    }

    /*---------------查看明细---------------*/
    public void lookOrderXianList(String insuranceId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.lookOrderXianList);
        Map<String, String> params = new HashMap<>();
        params.put("insuranceId", insuranceId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.lookOrderXianList, this);
    }

    /*---------------删除车险记录---------------*/
    public void deleteCarXian(String id) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.deleteCarXian);
        Map<String, String> params = new HashMap<>();
        // The id is sent as recordId.
        params.put("recordId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.deleteCarXian, this);
    }

    /*---------------关闭订单---------------*/
    public void closeOrder(String serviceType, String foreignKeyId, String remark) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.closeOrderHandle);
        Map<String, String> params = new HashMap<>();
        params.put("serviceType", serviceType);
        // The foreignKeyId argument goes out under the key foreignId.
        params.put("foreignId", foreignKeyId);
        params.put("remark", remark);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.closeOrderHandle, this);
    }

    /*---------------结束流程---------------*/
    public void toFinishProcessNo(String afterSaleId, String nodeId, List<ImageBean> imgs) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, StringUrl.finishNo);
        Map<String, Object> params = new HashMap<>();
        params.put("afterSaleId", afterSaleId);
        params.put("nodeId", nodeId);
        // A null image list is replaced with an empty one, so the JSON body always carries
        // serviceFlowsInstanceImageList as an array. Each ImageBean is serialized by Gson from its
        // fields.
        params.put("serviceFlowsInstanceImageList", imgs == null ? new ArrayList<>() : imgs);
        // Sent as a JSON body rather than form fields so that the nested image list keeps its
        // structure.
        httpTypeBean.setMediaJson(new Gson().toJson(params));
        MyHttpUtils.quest(httpTypeBean, REQUEST_TAG.finishNo, this);
    }

    @Override
    public void onSuccess(String json, int requestCode) {
        // The reply is read here only as the BaseGsonBean envelope. The full json is then passed
        // on untouched, so DateHandle can parse the typed payload that matches requestCode.
        Gson gson = new Gson();
        Type type = new TypeToken<BaseGsonBean>() {
        }.getType();
        BaseGsonBean baseBean = gson.fromJson(json, type);
        // A reply that parses to null ends handling with no callback, so the view hears nothing
        // for that request.
        if (baseBean == null) {
            return;
        }
        // Either flag counts as success: isSuccess() true, or a state equal to 1.
        if (baseBean.isSuccess() || baseBean.getState() == 1) {
            // Dispatch happens before the profile is saved, so the view's handler runs before the
            // stored user data is updated.
            DateHandle.toHandle(requestCode, view, json);
            if (requestCode == REQUEST_TAG.GET_PERSION_INFO) {
                // 保存用户信息
                UserInfo userInfo = jsonToDto(json, UserInfo.class);
                if (userInfo != null) {
                    // The current activity from MyApplication serves as the context for storage.
                    SharedPreferencesUtil.saveUserData(MyApplication.getCurActivity(), userInfo);
                }
            }
        } else {
            // Failures without a message are dropped with no callback. With a message, the view
            // gets the server's code from the envelope rather than requestCode, so its handler
            // cannot assume a REQUEST_TAG value here.
            if (baseBean.getMessage() != null) {
                MToastUtils.showToast(null, baseBean.getMessage());
                view.onError(baseBean.getCode(), baseBean.getMessage());
            }
        }
    }

    @Override
    public void onError(String json, int requestCode) {
        // The first argument here is the request code and the raw text is the message, unlike the
        // failure branch of onSuccess, which passes the server's code.
        view.onError(requestCode, json);
    }

    /*--------------------工具--------------------*/
    public static <T> T jsonToDto(String json, Class<T> dtoClass) {
        // Returns the data field mapped to dtoClass, or null when the text has no data key or is
        // not a JSON object. getString gives the value as text even when data is a nested object,
        // which Gson then parses; Gson parse errors are not caught here.
        JSONObject job;
        try {
            job = new JSONObject(json);
            if (job.has("data")) {
                String data = job.getString("data");
                Gson gson = new Gson();
                return gson.fromJson(data, dtoClass);
            }
        } catch (JSONException e) {
            // Only the stack trace is printed, and the caller sees null just as for a missing data
            // key.
            e.printStackTrace();
        }
        return null;
    }
}

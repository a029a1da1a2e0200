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

public class MyQuestController implements MyHttpUtils.IRequestResultListener {
    private IBaseView view;

    public MyQuestController(IBaseView baseView) {
        view = baseView;
    }

    /*0.1---------------获取验证码---------------*/
    public void toSendMobileCode(Activity activity, String phoneStr, int type) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/system/sms/sendValidCode");
        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != 11) {
            MToastUtils.showToast(activity, "请正确输入手机号码");
            view.onError(1001, "请正确输入手机号码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        params.put("type", type + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1001, this);
    }

    /*0.2---------------登录验证---------------*/
    public void toLoginSms(Activity activity, String phoneStr, String str) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/login/smsTokenLogin");
        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != 11) {
            MToastUtils.showToast(activity, "请正确输入手机号码");
            view.onError(1002, "请正确输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(str)) {
            MToastUtils.showToast(activity, "请正确输入验证码");
            view.onError(1002, "请正确输入验证码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        params.put("code", str);
        params.put("loginType", "CAPTCHA");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1002, this);
    }

    /*0.2---------------刷新token---------------*/
    public void toRefreshToken() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/login/refreshToken");
        MyHttpUtils.quest(httpTypeBean, 1069, this);
    }

    /*0.3---------------登录验证---------------*/
    public void toLoginPwd(Activity activity, String phoneStr, String pwd) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/login/commTokenLogin");
        Map<String, String> params = new HashMap<>();
        params.put("username", phoneStr);
        params.put("password", pwd);
        params.put("loginType", "PASSWORD");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 10021, this);
    }

    /*0.3---------------修改密码---------------*/
    public void toUpdatePWD(String pwd, String num, String text) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/system/user/updatePwdByPhone");
        Map<String, String> params = new HashMap<>();
        params.put("phone", num);
        params.put("password", pwd);
        params.put("code", "");
        params.put("text", text);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1044, this);
    }

    /*0.3---------------查询用户会话---------------*/
    public void toGetPersonList(String myId, int pageNum) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/im/im/listAllChatRecord");
        Map<String, String> params = new HashMap<>();
        params.put("accountType", "0");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("queryId", myId);
        httpTypeBean.setMediaJson(new Gson().toJson(params));
        MyHttpUtils.quest(httpTypeBean, 1058, this);
    }

    /*0.3---------------修改手机号---------------*/
    public void toUpdateMobile(String phoneStr, String num, String pwd) {
        if (TextUtils.isEmpty(phoneStr)) {
            MToastUtils.showToast(null, "请输入手机号");
            return;
        }
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/system/user/updatePhone");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        params.put("code", num);
        params.put("text", pwd);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1044, this);
    }

    /*0.3---------------查询卡券---------------*/
    public void toCheckCard(String phoneStr) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcCardVoucherCustomer/checkCardVoucher");
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", phoneStr);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1056, this);
    }

    /*0.3---------------检查版本---------------*/
    public void checkVersion(int versionCode) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/system/versionConfig/checkVersionUpdate");
        Map<String, String> params = new HashMap<>();
        params.put("appType", "3");
        params.put("versionCode", versionCode + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1068, this);
    }

    /*0.3---------------是否有通知---------------*/
    public void hasIsNotice() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/qcNoticeUser/getIsNotice");
        MyHttpUtils.quest(httpTypeBean, 1064, this);
    }

    /*0.3---------------使用卡券---------------*/
    public void toUseCard(String phoneStr) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcCardVoucherCustomer/updateCardVoucherStatus");
        Map<String, String> params = new HashMap<>();
        params.put("cardCode", phoneStr);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1060, this);
    }

    /*0.3---------------校验验证码---------------*/
    public void toCheckMobileAccount(String phoneStr, String num) {
        if (TextUtils.isEmpty(phoneStr)) {
            MToastUtils.showToast(null, "请输入手机号");
            return;
        }
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/system/sms/verification");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        params.put("code", num);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1045, this);
    }

    /*0.4---------------退出登录---------------*/
    public void toLoginOut(String token) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/login/logout");
        Map<String, String> params = new HashMap<>();
        params.put("loginType", token);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1004, this);
    }

    /*0.5---------------获取用户信息---------------*/
    public void getUserInfo() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/system/user/selectUserInfo");
        MyHttpUtils.quest(httpTypeBean, 1003, this);
    }

    /*1.1---------------单个图片提交---------------*/
    public void toCommitPersonImage(String imgFile) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.FILE, "http://203.0.113.10:8081/api/cloud/biz/file/uploadFile");
        httpTypeBean.setFileKey("file");
        httpTypeBean.setSinglePath(imgFile);
        MyHttpUtils.quest(httpTypeBean, 1005, this);
    }

    /*1.2---------------多个图片提交---------------*/
    public void toCommitManyImage(List<String> imgs) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.FILE, "http://203.0.113.10:8081/api/cloud/biz/file/batchUpload");
        httpTypeBean.setAllPaths(imgs);
        List<String> keys = new ArrayList<>();// 文件对应keys
        for (String img : imgs) {
            keys.add("multiFiles");
        }
        httpTypeBean.setFileKeys(keys);
        MyHttpUtils.quest(httpTypeBean, 1042, this);
    }

    /*2.1---------------首页信息---------------*/
    public void getHomeInfo() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/orderAfterSale/selectHomePage");
        MyHttpUtils.quest(httpTypeBean, 1006, this);
    }

    /*3.1---------------试驾车型---------------*/
    public void getDriverList(String storeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/testDrive/selectStoreModelCar");
        Map<String, String> params = new HashMap<>();
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1007, this);
    }

    /*3.1.1---------------通知列表---------------*/
    public void getNoticeList(int pageNum) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/qcNoticeUser/noticeUserPageList");
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1059, this);
    }

    /*3.1.2---------------扫码列表---------------*/
    public void getScanPersonInfo(int status, int page) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/system/customerService/selectCustomerServiceListPage");
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        params.put("userId", MyApplication.userId);
        params.put("status", status + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1065, this);
    }

    /*3.1.3---------------扫码列表项---------------*/
    public void getScanInfoDetails(String id) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/system/customerService/selectCustomerServiceById");
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1066, this);
    }

    /*3.1.3---------------更新扫码服务状态---------------*/
    public void updateServiceState(String id, int status) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.PUT, "http://203.0.113.10:8081/api/cloud/app/system/customerService/updateCustomerService");
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", id);
        params.put("status", status + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1067, this);
    }

    /*3.1.1---------------试驾车型号---------------*/
    public void getDriverCarList(String storeId, String carCode) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/testDrive/getStoreTestDriveDetailList");
        Map<String, String> params = new HashMap<>();
        params.put("modelId", storeId);
        params.put("plateNumber", carCode);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1008, this);
    }

    /*3.1.1---------------修改头像---------------*/
    public void updateUserImage(String avatar) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.PUT, "http://203.0.113.10:8081/api/cloud/app/system/adviser/updateUserAvatar");
        Map<String, String> params = new HashMap<>();
        params.put("avatar", avatar);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1057, this);
    }

    /*3.1.2---------------人员列表---------------*/
    public void getStorePersonList(String roleId, String storeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/system/adviser/selectAdviserList");
        Map<String, String> params = new HashMap<>();
        params.put("requestType", "serviceType");
        params.put("roleId", roleId);
        params.put("storeId", storeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1009, this);
    }

    /*3.1.3---------------退款---------------*/
    public void toOrderbackMoney(String orderId, String price) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.PUT, "http://203.0.113.10:8081/api/cloud/app/carbase/orderEarnestMoney/updateStoreOrderEarnestMoneyRefund");
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("refundRemark", price);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1055, this);
    }

    /*3.1.4---------------查车验车列表---------------*/
    public void getCheckCarList(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("channelType", "2");
        params.put("status", type + "");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/checkCar/getCheckCarList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1011, this);
    }

    /*3.5.1---------------买车列表---------------*/
    public void getBuyCarList(int pageNum, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("status", type != -1 ? String.valueOf(type) : "");
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/userBuyCar/selectStoreUserBuyCarListPage");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1012, this);
    }

    /*3.5.1---------------门店活动列表---------------*/
    public void getStoreActList(int pageNum, int type, String str) {
        Map<String, String> params = new HashMap<>();
        params.put("status", (type + 2) + "");
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        params.put("activityTitle", str);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/activity/getActivityList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1030, this);
    }

    /*3.5.2---------------卖车列表---------------*/
    public void getSaleCarList(int pageNum, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("status", type != -1 ? String.valueOf(type) : "");
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/userSaleCar/selectStoreUserSaleCarListPage");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1014, this);
    }

    /*3.5.2---------------订单列表---------------*/
    public void getOrderList(int pageNum, int type, int order_type, String titleName) {
        Map<String, String> params = new HashMap<>();
        params.put("orderType", order_type == -1 ? "" : (order_type + ""));
        params.put("payStatus", type == -1 ? "" : (type + ""));
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        params.put("nameOrPhone", TextUtils.isEmpty(titleName) ? "" : titleName);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/orderEarnestMoney/selectStoreOrderEarnestMoneyList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1027, this);
    }

    /*3.5.2---------------融资租赁列表---------------*/
    public void getRongZiList(int pageNum, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("status", type == -1 ? "" : (type + ""));
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        params.put("requestType", "store");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/financeLease/selectFinanceLeaseList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1028, this);
    }

    /*3.5.2---------------融资租赁详情---------------*/
    public void getRongZiInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("requestType", "store");
        params.put("financeLeaseId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/financeLease/selectFinanceLeaseById");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1032, this);
    }

    public void getCustomerList(int pageNum, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        params.put("customerName", name);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/storeCustomer/getStoreCustomerList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1033, this);
    }

    public void getSearchList(int pageNum, String name, int carType, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        params.put("nameAndPhone", name);
        params.put("type", carType + "");
        params.put("nameAndPlateNumber", name);
        if (!TextUtils.isEmpty(status) && !status.equals("-1")) {
            params.put("status", status);
        }
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/uniform/search/selectList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1054, this);
    }

    public void getCustomerInfo(String id, String storeId, String csuId) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", id);
        params.put("storeId", storeId);
        params.put("csuId", csuId);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/storeCustomer/selectStoreCustomerInfo");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1034, this);
    }

    public void getShouHouList(int pageNum, int serviceStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        params.put("serviceStatus", serviceStatus + "");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/orderAfterSale/selectStoreOrderAfterSaleListPage");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1019, this);
    }

    public void getChatList(String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("foreignId", id);
        params.put("recordType", type);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/orderCommunicateRecord/getCommunicateRecordList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1031, this);
    }

    public void getRoleHelpList(String plateNumber, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status + "");
        params.put("channelType", "2");
        if (!TextUtils.isEmpty(plateNumber)) {
            params.put("plateNumber", plateNumber);
        }
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/roadRescue/getRoadRescueList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1026, this);
    }

    public void getCarXianList(String plateNumber, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("channelType", "2");
        if (!TextUtils.isEmpty(plateNumber)) {
            params.put("plateNumber", plateNumber);
        }
        params.put("status", status + "");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/insurance/getInsuranceList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1029, this);
    }

    public void getCarPaiList(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("channelType", "2");
        params.put("status", type == -1 ? "" : String.valueOf(type));
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/plateNumber/selectPlateNumberList");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1013, this);
    }

    public void getCarPaiInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("channelType", "2");
        params.put("plateNumberId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/plateNumber/selectPlateNumberOne");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1015, this);
    }

    public void getBuyCarInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userBuyId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/userBuyCar/selectStoreUserBuyCarDetail");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1016, this);
    }

    public void getSaleCarInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userSaleId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/userSaleCar/selectStoreUserSaleCarDetail");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1017, this);
    }

    public void getOrderInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/orderEarnestMoney/selectOrderEarnestMoneyListDetail");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1061, this);
    }

    public void getLowerPriceInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ackPriceId", id);
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/qcAskPrice/selectAskPriceById");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1062, this);
    }

    public void getLowerPriceList(int sType, int status, int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("carType", sType == -1 ? "" : String.valueOf(sType));
        params.put("status", status == -1 ? "" : String.valueOf(status));
        params.put("pageNo", pageNum + "");
        params.put("pageSize", "10");
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/qcAskPrice/selectStoreAskPriceListPage");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1018, this);
    }

    public void getBossLookData() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectStoreBoard");
        Map<String, String> params = new HashMap<>();
        MyHttpUtils.quest(httpTypeBean, 1010, this);
    }

    public void getJieDIanList(String type, String id, String status) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectStoreBoardNodeDetail");
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleType", type);
        params.put("nodeId", id);
        params.put("status", status);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1048, this);
    }

    public void getShouHouInfoListItem(String id) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/orderAfterSale/selectStoreOrderAfterSaleListPage");
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1049, this);
    }

    public void isShowNode(String id, boolean isHide) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeIsShow");
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", id);
        params.put("isShow", isHide ? "0" : "1");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1050, this);
    }

    public void toNoticeRead(String id) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/qcNoticeUser/updateNoticeUserStatus");
        Map<String, String> params = new HashMap<>();
        params.put("noticeId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1063, this);
    }

    public void getShouHouProcess(String afterSaleId, boolean isAllow) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNodeRecord/selectStoreFlowsInstanceNodeRecord");
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", afterSaleId);
        if (isAllow) {
            params.put("type", "1");
        }
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1020, this);
    }

    public void getCarComeIn(String id) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeStart");
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1022, this);
    }

    public void getCustomerHistoryList(String customerId, String storeId, int type) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/storeCustomer/getStoreCustomerRecord");
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("storeId", storeId);
        params.put("channelType", type + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1035, this);
    }

    public void getCustomerStateTag(String customerId, String storeId, int type) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/storeCustomer/getStoreCustomerTag");
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("storeId", storeId);
        params.put("channelType", type + "");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1036, this);
    }

    public void getStoreStateList() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/system/data/type/customer_status");
        MyHttpUtils.quest(httpTypeBean, 1041, this);
    }

    public void getCustomerCarList(String customerId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/storeCustomer/getStoreCustomerCar");
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1040, this);
    }

    public void AddCustomerTag(String customerId, String storeId, String tag) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/storeCustomer/addCustomerTag");
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("storeId", storeId);
        params.put("tagValue", tag);
        params.put("tagType", "1");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1037, this);
    }

    public void AddCustomerState(String customerId, String storeId, List<String> tag) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/storeCustomer/addCustomerTag");
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("storeId", storeId);
        params.put("tagIds", tag);
        params.put("tagType", "0");
        httpTypeBean.setMediaJson(new Gson().toJson(params));
        MyHttpUtils.quest(httpTypeBean, 1037, this);
    }

    public void DeleteCustomerTag(String customerTabId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/storeCustomer/delCustomerTag");
        Map<String, String> params = new HashMap<>();
        params.put("customerTagId", customerTabId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1038, this);
    }

    public void getPauseProcess(String afterSaleId, String nodeId, String remak) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeSuspend");
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", afterSaleId);
        params.put("nodeId", nodeId);
        params.put("reason", remak);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1023, this);
    }

    public void getStartingList() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectStoreBoardIngNode");
        MyHttpUtils.quest(httpTypeBean, 1046, this);
    }

    public void getFinishList() {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/orderAfterSale/selectStoreBoardEndNode");
        MyHttpUtils.quest(httpTypeBean, 1047, this);
    }

    public void getPauseToStart(String afterSaleId, String nodeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeReStart");
        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", afterSaleId);
        params.put("nodeId", nodeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1025, this);
    }

    public void toLastStep(String instanceNodeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeReturn");
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", instanceNodeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1051, this);
    }

    public void toJumpCurStep(String instanceNodeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeSkip");
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", instanceNodeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1052, this);
    }

    public void getShouHouInfo(String instanceNodeId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectFlowsInstanceNode");
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", instanceNodeId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1021, this);
    }

    /*---------------任务分配单个---------------*/
    public void toTaskFen(Map<String, String> params) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/carbase/qcAskPrice/addTaskAllocation");
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1043, this);
    }

    public void toStepOther(String instanceNodeId, String userId, String userName) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeTransferCommon");
        Map<String, String> params = new HashMap<>();
        params.put("instanceNodeId", instanceNodeId);
        params.put("userId", userId);
        params.put("userName", userName);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1053, this);
    }

    /*---------------订单流程顶部信息---------------*/
    public void getStepInfoOfTop(String serviceType, String foreignId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/orderTotal/getServiceInfo");
        Map<String, String> params = new HashMap<>();
        params.put("serviceType", serviceType);
        params.put("foreignId", foreignId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1070, this);
    }
    /*---------------订单流程流程---------------*/
    public void getStepListOfOrder(String serviceType, String foreignId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectInstanceNodeList");
        Map<String, String> params = new HashMap<>();
        params.put("serviceType", serviceType);
        params.put("foreignKeyId", foreignId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1071, this);
    }

    /*---------------订单服务评价检查---------------*/
    public void checkOrderAppraise(String serviceType, String foreignId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.GET, "http://203.0.113.10:8081/api/cloud/app/carbase/orderTotal/getServiceEvalStatus");
        Map<String, String> params = new HashMap<>();
        params.put("serviceType", serviceType);
        params.put("foreignId", foreignId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1074, this);
    }

    /*---------------查看评价---------------*/
    public void lookServiceAppraise(String serviceType, String foreignId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcOrderFlowsEvaluate/getOrderEvaluateInfo");
        Map<String, String> params = new HashMap<>();
        params.put("serviceType", serviceType);
        params.put("foreignKeyId", foreignId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1072, this);
    }

    /*---------------查看明细---------------*/
    public void lookOrderXianList(String insuranceId) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/insurance/getInsuranceRecord");
        Map<String, String> params = new HashMap<>();
        params.put("insuranceId", insuranceId);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1073, this);
    }

    /*---------------删除车险记录---------------*/
    public void deleteCarXian(String id) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/service/insurance/delInsuranceRecord");
        Map<String, String> params = new HashMap<>();
        params.put("recordId", id);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1075, this);
    }

    /*---------------关闭订单---------------*/
    public void closeOrder(String serviceType, String foreignKeyId, String remark) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/closeOrder");
        Map<String, String> params = new HashMap<>();
        params.put("serviceType", serviceType);
        params.put("foreignId", foreignKeyId);
        params.put("remark", remark);
        httpTypeBean.setParams(params);
        MyHttpUtils.quest(httpTypeBean, 1076, this);
    }

    /*---------------结束流程---------------*/
    public void toFinishProcessNo(String afterSaleId, String nodeId, List<ImageBean> imgs) {
        HttpTypeBean httpTypeBean = new HttpTypeBean(HttpType.POST, "http://203.0.113.10:8081/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNode");
        Map<String, Object> params = new HashMap<>();
        params.put("afterSaleId", afterSaleId);
        params.put("nodeId", nodeId);
        params.put("serviceFlowsInstanceImageList", imgs == null ? new ArrayList<>() : imgs);
        httpTypeBean.setMediaJson(new Gson().toJson(params));
        MyHttpUtils.quest(httpTypeBean, 1024, this);
    }

    @Override
    public void onSuccess(String json, int requestCode) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseGsonBean>() {
        }.getType();
        BaseGsonBean baseBean = gson.fromJson(json, type);
        if (baseBean == null) {
            return;
        }
        if (baseBean.isSuccess() || baseBean.getState() == 1) {
            DateHandle.toHandle(requestCode, view, json);
            if (requestCode == 1003) {
                // 保存用户信息
                Object dtoObj = jsonToDto(json, com.cyvenix.master.utils.mvc.model.gson.UserInfo.class);
                if (dtoObj != null) {
                    SharedPreferencesUtil.saveUserData(MyApplication.getCurActivity(), (com.cyvenix.master.utils.mvc.model.gson.UserInfo) dtoObj);
                }
            }
        } else {
            if (baseBean.getMessage() != null) {
                MToastUtils.showToast(null, baseBean.getMessage());
                view.onError(baseBean.getCode(), baseBean.getMessage());
            }
        }
    }

    @Override
    public void onError(String json, int requestCode) {
        view.onError(requestCode, json);
    }

    /*--------------------工具--------------------*/
    public static <T> T jsonToDto(String json, Class<T> dtoClass) {
        JSONObject job;
        try {
            job = new JSONObject(json);
            if (job.has("data")) {
                String data = job.getString("data");
                Gson gson = new Gson();
                return gson.fromJson(data, dtoClass);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Keeps one server address and builds every absolute URL the app uses from it, split into REST
 * endpoints under host and hash-routed H5 pages under host_web. All values are static final
 * strings fixed when the class initializes, so nothing here changes at run time and no state is
 * shared beyond these constants. Most entries are ready-to-use addresses. A few are String.format
 * templates with %s slots, and one page address is completed only through getFormItem, which
 * appends a numeric id. Changing ip moves every endpoint and page at once.
 */
package com.cyvenix.master.utils.mvc;

/**
 * Each template needs exactly its count of arguments: Chat_PAGE and addChatHistory take two,
 * formInfo three, and about_us one. String.format throws MissingFormatArgumentException when one
 * is short and ignores extras. Formatted values are inserted as given, with no URL encoding, so a
 * value containing & or # would change the query or the route. Every field here is a constant
 * expression built from literals, so other classes that read one get its text fixed into them when
 * they are compiled, and editing ip means rebuilding those readers too.
 */
public class StringUrl
{
   public static final String ip="203.0.113.10:8081";
   public static final String host_web = "http://" + ip + "/h5/#";
   public final static String host = "http://" + ip;
    /**
     *手机验证码登录
     */
   public static final String PhoneCodeLogin=host+"/api/cloud/login/smsTokenLogin";
    /**
     * 图片上传
     */
   public final static String COMMIT_IMAGE=host+"/api/cloud/biz/file/uploadFile";
    /**
     * 获取手机验证码
     */
   public static final String getPhoneCode = host + "/api/cloud/system/sms/sendValidCode";
    /**
     * 密码登录
     */
   public static final String PWD_Login =host+ "/api/cloud/login/commTokenLogin";
    /**
     * 用户信息获取
     */
    public final static String UserInfo =host+"/api/cloud/app/system/user/selectUserInfo";
    /**
     * 退出登录
     */
    public final static String LOGIN_OUT=host+"/api/cloud/login/logout";
    /**
     * 首页基本信息
     */
    public final static String HomeInfo=host+"/api/cloud/app/carbase/orderAfterSale/selectHomePage";
    /**
     * 驾驶买车顾问
     */
    public final static String DriverList=host+"/api/cloud/app/service/testDrive/selectStoreModelCar";
    /**
     * 驾驶买车车型时间列表
     */
    public final static String DriverCarList=host+"/api/cloud/app/service/testDrive/getStoreTestDriveDetailList";
    /**
     * 店内顾问列表
     */
    public final static String StorePersonList=host+"/api/cloud/app/system/adviser/selectAdviserList";
    /**
     * 老板视角
     */
    public final static String BossLookView=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectStoreBoard";
    /**
     * 查看检测
     */
    public final static String CheckCarList=host+"/api/cloud/app/service/checkCar/getCheckCarList";
    /**
     * 买车信息列表
     */
    public final static String BuyCarList=host+"/api/cloud/app/carbase/userBuyCar/selectStoreUserBuyCarListPage";
    /**
     * 业务系统车牌-
     */
    public final static String CarPaiList=host+"/api/cloud/app/service/plateNumber/selectPlateNumberList";
    /**
     * 卖车信息列表
     */
    public final static String SaleCarList=host+"/api/cloud/app/carbase/userSaleCar/selectStoreUserSaleCarListPage";
    /**
     * 业务系统车牌信息
     */
    public final static String PaiInfo=host+"/api/cloud/app/service/plateNumber/selectPlateNumberOne";
    /**
     * 买车相关信息
     */
    public final static String BuyCarInfo=host+"/api/cloud/app/carbase/userBuyCar/selectStoreUserBuyCarDetail";
    /**
     * 卖车相关信息
     */
    public final static String SaleCarInfo=host+"/api/cloud/app/carbase/userSaleCar/selectStoreUserSaleCarDetail";
    /**
     * 比价信息列表
     */
    public final static String LowerPriceList=host+"/api/cloud/app/carbase/qcAskPrice/selectStoreAskPriceListPage";
    /**
     * 比价信息列表info
     */
    public final static String LowerPriceInfo=host+"/api/cloud/app/carbase/qcAskPrice/selectAskPriceById";
    /**
     * 售后信息列表
     */
    public final static String ShouHouList=host+"/api/cloud/app/carbase/orderAfterSale/selectStoreOrderAfterSaleListPage";
    /**
     * 售后流程列表
     */
    public final static String ShouHouProcessList=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNodeRecord/selectStoreFlowsInstanceNodeRecord";
    /**
     * 售后信息获取
     */
    public final static String ShouHouInfo=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectFlowsInstanceNode";
    /**
     * 节点开始
     */
    public final static String startNo=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeStart";
    /**
     * 节点暂停
     */
    public final static String PauseNo=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeSuspend";
    /**
     * 节点结束
     */
    public final static String finishNo=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNode";
    /**
     * 暂停后重新开始节点
     */
    public final static String Pause_startNo=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeReStart";
    /**
     * 道路救援
     */
    public final static String road_help=host+"/api/cloud/app/service/roadRescue/getRoadRescueList";
    /**
     * 保证金列表
     */
    public final static String orderList=host+"/api/cloud/app/carbase/orderEarnestMoney/selectStoreOrderEarnestMoneyList";
    /**
     * 融资租赁列表
     */
    public final static String rongziList=host+"/api/cloud/app/carbase/financeLease/selectFinanceLeaseList";
    /**
     * 查看车险
     */
    public final static String carXIanList=host+"/api/cloud/app/service/insurance/getInsuranceList";
    /**
     * 活动列表
     */
    public final static String ActStoreList=host+"/api/cloud/app/baseSetup/activity/getActivityList";
    /**
     * 消息聊天
     */
    public final static String chatList=host+"/api/cloud/app/service/orderCommunicateRecord/getCommunicateRecordList";
    /**
     * 融资租赁信息
     */
    public final static String rongziInfo=host+"/api/cloud/app/carbase/financeLease/selectFinanceLeaseById";
    /**
     * 获取客户列表
     */
    public final static String CustomerList=host+"/api/cloud/app/carbase/storeCustomer/getStoreCustomerList";
    /**
     * 获取客户详情
     */
    public final static String CustomerInfo=host+"/api/cloud/app/carbase/storeCustomer/selectStoreCustomerInfo";
    /**
     * 获取客户回访记录
     */
    public final static String CustomerHistoryList=host+"/api/cloud/app/carbase/storeCustomer/getStoreCustomerRecord";
    /**
     * 获取客户标签记录
     */
    public final static String CustomerStateTagList=host+"/api/cloud/app/carbase/storeCustomer/getStoreCustomerTag";
    /**
     * 门店客户-添加客户-添加状态与分析
     */
    public final static String AddCustomerStateTag=host+"/api/cloud/app/carbase/storeCustomer/addCustomerTag";
    /**
     * 客户回访记录-删除状态标签
     */
    public final static String DeleteCustomerStateTag=host+"/api/cloud/app/carbase/storeCustomer/delCustomerTag";
    /**
     * 获取客户车辆
     */
    public final static String CustomerCarList=host+"/api/cloud/app/carbase/storeCustomer/getStoreCustomerCar";
    /**
     * 查看状态与分析
     */
    public final static String StoreStateList=host+"/api/cloud/app/system/data/type/customer_status";
    /**
     * 上传多张图片
     */
    public final static String COMMIT_MANY_IMAGE=host+"/api/cloud/biz/file/batchUpload";
    /**
     * 任务分配
     */
    public final static String taskFen=host+"/api/cloud/app/carbase/qcAskPrice/addTaskAllocation";
    /**
     * 修改手机号
     */
    public final static String UPDATE_MOBILE=host+"/api/cloud/app/system/user/updatePhone";
    /**
     * 修改密码
     */
    public final static String UPDATE_PWD=host+"/api/cloud/app/system/user/updatePwdByPhone";
    /**
     * 判断新的手机号是否已注册
     */
    public final static String CheckMobileAccount=host+"/api/cloud/system/sms/verification";
    /**
     * 查看开始节点数据
     */
    public final static String StartingList=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectStoreBoardIngNode";
    /**
     * 查看结束节点数据
     */
    public final static String finishList=host+"/api/cloud/app/carbase/orderAfterSale/selectStoreBoardEndNode";
    /**
     * 获取结点信息
     */
    public final static String jiedian_list_all=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectStoreBoardNodeDetail";
    /**
     * 节点是否展示
     */
    public final static String isShowNode=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeIsShow";
    /**
     * 跳转上一步
     */
    public final static String toLastStep=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeReturn";
    /**
     * 跳转中间任意步
     */
    public final static String jumpCurStep=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeSkip";
    /**
     * 转派流程
     */

    public final static String stepToOtherPerson=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeTransferCommon";
    /**
     * 搜索内容
     */
    public final static String search_list=host+"/api/cloud/app/service/uniform/search/selectList";
    /**
     * 保证金的退款
     */
    public final static String OrderBackMoney=host+"/api/cloud/app/carbase/orderEarnestMoney/updateStoreOrderEarnestMoneyRefund";
    /**
     * 处理卡券
     */
    public final static String handleCard=host+"/api/cloud/app/baseSetup/qcCardVoucherCustomer/checkCardVoucher";
    /**
     * 更新用户头像（店内顾问）
     */
    public final static String update_user_image=host+"/api/cloud/app/system/adviser/updateUserAvatar";
    /**
     * 查看具体的聊天信息（个人页面）
     */
    public final static String PersonInfoList=host+"/im/im/listAllChatRecord";
    /**
     * 通知列表
     */
    public final static String getNoticeList=host+"/api/cloud/app/carbase/qcNoticeUser/noticeUserPageList";
    /**
     * 更新用户卡券状态
     */
    public final static String userCard=host+"/api/cloud/app/baseSetup/qcCardVoucherCustomer/updateCardVoucherStatus";
    /**
     * 保证金详情
     */
    public final static String OrderInfo=host+"/api/cloud/app/carbase/orderEarnestMoney/selectOrderEarnestMoneyListDetail";
    /**
     * 已读通知
     */
    public final static String noticeToRead=host+"/api/cloud/app/carbase/qcNoticeUser/updateNoticeUserStatus";
    /**
     * 是否有通知
     */
    public final static String hasNotice=host+"/api/cloud/app/carbase/qcNoticeUser/getIsNotice";
    /**
     * 扫客户码-客户信息
     */
    public final static String getScanPersonInfo=host+"/api/cloud/app/system/customerService/selectCustomerServiceListPage";
    /**
     * 扫客户码-客户信息-详情
     */
    public final static String getScanInfoDetails=host+"/api/cloud/app/system/customerService/selectCustomerServiceById";
    /**
     * 修改客户标签
     */
    public final static String updateServiceState=host+"/api/cloud/app/system/customerService/updateCustomerService";
    /**
     * 检车版本是否需要升级
     */
    public final static String checkVersionUp=host+"/api/cloud/app/system/versionConfig/checkVersionUpdate";
    /**
     *刷新token
     */
    public final static String refreshToken=host+"/api/cloud/login/refreshToken";
    /**
     * 顾问端-订单金额-接待人-工单号-节点
     */
    public final static String stepInfoOfTop=host+"/api/cloud/app/carbase/orderTotal/getServiceInfo";
    /**
     * 查看工单节点列表
     */
    public final static String stepListOfOrder=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/selectInstanceNodeList";
    /**
     * 服务评价
     */
    public final static String lookServiceAppraise=host+"/api/cloud/app/baseSetup/qcOrderFlowsEvaluate/getOrderEvaluateInfo";
    /**
     * 判断是否可以已经做过服务评价
     */
    public final static String checkOrderAppraise=host+"/api/cloud/app/carbase/orderTotal/getServiceEvalStatus";
    /**
     * 查看订单携带的车险信息
     */
    public final static String lookOrderXianList=host+"/api/cloud/app/service/insurance/getInsuranceRecord";
    /**
     * 删除某个车险
     */
    public final static String deleteCarXian=host+"/api/cloud/app/service/insurance/delInsuranceRecord";
    /**
     * 关闭工单
     */
    public final static String closeOrderHandle=host+"/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/closeOrder";
    /**
     * 客户聊天
     */
    public final static String Chat_PAGE="http://"+ip+"/message-h5/index.html?loginId=%s&receviedId=%s&type=men";
    /**
     * 添加车险记录
     */
    public final static String add_car_xian=host_web + "/addSafe";
    /**
     * 其他组件
     */
    private static final String FormItem=host_web + "/formItem?type=men&idValue=";
    /**
     * Completes the private FormItem prefix, whose last query key idValue is left empty, by
     * appending the id as decimal text. For example, getFormItem(42) yields host_web +
     * "/formItem?type=men&idValue=42". A negative id such as -3 gives "idValue=-3", since no range
     * check is made.
     */
    public static String getFormItem(int formInfoId) {
        // Concatenating an int needs no encoding, since its decimal form holds only digits and
        // possibly a leading minus sign, all legal in a query value.
        return FormItem + formInfoId;
    }
    /**
     * 其他组件详情
     */
    public final static String formInfo=host_web + "/formItemDetails?idDetails=%s&idValue=%s&nodeId=%s";
    /**
     * 《平台服务协议及隐私政策》
     */
    public final static String yinsi= host_web+"/PrivacyPolicyCopy";
    /**
     * 《个人隐私》
     */
    public final static String gerenyinsi= host_web+"/PersonalPrivacy";
    /**
     * 节点详情
     */
    public final static String NODE_INFO= host_web+"/detailsHtmlm";
    /**
     * 活动详情
     */
    public final static String ACT_INFO= host_web+"/MDActivityDetails";
    /**
     * 关于页面的详情页
     */
    public final static String about_us="http://"+ip+"/h5/#/about?version=%s";
    /**
     * 跟客户的添加聊天记录
     */
    public final static String addChatHistory="http://"+ip+"/h5/#/AddCommunication?foreignId=%s&recordType=%s";

}

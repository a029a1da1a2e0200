/*
 * Defines a table of public static final int codes, each with a Chinese Javadoc naming the request
 * it stands for: login by SMS or password, profile and avatar updates, car buying and selling
 * lists, customer records and tags, after-sales workflow nodes, notices, token refresh, version
 * checks and work-order closing. The class has no state and no methods, so callers read the fields
 * directly to label a request or to tell requests apart. Every value but TO_LOGIN_BY_PWD (10021)
 * lies between 1001 and 1076, and 1039 is not used. Declaration order does not follow numeric
 * order: 1074 is declared before 1073.
 */
package com.cyvenix.master.utils.mvc;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it.
 * After a value here changes, each such class must be recompiled, or it keeps the old number.
 * Because they are constants, the fields can also serve as switch case labels, and the labels
 * within one switch must all be distinct values. To add a tag, pick a number that no field here
 * already holds, such as 1077 after closeOrderHandle or the free 1039. Then give it a short
 * Javadoc in the same style as the others.
 */
public class REQUEST_TAG
{
    /**
     * 获取手机验证码
     */
    public final static int GET_PHONE_CODE=1001;
    /**
     * 手机验证码登录
     */
    public final static int TO_LOGIN_BY_SMS=1002;
    /**
     * 密码登录
     */
    public final static int TO_LOGIN_BY_PWD=10021;
    /**
     * 获取个人信息
     */
    public final static int GET_PERSION_INFO=1003;
    /**
     * 退出登录
     */
    public final static int TO_LOGIN_OUT=1004;
    /**
     * 修改头像
     */
    public final static int COMMIT_IMAGE_FLAG=1005;
    /**
     * 主页首页信息
     */
    public final static int HomeInfo=1006;
    /**
     * 驾驶买车顾问
     */
    public final static int DriverList=1007;
    /**
     * 驾驶买车可约时间顾问
     */
    public final static int DriverCarList=1008;
    /**
     * 店内顾问列表
     */
    public final static int StorePersonList=1009;
    /**
     * 老板视角
     */
    public final static int BossLookView=1010;
    /**
     * 查看检测
     */
    public final static int CheckCarList=1011;
    /**
     * 买车信息列表
     */
    public final static int BuyCarList=1012;
    /**
     * 业务系统车牌-
     */
    public final static int CarPaiList=1013;
    /**
     * 卖车信息列表
     */
    public final static int SaleCarList=1014;
    /**
     * 业务系统车牌信息
     */
    public final static int PaiInfo=1015;
    /**
     * 买车相关信息
     */
    public final static int BuyCarInfo=1016;
    /**
     * 卖车相关信息
     */
    public final static int SaleCarInfo=1017;
    /**
     * 比价信息列表
     */
    public final static int LowerPriceList=1018;
    /**
     * 售后信息列表
     */
    public final static int ShouHouList=1019;
    /**
     * 售后流程列表
     */
    public final static int ShouHouProcessList=1020;
    /**
     * 售后信息获取
     */
    public final static int ShouHouInfo=1021;
    /**
     * 节点开始
     */
    public final static int startNo=1022;
    /**
     * 节点暂停
     */
    public final static int PauseNo=1023;
    /**
     * 节点结束
     */
    public final static int finishNo=1024;
    /**
     * 暂停后重新开始节点
     */
    public final static int Pause_startNo=1025;
    /**
     * 道路救援
     */
    public final static int road_help=1026;
    /**
     * 保证金列表
     */
    public final static int orderList=1027;
    /**
     * 融资租赁列表
     */
    public final static int rongziList=1028;
    /**
     * 查看车险
     */
    public final static int carXIanList=1029;
    /**
     * 活动列表
     */
    public final static int ActStoreList=1030;
    /**
     * 消息聊天
     */
    public final static int chatList=1031;
    /**
     * 融资租赁信息
     */
    public final static int rongziInfo=1032;
    /**
     * 获取客户列表
     */
    public final static int CustomerList=1033;
    /**
     * 获取客户详情信息
     */
    public final static int CustomerInfo=1034;
    /**
     * 获取客户沟通列表信息
     */
    public final static int CustomerHistoryList=1035;
    /**
     * 获取客户标签列表信息
     */
    public final static int CustomerStateTagList=1036;
    /**
     * 门店客户-添加客户-添加状态与分析
     */
    public final static int AddCustomerStateTag=1037;
    /**
     * 客户回访记录-删除状态标签
     */
    public final static int DeleteCustomerStateTag=1038;
    /**
     * 获取客户车辆
     */
    public final static int CustomerCarList=1040;
    /**
     * 查看状态与分析
     */
    public final static int StoreStateList=1041;
    /**
     * 上传多张图片
     */
    public final static int COMMIT_MANY_IMAGE=1042;
    /**
     * 任务分配
     */
    public final static int taskFen=1043;
    /**
     * 修改手机号或密码
     */
    public final static int UPDATE_MOBILE=1044;
    /**
     * 修改密码
     */
    public final static int UPDATE_PWD=1044;
    /**
     * 判断新的手机号是否已注册
     */
    public final static int CheckMobileAccount=1045;
    /**
     * 查看开始节点数据
     */
    public final static int StartingList=1046;
    /**
     * 查看结束节点数据
     */
    public final static int finishList=1047;
    /**
     * 获取结点信息
     */
    public final static int jiedian_list_all=1048;
    /**
     * 获取售后信息(action)
     */
    public final static int getShouHouInfo=1049;
    /**
     * 节点是否展示
     */
    public final static int isShowNode=1050;
    /**
     * 跳转上一步
     */
    public final static int toLastStep=1051;
    /**
     * 跳转中间任意步
     */
    public final static int jumpCurStep=1052;
    /**
     * 转派流程
     */
    public final static int stepToOtherPerson=1053;
    /**
     * 搜索内容
     */
    public final static int search_list=1054;
    /**
     * 保证金的退款
     */
    public final static int OrderBackMoney=1055;
    /**
     * 处理卡券
     */
    public final static int handleCard=1056;
    /**
     * 更新用户头像（店内顾问）
     */
    public final static int update_user_image=1057;
    /**
     * 查看具体的聊天信息（个人页面）
     */
    public final static int PersonInfoList=1058;
    /**
     * 通知列表
     */
    public final static int getNoticeList=1059;
    /**
     * 更新用户卡券状态
     */
    public final static int userCard=1060;
    /**
     * 保证金详情
     */
    public final static int OrderInfo=1061;
    /**
     * 比价详情（action）
     */
    public final static int LowerPriceInfo=1062;
    /**
     * 已读通知
     */
    public final static int noticeToRead=1063;
    /**
     * 是否有通知
     */
    public final static int hasNotice=1064;
    /**
     * 扫客户码-客户信息
     */
    public final static int getScanPersonInfo=1065;
    /**
     * 扫客户码-客户信息-详情
     */
    public final static int getScanInfoDetails=1066;
    /**
     * 修改客户标签
     */
    public final static int updateServiceState=1067;
    /**
     * 检车版本是否需要升级
     */
    public final static int checkVersionUp =1068;
    /**
     * 刷新token
     */
    public final static int refreshToken =1069;
    /**
     * 顾问端-订单金额-接待人-工单号-节点
     */
    public final static int stepInfoOfTop =1070;
    /**
     * 查看工单节点列表
     */
    public final static int stepListOfOrder =1071;
    /**
     * 服务评价
     */
    public final static int lookServiceAppraise =1072;
    /**
     * 判断是否可以已经做过服务评价
     */
    public final static int checkOrderAppraise =1074;
    /**
     * 查看订单携带的车险信息
     */
    public final static int lookOrderXianList =1073;
    /**
     * 删除某个车险
     */
    public final static int deleteCarXian =1075;
    /**
     * 关闭工单
     */
    public final static int closeOrderHandle =1076;
}

/*
 * Holds one entry of a customer's order or service history as a flat, serializable bean that
 * stores values and hands them back without logic of its own. Most values are kept as strings
 * exactly as supplied, including ids, dates, amounts and several codes, while a few status and
 * type codes are ints and two flags are booleans. Two nested types carry structured parts:
 * OtherPriceType is the leasing cost breakdown held in leaseCost, and HelpType is a label/value
 * pair that makes up the troubleProjects list. Beyond plain storage, the only behaviour is that
 * canHandle starts at -1 and OtherPriceType reports "0" for string costs that were never set.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of the History accessors checks or converts its argument, so a setter stores exactly what
 * it is given, null included, and the matching getter returns that same value unchanged.
 */
public class History implements Serializable {
    /**
     * The display name and the numeric code are kept in separate fields: serviceTypeName is text,
     * while serviceType below holds the int code, and nothing in this class keeps the two
     * consistent.
     */
    private String serviceTypeName;    // 工单类型
    private String testDriveId;//订单表ID(评价时传参)
    private String applicantId;//续保申请id（工单id）
    private String applicant;//续保申请人
    private String userName;//预约人姓名’
    private String modelName;//车型
    private String paymentDate;//付款日期
    /**
     * The payment codes are held in a String, so callers must compare against text such as "0"
     * rather than the int 0; the stored value is never parsed or checked against the listed codes.
     */
    private String paymentMode;//付款方式；0现金；1POS机；2银行转账 ,3其他
    private String refundDate;//退款日期
    private String mobile;//客户 手机号’
    private String referrerMobile;//推荐人手机号码
    private String reception;//销售顾问
    private String receptionName;//销售 顾问名称
    private String salesConsultant;
    private String estimatedPurchaseTime;//预计购车时间
    private String name;
    /**
     * Dates and times in this bean, such as applicationDate, orderDate, paymentDate, refundDate
     * and createTime, are plain strings in whatever format the producer sent, so sorting or date
     * arithmetic needs the caller to parse them first.
     */
    private String applicationDate;//申请时间
    private String plateNumber;//车牌号
    private String afterSaleType;
    private String orderDate;//预约时间
    private String carColor;//车色
    private String cityName;
    private String seriesName;//车系
    private String brandName;//品牌
    /**
     * node, statusName and status are three independent fields that can all describe order state;
     * setting one never updates the others, so a producer that fills only one leaves the rest
     * null.
     */
    private String node;//订单状态；
    /**
     * Because this is a primitive int, a bean whose setter was never called reads 0, which is the
     * same value the comment gives for in progress, so an unset status cannot be told apart from a
     * running one.
     */
    private int serviceStatus;//保养单状态，1已结束，0进行中
    private String statusName;//订单状态名称
    private String status;//订单状态
    private String modelId;//车型Id
    private String storeId;//服务 站ID
    private String storeName;//续保所在 本部
    private String orderNum;//订单号
    private String dealNum; //成交编 号’
    private String referrer;//推荐人
    private String customerId;//客户 ID（发起邀约）的用户ID
    private String userId;//工程师’
    private String avatar;//头像
    private String imageUrl;//照片URL
    private String remark; // 备注信息
    private String plateNumberId;// 车牌号ID
    private String refundRemark;// 退款说明
    private String serviceId;//整备、保养、维修工单id
    private String afterSaleId;
    private String checkId;
    private String ackPriceId;//快速询价
    /**
     * An unset serviceType also reads 0, which matches the first listed code, so the caller cannot
     * tell a missing type from that code.
     */
    private int serviceType;//0:开始保养;1:美容整备;2:定期保养;3:车身维修;4:机械维修;20:快速询价
    private String engineNo;//车型数据库编号
    private String vin;//车序号
    private String expectedPrice;//工程师预估
    private String carAge;//车龄
    private String modelCarNumber;
    private String plateUsedDate;//上牌日期
    private String troubleProject;//其他问题
    private String troubleProjectName;//其他问题
    private String necessaryCost;//其他相关费用
    /**
     * Stays null until setTroubleProjects is called; troubleProject and troubleProjectName are
     * separate string fields, and nothing here derives either of them from this list.
     */
    private List<HelpType> troubleProjects;
    private String orderId;//systemCustomerOrder符合里的orderId
    /**
     * Java serialization writes this list together with its elements, so at runtime the list
     * instance and every Record in it must be serializable, or writing the bean throws
     * NotSerializableException.
     */
    private List<Record> recordList;
    /**
     * Null until set; the History getter does not substitute a default object, so callers must
     * check for null before reaching the "0" fallbacks inside OtherPriceType.
     */
    private OtherPriceType leaseCost;
    private String insuranceId;
    private String roadRescueId;
    private String workOrder;//工单id
    /**
     * Amounts such as earnestMoney, carPrice and mileage are strings, so any arithmetic on them
     * requires the caller to parse them first.
     */
    private String earnestMoney;//定金或保证金
    private String userBuyId;// 买车人id'
    private String vaiUrl;
    private String updateBy;
    private String updateTime;
    private String createTime;
    private String createBy;
    private String userSaleId;
    private String mileage;//里程
    private String carPrice;//参考价格

    private int orderType;
    /**
     * Worked case: a bean that never had setCarType called reports 0, which is none of the listed
     * codes (-1, 10, 20, 31, 32, 33), so 0 in practice means the type was never set.
     */
    private int carType;//车辆类型 有违章-1， 全款-10，首付-20，回租-31，直租-32，转租-33
    /**
     * lease and financeLeaseType further down carry the same 0/1 meaning per their comments but
     * are separate fields; setting one leaves the other untouched.
     */
    private int lease; // 租赁方式（0：融资；1：直租）

    /**
     * With a boolean field named isService, the accessors are isService() and setService(boolean),
     * so JavaBeans introspection sees a property called service rather than isService.
     */
    private boolean isService;                  // 是否预约服务了

    /**
     * Defaults to false when never set, like every boolean field here.
     */
    private boolean leaderFlag;

    /**
     * The financingItem field is declared further down the class; Java allows accessors to appear
     * before the field they use, so declaration order has no effect.
     */
    public String getFinancingItem() {
        return financingItem;
    }

    public void setFinancingItem(String financingItem) {
        this.financingItem = financingItem;
    }

    public String getNecessaryCost() {
        return necessaryCost;
    }

    public void setNecessaryCost(String necessaryCost) {
        this.necessaryCost = necessaryCost;
    }

    public boolean isLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(boolean leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getTestDriveId() {
        return testDriveId;
    }

    public void setTestDriveId(String testDriveId) {
        this.testDriveId = testDriveId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Prices stay text, so comparing them as strings gives lexical order, for example
     * "100".compareTo("99") is negative because '1' sorts before '9'; parse before comparing
     * amounts.
     */
    private String totalPrice;//总价
    private String financingItem;//融资项目

    public String getTroubleProjectName() {
        return troubleProjectName;
    }

    public void setTroubleProjectName(String troubleProjectName) {
        this.troubleProjectName = troubleProjectName;
    }

    /**
     * Starting at -1 instead of the int default 0 lets callers tell a bean whose setter was never
     * called apart from one explicitly given 0.
     */
    private  int canHandle =-1;

    public int getCanHandle() {
        return canHandle;
    }

    public void setCanHandle(int canHandle) {
        this.canHandle = canHandle;
    }

    /**
     * The getter reads the boolean field directly, so it returns false until setService(true) is
     * called.
     */
    public boolean isService() {
        return isService;
    }

    public void setService(boolean service) {
        isService = service;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getRoadRescueId() {
        return roadRescueId;
    }

    public void setRoadRescueId(String roadRescueId) {
        this.roadRescueId = roadRescueId;
    }

    public String getMonthlyRent() {
        return monthlyRent;
    }

    public void setMonthlyRent(String monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    /**
     * monthlyRent and downPayment are strings like the other amounts; nothing here relates them to
     * totalPrice or paymentPercent.
     */
    private String monthlyRent;//月租
    private String downPayment;//首付款

    public String getFinanceLeaseId() {
        return financeLeaseId;
    }

    public void setFinanceLeaseId(String financeLeaseId) {
        this.financeLeaseId = financeLeaseId;
    }

    private String financeLeaseId;// 融资租赁工单id

    public String getPaymentPercent() {
        return paymentPercent;
    }

    public void setPaymentPercent(String paymentPercent) {
        this.paymentPercent = paymentPercent;
    }

    /**
     * Stored as text with no range check, so any format the producer used, a fraction or a whole
     * number, passes through as given.
     */
    private String paymentPercent;//首付比例
    public int getLease() {
        return lease;
    }

    public void setLease(int lease) {
        this.lease = lease;
    }

    public int getFinanceLeaseType() {
        return financeLeaseType;
    }

    public void setFinanceLeaseType(int financeLeaseType) {
        this.financeLeaseType = financeLeaseType;
    }

    /**
     * Reads 0 when never set, which is the first listed option, so an unset bean looks identical
     * to that choice.
     */
    private int financeLeaseType;// 融资租赁方式；0：融资，1：直租；
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getTroubleProject() {
        return troubleProject;
    }

    public void setTroubleProject(String troubleProject) {
        this.troubleProject = troubleProject;
    }

    public String getAfterSaleTypeName() {
        return afterSaleTypeName;
    }

    public void setAfterSaleTypeName(String afterSaleTypeName) {
        this.afterSaleTypeName = afterSaleTypeName;
    }

    private String afterSaleTypeName;//0:同车续保;1车险询价

    public String getVaiUrl() {
        return vaiUrl;
    }

    public void setVaiUrl(String vaiUrl) {
        this.vaiUrl = vaiUrl;
    }

    public String getUserSaleId() {
        return userSaleId;
    }

    public int getCarType() {
        return carType;
    }
    public void setCarType(int carType) {
        this.carType = carType;
    }
    public void setUserSaleId(String userSaleId) {
        this.userSaleId = userSaleId;
    }

    public String getUserBuyId() {
        return userBuyId;
    }

    public void setUserBuyId(String userBuyId) {
        this.userBuyId = userBuyId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getEstimatedPurchaseTime() {
        return estimatedPurchaseTime;
    }

    public void setEstimatedPurchaseTime(String estimatedPurchaseTime) {
        this.estimatedPurchaseTime = estimatedPurchaseTime;
    }

    public String getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(String afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public String getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(String workOrder) {
        this.workOrder = workOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(String afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAckPriceId() {
        return ackPriceId;
    }

    public void setAckPriceId(String ackPriceId) {
        this.ackPriceId = ackPriceId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPlateNumberId() {
        return plateNumberId;
    }

    public void setPlateNumberId(String plateNumberId) {
        this.plateNumberId = plateNumberId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSalesConsultant() {
        return salesConsultant;
    }

    public void setSalesConsultant(String salesConsultant) {
        this.salesConsultant = salesConsultant;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean's contents; it returns null if nothing was set.
     */
    public List<Record> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
    }

    /**
     * Returns null when no cost breakdown was set; the zero fallbacks only apply to the string
     * getters inside OtherPriceType.
     */
    public OtherPriceType getLeaseCost() {
        return leaseCost;
    }

    public void setLeaseCost(OtherPriceType leaseCost) {
        this.leaseCost = leaseCost;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPlateUsedDate() {
        return plateUsedDate;
    }

    public void setPlateUsedDate(String plateUsedDate) {
        this.plateUsedDate = plateUsedDate;
    }

    public String getExpectedPrice() {
        return expectedPrice;
    }

    public void setExpectedPrice(String expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public String getModelCarNumber() {
        return modelCarNumber;
    }

    public void setModelCarNumber(String modelCarNumber) {
        this.modelCarNumber = modelCarNumber;
    }

    /**
     * Like getRecordList, it returns the stored list reference, so changes to the result are
     * visible through this bean, and it returns null when the list was never set.
     */
    public List<HelpType> getTroubleProjects() {
        return troubleProjects;
    }

    public void setTroubleProjects(List<HelpType> troubleProjects) {
        this.troubleProjects = troubleProjects;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getReferrerMobile() {
        return referrerMobile;
    }

    public void setReferrerMobile(String referrerMobile) {
        this.referrerMobile = referrerMobile;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getReception() {
        return reception;
    }

    public void setReception(String reception) {
        this.reception = reception;
    }

    public String getReceptionName() {
        return receptionName;
    }

    public void setReceptionName(String receptionName) {
        this.receptionName = receptionName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Two costs are strings and four are doubles. The string getters replace null with "0", and
     * the doubles default to 0.0, so none of the six getters here ever returns null.
     */
    public static class OtherPriceType implements Serializable {
        private String licensePlateCost; // 牌照成本
        private String otherCost; // 其他成本
        private double purchaseTax; // 购置税
        private double trafficInsurance; // 交通事故强制险
        private double thirdPartyInsurance; // 第三方责任险
        private double gpsLease; // GPS月租

        /**
         * Only null is replaced: a field never set or set to null returns "0", while any other
         * stored text, numeric or not, is returned exactly as stored.
         */
        public String getLicensePlateCost() {
            if (licensePlateCost == null) {
                return "0";
            }
            return licensePlateCost;
        }

        /**
         * Passing null is accepted and stored as null; only the getter masks it as "0", so the raw
         * field, and anything serialized from it, still holds null.
         */
        public void setLicensePlateCost(String licensePlateCost) {
            this.licensePlateCost = licensePlateCost;
        }

        /**
         * Follows the same rule as getLicensePlateCost: a never-set or null otherCost comes back
         * as "0", and any other value is returned unchanged.
         */
        public String getOtherCost() {
            if (otherCost == null) {
                return "0";
            }
            return otherCost;
        }

        public void setOtherCost(String otherCost) {
            this.otherCost = otherCost;
        }

        /**
         * As a primitive double this field reads 0.0 until set, so an unset tax and an explicit
         * zero tax are indistinguishable.
         */
        public double getPurchaseTax() {
            return purchaseTax;
        }

        public void setPurchaseTax(double purchaseTax) {
            this.purchaseTax = purchaseTax;
        }

        public double getTrafficInsurance() {
            return trafficInsurance;
        }

        public void setTrafficInsurance(double trafficInsurance) {
            this.trafficInsurance = trafficInsurance;
        }

        public double getThirdPartyInsurance() {
            return thirdPartyInsurance;
        }

        public void setThirdPartyInsurance(double thirdPartyInsurance) {
            this.thirdPartyInsurance = thirdPartyInsurance;
        }

        public double getGpsLease() {
            return gpsLease;
        }

        public void setGpsLease(double gpsLease) {
            this.gpsLease = gpsLease;
        }
    }

    /**
     * One entry of History.troubleProjects, pairing a label with its value; both parts are stored
     * independently and may be null.
     */
    public static class HelpType implements Serializable {
        private String dictLabel; // 问题字典名
        private String dictValue; // 问题字典值

        /**
         * Unlike the string getters in OtherPriceType, this one applies no fallback and returns
         * null when the label was never set.
         */
        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }
    }
}

/*
 * Turns server replies, a bundled asset and fixed labels into the row lists that the app's list
 * screens bind, and maps service-type indices to role ids and tag styles. Most builders take one
 * History record and append ListKeyValueBean rows in a fixed sequence. The first constructor
 * argument picks the row kind, and bare type-1 entries are placed between groups of fields. The
 * home grid relies on the parallel titles and serviceId arrays sharing one position. The
 * index-based getRoleId and setServiceSign share one 0 to 10 numbering of service types. All state
 * is static: the two arrays, plus MyApplication.storeName, which getScanInfo reads.
 */
package com.cyvenix.master.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.addapp.pickers.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.CommonDate;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.bean.ImageBean;
import com.cyvenix.master.bean.ItemValue;
import com.cyvenix.master.bean.KeyValue;
import com.cyvenix.master.bean.ListKeyValueBean;
import com.cyvenix.master.bean.ProcessStepBean;
import com.cyvenix.master.utils.mvc.model.gson.HomeData;
import com.cyvenix.master.utils.mvc.model.gson.OrderInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper with only static members, so callers use it without creating an instance.
 */
public class DateSet {

    /**
     * Grid labels, kept in step with serviceId: entry i of each array describes the same tile, so
     * both must hold the same number of items (15 each) in the same order.
     */
    private static String[] titles = new String[]{"预约试驾", "售后预约", "道路救援", "车险预约", "洗车预约",
            "验车预约", "车牌咨询", "用户买车","用户卖车", "意向金", "融资租赁", "底价咨询", "活动记录", "通知", "扫码入店"};
    /**
     * Icon drawables matched by position to titles; the last three positions reuse one icon.
     */
    private static int[] serviceId = new int[]{R.drawable.svg_service_driver,
            R.drawable.svg_service_service, R.drawable.svg_service_help, R.drawable.svg_service_xian,
            R.drawable.svg_service_clean, R.drawable.svg_service_check, R.drawable.svg_service_pai,
            R.drawable.svg_service_buy,R.drawable.svg_service_sale, R.drawable.svg_service_order,
            R.drawable.svg_service_rz, R.drawable.svg_service_price,
            R.drawable.svg_service_act,R.drawable.svg_service_act,R.drawable.svg_service_act};

    /**
     * Builds one grid cell per model, taking label and icon from the position id minus one and the
     * count from getNum. A null list gives an empty list.
     */
    public static List<CommonDate> getHomeGridData(List<HomeData.Model> models){
        List<CommonDate> list = new ArrayList<>();
        if(models==null) return list;
        for (HomeData.Model model:models) {
            // Ids are 1-based and must parse as integers from 1 to 15. For example, id "3" gives
            // position 2, the third title and the third icon. A non-numeric id throws
            // NumberFormatException, and an id outside 1 to 15 throws
            // ArrayIndexOutOfBoundsException.
            int pos = Integer.parseInt(model.getId())-1;
            CommonDate commonDate = new CommonDate(titles[pos],serviceId[pos],model.getNum());
            list.add(commonDate);
        }
        return list;
    }


    /**
     * Position 0 and position 1 each yield four entries sharing the launcher icon; any other
     * position falls through the switch and returns an empty list.
     */
    public static List<CommonDate> getSelectCarIcon(int pos){
        List<CommonDate> list = new ArrayList<>();

        switch (pos){
            case 0:
                list.add(new CommonDate("全部新车",R.mipmap.ic_launcher));
                list.add(new CommonDate("销量榜",R.mipmap.ic_launcher));
                list.add(new CommonDate("4S店",R.mipmap.ic_launcher));
                list.add(new CommonDate("购车计算器",R.mipmap.ic_launcher));
                break;
            case 1:
                list.add(new CommonDate("全部二手车",R.mipmap.ic_launcher));
                list.add(new CommonDate("我要买车",R.mipmap.ic_launcher));
                list.add(new CommonDate("我要卖车",R.mipmap.ic_launcher));
                list.add(new CommonDate("车辆估价",R.mipmap.ic_launcher));
                break;
        }

        return list;
    }

    /**
     * Fixed settings rows; only the version row is computed, as "V" followed by whatever
     * MyUtils.getVersion returns for the activity.
     */
    public static List<KeyValue> getMeSetDate(Activity activity){
        List<KeyValue> list = new ArrayList<>();

        list.add(new KeyValue(R.drawable.svg_me_accound,"账号"," ",false));
        list.add(new KeyValue(R.drawable.svg_me_pwd,"密码","设置"));
        list.add(new KeyValue(R.drawable.svg_me_mobile,"手机号"," "));
        list.add(new KeyValue(R.drawable.svg_me_clean_m,"清除缓存",""));
        list.add(new KeyValue(R.drawable.svg_me_version,"版本更新","V"+ MyUtils.getVersion(activity)));
        list.add(new KeyValue(R.drawable.svg_me_xieyi,"服务条款与用户协议","  "));
        list.add(new KeyValue(R.drawable.svg_me_yinsi,"隐私政策","  "));
        list.add(new KeyValue(R.drawable.svg_me_about,"关于","  "));

        return list;
    }

    /**
     * Builds three ItemValue rows from literal names and counts.
     */
    public static List<ItemValue> getBossShow(Object data){
        List<ItemValue> list = new ArrayList<>();


        list.add(new ItemValue("喷漆",12,3));
        list.add(new ItemValue("清洗",15,13));
        list.add(new ItemValue("换胎",5,2));

        return list;
    }



    /**
     * Reads process.json from the app assets and lets Gson turn the whole text into a List of
     * ProcessStepBean through a TypeToken, which keeps the element type that a plain List.class
     * would lose.
     */
    public static List<ProcessStepBean> getTestProcess(Activity activity){
        List<ProcessStepBean> list = new ArrayList<>();

        // If the asset cannot be opened or read, the IOException is printed and the empty list
        // created above is returned instead.
        try {
            InputStream inputStream = activity.getAssets().open("process.json");
            String json = ConvertUtils.toString(inputStream);
            list = new Gson().fromJson(json, new TypeToken<List<ProcessStepBean>>() {}.getType());
        } catch (IOException e) {
            e.printStackTrace();

        }

        return list;
    }

    /**
     * All seven rows are of kind 2, taking key and value straight from the OrderInfo fields; data
     * must not be null.
     */
    public static List<ListKeyValueBean> getOrderInfo(OrderInfo data){
        List<ListKeyValueBean> list = new ArrayList<>();

        list.add(new ListKeyValueBean(2,"编号",data.getWorkOrder()));
        list.add(new ListKeyValueBean(2,"经销商",data.getStoreName()));
        list.add(new ListKeyValueBean(2,"服务顾问",data.getSalesConsultant()));
        list.add(new ListKeyValueBean(2,"姓名",data.getName()));
        list.add(new ListKeyValueBean(2,"手机号",data.getMobile()));
        list.add(new ListKeyValueBean(2,"服务类型",data.getServiceName()));
        // Status codes index this array directly, so getStatus must lie in 0 to 4. For example, 2
        // shows the third label, and any other value throws ArrayIndexOutOfBoundsException.
        String[] status = new String[]{"未进行","进行中","完成","暂停","跳过"};
        list.add(new ListKeyValueBean(2,"状态",status[data.getStatus()]));

        return list;
    }


    /**
     * Lays out four field groups from the History record, then the step group from stepBean. Which
     * step rows follow the status row depends on stepBean.getStatus().
     */
    public static List<ListKeyValueBean> getSaleServiceInfo(History data,ProcessStepBean stepBean){
        List<ListKeyValueBean> list = new ArrayList<>();

        list.add(new ListKeyValueBean(1));

        list.add(new ListKeyValueBean(2,"编号",data.getWorkOrder()));
        list.add(new ListKeyValueBean(2,"姓名",data.getName()));
        list.add(new ListKeyValueBean(2,"手机号",data.getMobile()));
        // A kind-3 row carries two values, series name and model name, under one key.
        list.add(new ListKeyValueBean(3,"车型",data.getSeriesName(),data.getModelName()));
        list.add(new ListKeyValueBean(2,"车牌",data.getPlateNumber()));
        list.add(new ListKeyValueBean(1));

        list.add(new ListKeyValueBean(4,"项目",data.getAfterSaleTypeName()));
        list.add(new ListKeyValueBean(1));

        list.add(new ListKeyValueBean(2,"预约到店\n时间",data.getOrderDate()));
        list.add(new ListKeyValueBean(2,"备注",data.getRemark()));
        list.add(new ListKeyValueBean(1));

        list.add(new ListKeyValueBean(2,"节点",stepBean.getNodeName()));
        list.add(new ListKeyValueBean(2,"状态",stepBean.getStatusName()));
        // Status 3 adds only the reason row; the handler, time and image rows below are skipped
        // for it.
        if(stepBean.getStatus() == 3){
            //暂停
            list.add(new ListKeyValueBean(2,"暂停原因",stepBean.getReason()));
        }
        // Status 0 and status 3 both stop after the status row. Any other status, for example 2,
        // adds a kind-7 handler row that also carries the status, then the start-time and duration
        // rows and an image row.
        if(stepBean.getStatus() != 0 && stepBean.getStatus() != 3){
            ListKeyValueBean keyValueBean = new ListKeyValueBean(7,"处理人",stepBean.getUserName());
            keyValueBean.setStatus(stepBean.getStatus());
            list.add(keyValueBean);
            list.add(new ListKeyValueBean(2,"转入时间",stepBean.getStartTime()));
            list.add(new ListKeyValueBean(2,"持续时间",stepBean.getCountTime()));
            List<String> img = new ArrayList<>();

            // The image row is added even with no images; a null or empty image list leaves img
            // empty rather than null.
            if(stepBean.getServiceFlowsInstanceImageList() != null && stepBean.getServiceFlowsInstanceImageList().size() != 0){
                List<ImageBean> imgs = stepBean.getServiceFlowsInstanceImageList();
                for (ImageBean bean:
                        imgs) {
                    img.add(bean.getImgUrl());
                }
            }

            // Kind 5 is the only row built from a list of strings: one URL per ImageBean, in list
            // order.
            list.add(new ListKeyValueBean(5,"上传图片",img));

        }

        return list;
    }


    /**
     * One leading type-1 entry, then thirteen kind-2 rows taken from the History record. Car age
     * gets the year unit appended through string concatenation, so the getter's value is turned
     * into text as is.
     */
    public static List<ListKeyValueBean> getBuyCarInfo(History data){
        List<ListKeyValueBean> list = new ArrayList<>();

        list.add(new ListKeyValueBean(1));


        list.add(new ListKeyValueBean(2,"姓名",data.getName()));
        list.add(new ListKeyValueBean(2,"手机号",data.getMobile()));
        list.add(new ListKeyValueBean(2,"申请时间",data.getApplicationDate()));
        list.add(new ListKeyValueBean(2,"申请人",data.getApplicant()));
        list.add(new ListKeyValueBean(2,"经销商",data.getStoreName()));
        list.add(new ListKeyValueBean(2,"销售顾问",data.getSalesConsultant()));
        list.add(new ListKeyValueBean(2,"品牌",data.getBrandName()));
        list.add(new ListKeyValueBean(2,"车系",data.getSeriesName()));
        list.add(new ListKeyValueBean(2,"车龄",data.getCarAge()+"年"));
        list.add(new ListKeyValueBean(2,"价格",data.getCarPrice()));
        list.add(new ListKeyValueBean(2,"提车城市",data.getCityName()));
        list.add(new ListKeyValueBean(2,"预计购车\n时间",data.getEstimatedPurchaseTime()));
        list.add(new ListKeyValueBean(2,"备注",data.getRemark()));

        return list;
    }

    /**
     * Like getBuyCarInfo but for a sale record. The model row uses the four-argument kind-3
     * constructor with false, and vehicle identity, mileage and colour rows are added.
     */
    public static List<ListKeyValueBean> getSaleCarInfo(History data){
        List<ListKeyValueBean> list = new ArrayList<>();

        list.add(new ListKeyValueBean(1));


        list.add(new ListKeyValueBean(2,"姓名",data.getName()));
        list.add(new ListKeyValueBean(2,"手机号",data.getMobile()));
        list.add(new ListKeyValueBean(2,"申请时间",data.getApplicationDate()));
        list.add(new ListKeyValueBean(2,"申请人",data.getApplicant()));
        list.add(new ListKeyValueBean(2,"经销商",data.getStoreName()));
        list.add(new ListKeyValueBean(2,"销售顾问",data.getSalesConsultant()));
        list.add(new ListKeyValueBean(2,"品牌",data.getBrandName()));
        list.add(new ListKeyValueBean(3,"车型",data.getSeriesName(),data.getModelName(),false));
        list.add(new ListKeyValueBean(2,"车牌号",data.getPlateNumber()));
        list.add(new ListKeyValueBean(2,"车架号",data.getVin()));
        list.add(new ListKeyValueBean(2,"发动机号",data.getEngineNo()));
        list.add(new ListKeyValueBean(2,"上牌日期",data.getPlateUsedDate()));
        list.add(new ListKeyValueBean(2,"车里程数",data.getMileage()+"公里"));
        list.add(new ListKeyValueBean(2,"车辆所在\n地",data.getCityName()));
        list.add(new ListKeyValueBean(2,"车辆颜色",data.getCarColor()));
        // Expected price is framed with a currency sign before and a ten-thousand unit after. The
        // value itself is not scaled, so 12 shows as twelve ten-thousands.
        list.add(new ListKeyValueBean(2,"预期价位","￥"+data.getExpectedPrice()+"万"));
        list.add(new ListKeyValueBean(2,"备注",data.getRemark()));

        return list;
    }

    /**
     * Dealer name comes from the static MyApplication.storeName, not from data, so it reflects
     * whatever store is set application-wide when the method runs.
     */
    public static List<ListKeyValueBean> getScanInfo(History data){
        List<ListKeyValueBean> list = new ArrayList<>();

        list.add(new ListKeyValueBean(1));


        list.add(new ListKeyValueBean(2,"姓名",data.getName()));
        list.add(new ListKeyValueBean(2,"手机号",data.getMobile()));
        list.add(new ListKeyValueBean(2,"申请时间",data.getCreateTime()));
        list.add(new ListKeyValueBean(2,"咨询类型",data.getServiceTypeName()));
        list.add(new ListKeyValueBean(2,"经销商", MyApplication.storeName));
        list.add(new ListKeyValueBean(2,"服务顾问",data.getUserName()));
        list.add(new ListKeyValueBean(2,"接待专员",data.getReceptionName()));


        return list;
    }

    /**
     * Null input gives an empty list. Otherwise carType selects the vehicle-type label, and types
     * 1 and 2 also get a VIN row near the end.
     */
    public static List<ListKeyValueBean> getLowerPriceLook(History data){
        List<ListKeyValueBean> list = new ArrayList<>();
        if(data == null) return list;
        int ptype = data.getCarType();
        String type="";
        // Only carType 0, 1 and 2 set a label; any other value leaves type as the empty string,
        // and the row is still added.
        switch (ptype){
            case 0://0新车
                type = "新车";
                break;
            case 1://1二手车
                type = "二手车";
                break;
            case 2://特价车
                type = "特价车";
                break;
        }

        list.add(new ListKeyValueBean(1));


        list.add(new ListKeyValueBean(2,"姓名",data.getName()));
        list.add(new ListKeyValueBean(2,"手机号",data.getMobile()));
        list.add(new ListKeyValueBean(2,"申请时间",data.getApplicationDate()));
        list.add(new ListKeyValueBean(2,"申请人",data.getApplicant()));
        list.add(new ListKeyValueBean(2,"经销商",data.getStoreName()));
        list.add(new ListKeyValueBean(2,"销售顾问",data.getSalesConsultant()));
        list.add(new ListKeyValueBean(2,"咨询车辆\n类型",type));
        list.add(new ListKeyValueBean(2,"品牌",data.getBrandName()));
        list.add(new ListKeyValueBean(3,"车型",data.getSeriesName(),data.getModelName(),false));
        list.add(new ListKeyValueBean(2,"预计购车\n时间",data.getEstimatedPurchaseTime()));

        // VIN is shown for carType 1 and 2 but not for 0; the remark row always stays last.
        if(ptype == 1 || ptype == 2 ){
            list.add(new ListKeyValueBean(2,"车架号",data.getVin()));
        }

        list.add(new ListKeyValueBean(2,"备注",data.getRemark()));

        return list;
    }

    /**
     * Translates three coded fields into labels first, then builds the rows. The order type adds a
     * referrer group, and the status code decides which payment and refund rows appear.
     */
    public static List<ListKeyValueBean> getOrderListInfo(History data){
        int ptype = data.getOrderType();
        String type="";
        // Order types 0 to 2 pick a label; other values leave type empty. Unlike
        // getLowerPriceLook, data is not null-checked here.
        switch (ptype){
            case 0://0新车
                type = "新车意向金订单";
                break;
            case 1://1二手车
                type = "二手车意向金订单";
                break;
            case 2://特价车
                type = "特价车意向金订单";
                break;
        }


        String status="";
        // Status arrives as a string and must parse as an integer, or NumberFormatException is
        // thrown. Codes 0 to 4 map to labels, and any other code leaves status empty.
        int statusCode = Integer.parseInt(data.getStatus());
        switch (statusCode){
            case 0:
                status = "待支付";
                break;
            case 1:
                status = "已支付";
                break;
            case 2:
                status = "已取消";
                break;
            case 3:
                status = "已退款";
                break;
            case 4:
                status = "待退款";
                break;

        }

        // payType starts as the raw mode string. Codes "0", "1" and "2" are swapped for
        // payment-channel names, any other non-empty code is shown as received, and a null or
        // empty mode is passed through unchanged.
        String payType = data.getPaymentMode();
        if(!TextUtils.isEmpty(data.getPaymentMode())){
            switch (data.getPaymentMode()){
                case "0":  //微信
                    payType = "微信";
                    break;
                case "1":
                    payType = "支付宝";
                    break;
                case "2":
                    payType = "银联";
                    break;
            }
        }
        List<ListKeyValueBean> list = new ArrayList<>();

        //推荐人
        list.add(new ListKeyValueBean(1));
        // Only order type 1 gets the referrer name and phone rows, followed by an extra type-1
        // entry that closes that group.
        if(ptype == 1){
            list.add(new ListKeyValueBean(2,"推荐人",data.getReferrer()));
            list.add(new ListKeyValueBean(2,"推荐人\n电话",data.getReferrerMobile()));

            list.add(new ListKeyValueBean(1));
        }


        list.add(new ListKeyValueBean(2,"订单号",data.getOrderId()));
        list.add(new ListKeyValueBean(2,"姓名",data.getName()));
        list.add(new ListKeyValueBean(2,"手机号",data.getMobile()));
        list.add(new ListKeyValueBean(2,"订单类型",type));
        list.add(new ListKeyValueBean(2,"提交时间",data.getCreateTime()));
        list.add(new ListKeyValueBean(2,"状态",status));

        // Status 1 and 3 get their rows in the next block, so this chain only handles status 4:
        // mode, payment date and refund remark, with no refund date. Status 0 and 2 add nothing in
        // either block.
        if(statusCode == 3 || statusCode == 1){

        }else if(statusCode == 4){
            list.add(new ListKeyValueBean(2,"支付方式",payType));
            list.add(new ListKeyValueBean(2,"付款时间",data.getPaymentDate()));
            list.add(new ListKeyValueBean(2,"退款说明",data.getRefundRemark()));
        }

        // Status 3 shows the full payment and refund trail; status 1 shows only mode and payment
        // date. For example, status "4" reaches the earlier branch instead.
        if(statusCode == 3){
            list.add(new ListKeyValueBean(2,"支付方式",payType));
            list.add(new ListKeyValueBean(2,"付款时间",data.getPaymentDate()));
            list.add(new ListKeyValueBean(2,"退款时间",data.getRefundDate()));
            list.add(new ListKeyValueBean(2,"退款说明",data.getRefundRemark()));
        }else if(statusCode == 1){
            list.add(new ListKeyValueBean(2,"支付方式",payType));
            list.add(new ListKeyValueBean(2,"付款时间",data.getPaymentDate()));
        }


        list.add(new ListKeyValueBean(1));

        list.add(new ListKeyValueBean(2,"经销商",data.getStoreName()));
        list.add(new ListKeyValueBean(2,"销售顾问",data.getSalesConsultant()));
        list.add(new ListKeyValueBean(2,"品牌",data.getBrandName()));
        list.add(new ListKeyValueBean(3,"车型",data.getSeriesName(),data.getModelName(),false));


        if(ptype == 1 || ptype == 2 ){
            list.add(new ListKeyValueBean(2,"车架号",data.getVin()));
        }


        // Car price gets the ten-thousand unit but earnest money does not, so the two amounts are
        // shown on different scales exactly as the getters return them.
        list.add(new ListKeyValueBean(2,"裸车价格","￥"+data.getCarPrice()+"万"));
        list.add(new ListKeyValueBean(2,"意向金","￥"+data.getEarnestMoney()));





        return list;
    }

    //车牌咨询
    public static List<ListKeyValueBean> getCarPaiZiXUn(History data){
        // One leading type-1 entry and seven kind-2 applicant and dealer rows; there are no
        // vehicle or status fields, and data must not be null.
        List<ListKeyValueBean> list = new ArrayList<>();


        list.add(new ListKeyValueBean(1));


        list.add(new ListKeyValueBean(2,"姓名",data.getName()));
        list.add(new ListKeyValueBean(2,"手机号",data.getMobile()));
        list.add(new ListKeyValueBean(2,"申请时间",data.getApplicationDate()));
        list.add(new ListKeyValueBean(2,"申请人",data.getApplicant()));
        list.add(new ListKeyValueBean(2,"经销商",data.getStoreName()));
        list.add(new ListKeyValueBean(2,"销售顾问",data.getSalesConsultant()));
        list.add(new ListKeyValueBean(2,"备注",data.getRemark()));

        return list;
    }
    //融资租赁
    public static List<ListKeyValueBean> getRongZiCarInfo(History data){
        // Null input gives an empty list. After the applicant rows come the vehicle and lease
        // rows, then two price-breakdown rows.
        List<ListKeyValueBean> list = new ArrayList<>();
        if(data == null) return list;

        list.add(new ListKeyValueBean(1));


        list.add(new ListKeyValueBean(2,"姓名",data.getName()));
        list.add(new ListKeyValueBean(2,"手机号",data.getMobile()));
        list.add(new ListKeyValueBean(2,"申请时间",data.getApplicationDate()));
        list.add(new ListKeyValueBean(2,"申请人",data.getApplicant()));
        list.add(new ListKeyValueBean(2,"经销商",data.getStoreName()));
        list.add(new ListKeyValueBean(2,"销售顾问",data.getSalesConsultant()));


        // Lease type 0 is labelled as a new car and every other value as the second label, while
        // the VIN row below appears only for exactly 1. A value such as 2 therefore gets the
        // second label but no VIN.
        list.add(new ListKeyValueBean(2,"申请车辆\n类型",data.getFinanceLeaseType()==0?"新车":"特价车"));
        list.add(new ListKeyValueBean(2,"品牌",data.getBrandName()));
        list.add(new ListKeyValueBean(3,"车型",data.getSeriesName(),data.getModelName(),false));
        if(data.getFinanceLeaseType() == 1 ) {
            list.add(new ListKeyValueBean(2, "车架号", data.getVin()));
        }

        list.add(new ListKeyValueBean(2,"车辆总价","￥"+data.getTotalPrice()));
        list.add(new ListKeyValueBean(2,"裸车价格","￥"+data.getCarPrice()));
        list.add(new ListKeyValueBean(2,"首付比例",data.getPaymentPercent()+"%"));
        list.add(new ListKeyValueBean(2,"首付金额","￥"+data.getDownPayment()));
        list.add(new ListKeyValueBean(2,"租期",data.getLease()+"期"));
        list.add(new ListKeyValueBean(2,"月租金额","￥"+data.getMonthlyRent()));

        // getLeaseCost must be non-null, because its getters fill the breakdown prices of both
        // rows below.
        History.OtherPriceType otherPriceType = data.getLeaseCost();
        // Kind 6 carries the financing total plus four sub-prices in price1 to price4: purchase
        // tax, traffic insurance, third-party insurance and other cost.
        ListKeyValueBean keyValueBean = new ListKeyValueBean(6,"加融项","¥"+data.getFinancingItem());
        keyValueBean.setPrice1("￥"+otherPriceType.getPurchaseTax());
        keyValueBean.setPrice2("￥"+otherPriceType.getTrafficInsurance());
        keyValueBean.setPrice3("￥"+otherPriceType.getThirdPartyInsurance());
        keyValueBean.setPrice4("￥"+otherPriceType.getOtherCost());
        list.add(keyValueBean);
        // Kind 8 carries the necessary-cost total plus two sub-prices: GPS lease and licence-plate
        // cost.
        ListKeyValueBean keyValueBean1 = new ListKeyValueBean(8,"必要花费","¥"+data.getNecessaryCost());
        keyValueBean1.setPrice1("￥"+otherPriceType.getGpsLease());
        keyValueBean1.setPrice2("￥"+otherPriceType.getLicensePlateCost());
        list.add(keyValueBean1);

        return list;
    }

    /**
     * Converts a plain amount string to ten-thousands and hands the decimal text to
     * TextFontUtils.solve before adding the currency and unit. For example, "25000" becomes 2.5
     * and then "2.5"; null is treated as "0", and non-numeric text throws NumberFormatException.
     */
    private static String handleW(String value){
        if(value==null) value="0";
        double d = Double.parseDouble(value)/10000;

        return "￥"+TextFontUtils.solve(String.valueOf(d))+"万";
    }






    //按记录类型返回对应的角色id
    public static String getRoleId(HistoryType type,int carType){
        // The initial value is overwritten by every branch, including default, so it only matters
        // if the switch is bypassed. Switching on a null type throws NullPointerException.
        String role_id = "6";
        switch (type){
            case BUY_CAR:
                role_id = "9";
                break;
            case SALE_CAR:
                role_id = "9";
                break;
            // Price consultation depends on the car type: carType 1 gives "9" and any other value,
            // including 0 and 2, gives "4".
            case Lower_price://底价咨询
                if (carType==1) {
                    role_id = "9";
                }else {
                    role_id = "4";
                }
                break;
            case ORDER_LIST://意向金
            case RONG_ZI://融资租赁
            case DRIVER_CAR://预约试驾
            case PAI_ZIXUN://车牌咨询
            case ACT_List://活动通知
                role_id ="4";
                break;
            case CHECK_CAR://验车预约
            case CLEAN_CAR://洗车预约
            case ROLE_HELP://道路救援
            case SALE_SERVICE://售后预约
                role_id = "5";
                break;
            // Types not listed above, such as CAR_XIAN, fall back to "6".
            default:
                role_id = "6";
                break;
        }

        return role_id;
    }


    /**
     * Maps a 0 to 10 service index to a HistoryType and delegates to the enum overload. This
     * numbering matches setServiceSign but not the titles array order used by getHomeGridData. For
     * example, index 5 with carType 1 gives "9", and index 2 gives "6" through the default branch.
     */
    public static String getRoleId(int index,int carType){
        HistoryType type = null;

        switch (index){
            case 0:
                type = HistoryType.DRIVER_CAR; //预约试驾
                break;
            case 1:
                type = HistoryType.ROLE_HELP; //道路救援
                break;
            case 2:
                type = HistoryType.CAR_XIAN; //车险预约
                break;
            case 3:
                type = HistoryType.CHECK_CAR; //验车预约
                break;
            case 4:
                type = HistoryType.CLEAN_CAR; //洗车预约
                break;
            case 5:
                type = HistoryType.Lower_price; //底价咨询
                break;
            case 6:
                type = HistoryType.PAI_ZIXUN; //车牌咨询
                break;
            case 7:
                type = HistoryType.RONG_ZI; //融资租赁
                break;
            case 8:
                type = HistoryType.BUY_CAR; //用户买车
                break;
            case 9:
                type = HistoryType.SALE_CAR; //用户卖车
                break;
            case 10:
                type = HistoryType.SALE_SERVICE; //售后预约
                break;
        }

        // Indices outside 0 to 10 leave type null and return the empty string, which also keeps
        // the enum switch away from a null.
        if(type ==null) return "";

        return getRoleId(type,carType);


    }

    //设置服务标签的名字和颜色
    public static void setServiceSign(Context context, TextView textView, boolean show, int pos){
        textView.setVisibility(show?View.VISIBLE:View.GONE);

        if(show){
            String sn=null;
            // Index 0 and any unmatched index keep this default blue.
            String color = "#3D7FFF";
            switch (pos){
                case 8:
                    sn = "我要买车";
                    color = "#F98601";
                    break;
                case 9:
                    sn = "我要卖车";
                    color = "#079EAC";
                    break;
                case 0://预约试驾
                    sn = "预约试驾";
                    break;
                case 1://道路救援
                    sn = "道路救援";
                    color = "#F59E50";
                    break;
                case 2://车险预约
                    sn = "车险预约";
                    color = "#F02215";
                    break;
                case 3://验车预约
                    sn = "验车预约";
                    color = "#eadcaf";
                    break;
                case 4://洗车预约
                    sn = "洗车预约";
                    color = "#F4E033";
                    break;
                case 5://底价咨询
                    sn = "底价咨询";
                    color= "#039BE5";
                    break;
                case 6://车牌咨询
                    sn = "车牌咨询";
                    color = "#09BE5D";
                    break;
                case 7://融资租赁
                    sn = "融资租赁";
                    color = "#44D7B6";
                    break;

                case 10://售后预约
                    sn = "售后预约";
                    color = "#018786";
                    break;

                default:
                    break;
            }
            // 未知类型保留原有文字
            if(sn != null) textView.setText(sn);
            textView.setTextColor(Color.parseColor(color));
            // Adds an alpha byte to the six-digit colour, so "#F98601" becomes "#22F98601", the
            // same hue mostly transparent. This only works because every colour above is six-digit
            // "#RRGGBB".
            String stroke = color.replace("#","#22");
            // Both size arguments are 1 dp converted to pixels for this context. null is passed
            // where a fill colour could go, and the tinted stroke colour fills the last slot.
            textView.setBackground(TextFontUtils.getTextViewBack(
                    MyUtils.dp2px(context,1.0f),
                    MyUtils.dp2px(context,1.0f),
                    null,
                    stroke
            ));
        }
    }

}

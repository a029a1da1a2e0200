/*
 * Turns a raw JSON response body into typed objects and hands them to whichever view callback fits
 * the request. toHandle switches on an integer request code. In each case it checks the runtime
 * type of the given IBaseView with instanceof and calls the matching callback. Most cases parse
 * the body with Gson and a TypeToken that describes the BaseGsonBean wrapper. Paged responses are
 * unwrapped from BasePageInfo so that only their records reach the view, and a few login and
 * profile codes go through jsonToDto instead. No state is kept between calls, and every parse
 * builds its own Gson instance.
 */
package com.cyvenix.master.utils.mvc;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvenix.master.bean.ActInfo;
import com.cyvenix.master.bean.AppraiseBean;
import com.cyvenix.master.bean.CarXianBean;
import com.cyvenix.master.bean.ChatListBean;
import com.cyvenix.master.bean.CustomerBean;
import com.cyvenix.master.bean.CustomerCarBean;
import com.cyvenix.master.bean.CustomerState;
import com.cyvenix.master.bean.CustomerTag;
import com.cyvenix.master.bean.FileBean;
import com.cyvenix.master.bean.History;
import com.cyvenix.master.bean.ImageBean;
import com.cyvenix.master.bean.PersonBean;
import com.cyvenix.master.bean.ProcessStepBean;
import com.cyvenix.master.utils.MLogUtils;
import com.cyvenix.master.utils.mvc.model.BaseGsonBean;
import com.cyvenix.master.utils.mvc.model.BasePageInfo;
import com.cyvenix.master.utils.mvc.model.gson.BoseDateBean;
import com.cyvenix.master.utils.mvc.model.gson.ChatPerson;
import com.cyvenix.master.utils.mvc.model.gson.HomeData;
import com.cyvenix.master.utils.mvc.model.gson.ImageInfo;
import com.cyvenix.master.utils.mvc.model.gson.LoginInfo;
import com.cyvenix.master.utils.mvc.model.gson.NoticeBean;
import com.cyvenix.master.utils.mvc.model.gson.OrderInfo;
import com.cyvenix.master.utils.mvc.model.gson.ProcessItemBean;
import com.cyvenix.master.utils.mvc.model.gson.UserInfo;
import com.cyvenix.master.utils.mvc.model.gson.VersionBean;
import com.cyvenix.master.utils.mvc.view.IAllTaskListView;
import com.cyvenix.master.utils.mvc.view.IBaseView;
import com.cyvenix.master.utils.mvc.view.IBossDataView;
import com.cyvenix.master.utils.mvc.view.IChatListView;
import com.cyvenix.master.utils.mvc.view.IChatPersonView;
import com.cyvenix.master.utils.mvc.view.ICustomerCarView;
import com.cyvenix.master.utils.mvc.view.ICustomerHistoryView;
import com.cyvenix.master.utils.mvc.view.ICustomerInfoView;
import com.cyvenix.master.utils.mvc.view.ICustomerListView;
import com.cyvenix.master.utils.mvc.view.ICustomerStateView;
import com.cyvenix.master.utils.mvc.view.IHistoryInfoView;
import com.cyvenix.master.utils.mvc.view.IHistoryListView;
import com.cyvenix.master.utils.mvc.view.IHomeDateView;
import com.cyvenix.master.utils.mvc.view.IListFragmentView;
import com.cyvenix.master.utils.mvc.view.ILoginView;
import com.cyvenix.master.utils.mvc.view.ILuncherView;
import com.cyvenix.master.utils.mvc.view.INoticeListView;
import com.cyvenix.master.utils.mvc.view.INoticeView;
import com.cyvenix.master.utils.mvc.view.IOrderBackView;
import com.cyvenix.master.utils.mvc.view.IOrderProcessView;
import com.cyvenix.master.utils.mvc.view.IPersionView;
import com.cyvenix.master.utils.mvc.view.IPersonListView;
import com.cyvenix.master.utils.mvc.view.ISearchView;
import com.cyvenix.master.utils.mvc.view.IShouHouItemView;
import com.cyvenix.master.utils.mvc.view.IShouHouProcessView;
import com.cyvenix.master.utils.mvc.view.IUpdateAccountView;
import com.cyvenix.master.utils.mvc.view.IWebView;
import com.cyvenix.master.utils.mvc.view.IXianListView;
import com.cyvenix.master.utils.mvc.view.iNodeHandleView;
import com.cyvenix.master.utils.statusBar.MToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来提取json中的数据data，并转化为java对象
 */
public class DateHandle {

    /**
     * requestcode picks the case, iBaseView receives the result, and date is the whole response
     * body with its wrapper included. A code not listed in the switch does nothing. If the view
     * implements none of the interfaces a case checks, it gets no callback, and where the parse
     * sits inside the instanceof check the body is not parsed at all.
     */
    public static void toHandle(int requestcode, IBaseView iBaseView, String date){
           switch (requestcode){
               //发送验证码
               case REQUEST_TAG.GET_PHONE_CODE:
                   // The update-account check comes first and returns at once, so a view that
                   // implements both IUpdateAccountView and ILoginView gets only the
                   // update-account callback.
                   if(iBaseView instanceof IUpdateAccountView) {
                       ((IUpdateAccountView) iBaseView).onSendSMSSuccess();
                       return;
                   }
                   if(iBaseView instanceof ILoginView)
                   ((ILoginView) iBaseView).onSendSMSSuccess();
                   break;
               //通过验证码登录
               case REQUEST_TAG.TO_LOGIN_BY_SMS:
                   // jsonToDto reads only the "data" field of the body; a body without that key
                   // passes null to onLoginSmsInfo.
                   if(iBaseView instanceof ILoginView)
                       ((ILoginView) iBaseView).onLoginSmsInfo(DateHandle.jsonToDto(date,LoginInfo.class));
                   break;
               //通过账号登录
               case REQUEST_TAG.TO_LOGIN_BY_PWD:
                   if(iBaseView instanceof ILoginView)
                       ((ILoginView) iBaseView).onLoginPwdInfo(DateHandle.jsonToDto(date,LoginInfo.class));
                   break;
               //查询个人信息
               case REQUEST_TAG.GET_PERSION_INFO:
                   // These are three separate ifs, not else-if. A view that implements more than
                   // one of the interfaces gets each callback, and the body is parsed again for
                   // each match into a separate UserInfo object.
                   if(iBaseView instanceof IHomeDateView)
                       ((IHomeDateView) iBaseView).onUserInfoResult(DateHandle.jsonToDto(date,UserInfo.class));
                   if(iBaseView instanceof ILoginView)
                       ((ILoginView) iBaseView).onUserInfoResult(DateHandle.jsonToDto(date,UserInfo.class));
                   if(iBaseView instanceof IPersionView)
                       ((IPersionView) iBaseView).onUserInfoResult(DateHandle.jsonToDto(date,UserInfo.class));
                   break;
               //注销登录
               case REQUEST_TAG.TO_LOGIN_OUT:
                   if(iBaseView instanceof IPersionView)
                       ((IPersionView) iBaseView).onLoginOutSuccess();
                   break;
               //头像上传
               case REQUEST_TAG.COMMIT_IMAGE_FLAG:
                   if(iBaseView instanceof IPersionView)
                       ((IPersionView) iBaseView).onCommitImageResult(DateHandle.jsonToDto(date,ImageInfo.class));
                   break;
               //修改个人信息成功
               case REQUEST_TAG.update_user_image:
                   if(iBaseView instanceof IPersionView)
                       ((IPersionView) iBaseView).onUpdateUserInfoSuccess();
                   break;
               //首页数据
               case REQUEST_TAG.HomeInfo:
                   // The anonymous TypeToken subclass keeps the full generic type
                   // BaseGsonBean<List<HomeData>>, which erasure would otherwise lose. With it,
                   // Gson builds HomeData elements instead of generic maps, and getData() returns
                   // that list.
                   if(iBaseView instanceof IHomeDateView)
                       ((IHomeDateView) iBaseView).onHomeInfo(new Gson().<BaseGsonBean<List<HomeData>>>fromJson(date, new TypeToken<BaseGsonBean<List<HomeData>>>(){}.getType()).getData());
                   break;
               //记录列表
               case REQUEST_TAG.DriverList:
               // These five record-list codes share one branch: each body is decoded into the same
               // List<History> shape and passed to onHistoryList.
               case REQUEST_TAG.DriverCarList:
               case REQUEST_TAG.CheckCarList:
               case REQUEST_TAG.road_help:
               case REQUEST_TAG.carXIanList:
                   if(iBaseView instanceof IHistoryListView)
                       ((IHistoryListView) iBaseView).onHistoryList(new Gson().<BaseGsonBean<List<History>>>fromJson(date, new TypeToken<BaseGsonBean<List<History>>>(){}.getType()).getData());
                   break;
               //人员列表
               case REQUEST_TAG.StorePersonList:
                   if(iBaseView instanceof IPersonListView)
                       ((IPersonListView) iBaseView).onPersonList(new Gson().<BaseGsonBean<List<PersonBean>>>fromJson(date, new TypeToken<BaseGsonBean<List<PersonBean>>>(){}.getType()).getData());
                   break;
               //老板视图数据
               case REQUEST_TAG.BossLookView:
                   // The boss view data is a single BoseDateBean object rather than a list.
                   if(iBaseView instanceof IBossDataView)
                       ((IBossDataView) iBaseView).onBoseDataResult(new Gson().<BaseGsonBean<BoseDateBean>>fromJson(date, new TypeToken<BaseGsonBean<BoseDateBean>>(){}.getType()).getData());
                   break;
               //分页列表 统一获取
               case REQUEST_TAG.BuyCarList:
               // Paged list codes: data is a BasePageInfo<History>, and the view receives only
               // getRecords(). The page count and the total are only written to the log.
               case REQUEST_TAG.SaleCarList:
               case REQUEST_TAG.LowerPriceList:
               case REQUEST_TAG.orderList:
               case REQUEST_TAG.rongziList:
               case REQUEST_TAG.getScanPersonInfo:
                   if(iBaseView instanceof IListFragmentView) {
                       // This result variable is declared inside the if block, so the name result
                       // can be declared again at switch level further down.
                       BaseGsonBean<BasePageInfo<History>> result = new Gson().<BaseGsonBean<BasePageInfo<History>>>fromJson(date, new TypeToken<BaseGsonBean<BasePageInfo<History>>>() {
                       }.getType());
                       // Logs the page count, the total and the number of records on the current
                       // page, read from the same decoded object that is then handed on.
                       MLogUtils.i("sssss="+result.getData().getPages()+"totle=="+result.getData().getTotal()+"currentSize"+result.getData().getRecords().size());
                       ((IListFragmentView) iBaseView).onHistoryList(result.getData().getRecords());
                   }
                   break;
               //不分页列表
               case REQUEST_TAG.CarPaiList:
                   if(iBaseView instanceof IListFragmentView)
                       ((IListFragmentView) iBaseView).onHistoryList(new Gson().<BaseGsonBean<List<History>>>fromJson(date, new TypeToken<BaseGsonBean<List<History>>>(){}.getType()).getData());
                   break;
               //业务详情
               case REQUEST_TAG.PaiInfo:
               // These detail codes each decode one History object for onHistoryInfo.
               case REQUEST_TAG.BuyCarInfo:
               case REQUEST_TAG.SaleCarInfo:
               case REQUEST_TAG.rongziInfo:
                   if(iBaseView instanceof IHistoryInfoView)
                       ((IHistoryInfoView) iBaseView).onHistoryInfo(new Gson().<BaseGsonBean<History>>fromJson(date, new TypeToken<BaseGsonBean<History>>(){}.getType()).getData());
                   break;
               //分页记录列表
               case REQUEST_TAG.ShouHouList:
                   // ShouHouList goes to IHistoryListView like the record lists above, but its
                   // data is paged, so the records are first unwrapped from BasePageInfo.
                   if(iBaseView instanceof IHistoryListView)
                       ((IHistoryListView) iBaseView).onHistoryList(new Gson().<BaseGsonBean<BasePageInfo<History>>>fromJson(date, new TypeToken<BaseGsonBean<BasePageInfo<History>>>(){}.getType()).getData().getRecords());
                   break;
               //售后进度查看
               case REQUEST_TAG.ShouHouProcessList:
                   // The progress list is decoded as a list of ProcessStepBean, one entry per
                   // step.
                   if(iBaseView instanceof IShouHouProcessView)
                       ((IShouHouProcessView) iBaseView).onStepList(new Gson().<BaseGsonBean<List<ProcessStepBean>>>fromJson(date, new TypeToken<BaseGsonBean<List<ProcessStepBean>>>(){}.getType()).getData());
                   break;
               //售后进度查看 当前过程详情
               case REQUEST_TAG.ShouHouInfo:
                   // A single ProcessStepBean is decoded here, the same element type that
                   // ShouHouProcessList returns in a list.
                   if(iBaseView instanceof IHistoryInfoView)
                       ((IHistoryInfoView) iBaseView).onSaleServiceStep(new Gson().<BaseGsonBean<ProcessStepBean>>fromJson(date, new TypeToken<BaseGsonBean<ProcessStepBean>>(){}.getType()).getData());
                   break;
               //处理工单已到
               case REQUEST_TAG.startNo:
                   // This case and the three pause, finish and restart cases below only signal
                   // success; the body is never read.
                   if(iBaseView instanceof IShouHouProcessView)
                       ((IShouHouProcessView) iBaseView).onCarComeResult();
                   break;
               //工单暂停
               case REQUEST_TAG.PauseNo:
                   if(iBaseView instanceof IHistoryInfoView)
                       ((IHistoryInfoView) iBaseView).onPauseResult();
                   break;
               case REQUEST_TAG.finishNo:
                   if(iBaseView instanceof IHistoryInfoView)
                       ((IHistoryInfoView) iBaseView).onFinishResult();
                   break;
               case REQUEST_TAG.Pause_startNo:
                   if(iBaseView instanceof IHistoryInfoView)
                       ((IHistoryInfoView) iBaseView).onReStartResult();
                   break;
               /*
               * 我的 活动
               * */
               case REQUEST_TAG.ActStoreList:
                   // Activities come paged, so only the ActInfo records of the current page are
                   // passed on.
                   if(iBaseView instanceof IListFragmentView)
                       ((IListFragmentView) iBaseView).onActList(new Gson().<BaseGsonBean<BasePageInfo<ActInfo>>>fromJson(date, new TypeToken<BaseGsonBean<BasePageInfo<ActInfo>>>(){}.getType()).getData().getRecords());
                   break;
               //聊天列表
               case REQUEST_TAG.chatList:
                   if(iBaseView instanceof IChatListView)
                       ((IChatListView) iBaseView).onChatList(new Gson().<BaseGsonBean<List<ChatListBean>>>fromJson(date, new TypeToken<BaseGsonBean<List<ChatListBean>>>(){}.getType()).getData());
                   break;
               //客户列表
               case REQUEST_TAG.CustomerList:
                   // Customers come paged; the view receives the CustomerBean records of the
                   // current page.
                   if(iBaseView instanceof ICustomerListView)
                       ((ICustomerListView) iBaseView).onListResult(new Gson().<BaseGsonBean <BasePageInfo<CustomerBean>>>fromJson(date, new TypeToken<BaseGsonBean<BasePageInfo<CustomerBean>>>(){}.getType()).getData().getRecords());
                   break;
               //客户详情
               case REQUEST_TAG.CustomerInfo:
                   if(iBaseView instanceof ICustomerInfoView)
                       ((ICustomerInfoView) iBaseView).onCustomerInfo(new Gson().<BaseGsonBean <CustomerBean>>fromJson(date, new TypeToken<BaseGsonBean<CustomerBean>>(){}.getType()).getData());
                   break;
               //客户详情维修记录
               case REQUEST_TAG.CustomerHistoryList:
                   // The repair history comes as a plain list of History, without paging.
                   if(iBaseView instanceof ICustomerHistoryView)
                       ((ICustomerHistoryView) iBaseView).onCustomerHistory(new Gson().<BaseGsonBean <List<History>>>fromJson(date, new TypeToken<BaseGsonBean<List<History>>>(){}.getType()).getData());
                   break;
               //客户详情客户标签列表
               case REQUEST_TAG.CustomerStateTagList:
                   // This case and StoreStateList both feed ICustomerStateView: one decodes the
                   // tag list, the other the state list.
                   if(iBaseView instanceof ICustomerStateView)
                       ((ICustomerStateView) iBaseView).onAllCustomerTag(new Gson().<BaseGsonBean <List<CustomerTag>>>fromJson(date, new TypeToken<BaseGsonBean<List<CustomerTag>>>(){}.getType()).getData());
                   break;
               case REQUEST_TAG.StoreStateList:
                   if(iBaseView instanceof ICustomerStateView)
                       ((ICustomerStateView) iBaseView).onAllCustomerState(new Gson().<BaseGsonBean <List<CustomerState>>>fromJson(date, new TypeToken<BaseGsonBean<List<CustomerState>>>(){}.getType()).getData());
                   break;
               //客户标签、状态处理成功
               case REQUEST_TAG.AddCustomerStateTag:
               // Add and delete share one success callback. The body is not read, so the view
               // cannot tell from this call which of the two completed.
               case REQUEST_TAG.DeleteCustomerStateTag:
                   if(iBaseView instanceof ICustomerStateView)
                       ((ICustomerStateView) iBaseView).onHandleSuccess();
                   break;
               //客户详情车辆列表
               case REQUEST_TAG.CustomerCarList:
                   // The customer's cars come as a plain list of CustomerCarBean.
                   if(iBaseView instanceof ICustomerCarView)
                       ((ICustomerCarView) iBaseView).onCustomerList(new Gson().<BaseGsonBean <List<CustomerCarBean>>>fromJson(date, new TypeToken<BaseGsonBean<List<CustomerCarBean>>>(){}.getType()).getData());
                   break;
               //图片上传
               case REQUEST_TAG.COMMIT_MANY_IMAGE:
                   // Two parallel lists are built from the same URLs: ImageBean objects for
                   // IHistoryInfoView and plain strings for IWebView. Parsing happens before any
                   // instanceof check, so it runs for every view.
                   List<ImageBean> imageBeans=new ArrayList<ImageBean>();
                   List<String> imageString=new ArrayList<>();
                   // data is a list of maps keyed by name, and each map's "normalFile" FileBean
                   // supplies the URL. For example, data holding two maps yields two ImageBeans
                   // and two strings, both in the order of the response.
                   BaseGsonBean <List<Map<String,FileBean>>> result=new Gson().<BaseGsonBean <List<Map<String,FileBean>>>>fromJson(date, new TypeToken<BaseGsonBean<List<Map<String,FileBean>>>>(){}.getType());
                   // Null data leaves both lists empty, and the matching views still get their
                   // callback, with an empty list.
                   if(result.getData()!=null) {
                       for (Map<String, FileBean> resultMap : result.getData()) {
                           String imageUrl = resultMap.get("normalFile").getFileUrl();
                           ImageBean imageBean = new ImageBean();
                           imageBean.setImgUrl(imageUrl);
                           imageBeans.add(imageBean);
                           imageString.add(imageUrl);
                       }
                   }
                   // Both checks are independent, so a view that implements both interfaces
                   // receives both the ImageBean list and the string list.
                   if(iBaseView instanceof IHistoryInfoView) {
                       ((IHistoryInfoView)iBaseView).onImageCommitResult(imageBeans);
                   }
                   if(iBaseView instanceof IWebView) {
                       ((IWebView)iBaseView).onImageCommitResult(imageString);
                   }
                   break;
               // taskFen and stepToOtherPerson are handled the same way: each ends in
               // onHandleResult without reading the body.
               case REQUEST_TAG.taskFen:
                   if(iBaseView instanceof IPersonListView)
                       ((IPersonListView) iBaseView).onHandleResult();
                   break;
               case REQUEST_TAG.stepToOtherPerson:
                   if(iBaseView instanceof IPersonListView)
                       ((IPersonListView) iBaseView).onHandleResult();
                   break;
               //修改手机号
               case REQUEST_TAG.UPDATE_MOBILE:
                   if(iBaseView instanceof IUpdateAccountView)
                       ((IUpdateAccountView) iBaseView).onHandleSuccess();
                   break;
               //修改手机号
               case REQUEST_TAG.CheckMobileAccount:
                   // data is a bare String here and is passed on unchanged.
                   if(iBaseView instanceof IUpdateAccountView)
                       ((IUpdateAccountView) iBaseView).onCheckMobileAccount(new Gson().<BaseGsonBean <String>>fromJson(date, new TypeToken<BaseGsonBean<String>>(){}.getType()).getData());
                   break;
               //各个模块所有详情修完数据后进度页面查看几个按钮处邓禄数据
               case REQUEST_TAG.StartingList:
               // These three codes share one callback fed with a list of ProcessStepBean.
               case REQUEST_TAG.finishList:
               case REQUEST_TAG.jiedian_list_all:
                   if(iBaseView instanceof IAllTaskListView)
                       ((IAllTaskListView) iBaseView).onListResult(new Gson().<BaseGsonBean <List<ProcessStepBean>>>fromJson(date, new TypeToken<BaseGsonBean<List<ProcessStepBean>>>(){}.getType()).getData());
                   break;
               //取分页结果中的第一条记录
               case REQUEST_TAG.getShouHouInfo:
                   // Only the first record of the decoded page is passed on; an empty page gives
                   // no callback. The body is parsed separately for each interface the view
                   // implements.
                   if(iBaseView instanceof IShouHouItemView) {
                       List<History> records=new Gson().<BaseGsonBean<BasePageInfo<History>>>fromJson(date, new TypeToken<BaseGsonBean<BasePageInfo<History>>>(){}.getType()).getData().getRecords();
                       if(records.size()>0)
                           ((IShouHouItemView) iBaseView).onShouHouInfo(records.get(0));
                   }
                   if(iBaseView instanceof INoticeView) {
                       List<History> records=new Gson().<BaseGsonBean<BasePageInfo<History>>>fromJson(date, new TypeToken<BaseGsonBean<BasePageInfo<History>>>(){}.getType()).getData().getRecords();
                       if(records.size()>0)
                           ((INoticeView) iBaseView).onShouHouInfo(records.get(0));
                   }
                   break;
               //各个模块点击  处理按钮 二次请求成功
               case REQUEST_TAG.isShowNode:
                   // Success signal only; the body is not read.
                   if(iBaseView instanceof iNodeHandleView)
                       ((iNodeHandleView) iBaseView).onHandleSuccess();
                   break;
               case REQUEST_TAG.toLastStep:
                   // The step-back and jump-step results below only signal success to
                   // IHistoryInfoView.
                   if(iBaseView instanceof IHistoryInfoView)
                       ((IHistoryInfoView) iBaseView).onToLastStep();
                   break;
               case REQUEST_TAG.jumpCurStep:
                   if(iBaseView instanceof IHistoryInfoView)
                       ((IHistoryInfoView) iBaseView).onJumpStep();
                   break;
               case REQUEST_TAG.search_list:
                   // The raw body, wrapper included, is passed on unparsed, so any decoding of it
                   // is left to the view.
                   if(iBaseView instanceof ISearchView)
                   ((ISearchView)iBaseView).onSearchResult(date);
                   break;
               //提交另付报价信息
               case REQUEST_TAG.OrderBackMoney:
                   // Success signal only; the body is not read.
                   if(iBaseView instanceof IOrderBackView)
                   ((IOrderBackView)iBaseView).onHandleSuccess();
                   break;
               case REQUEST_TAG.handleCard:
                   // Card handling only signals success; the card-use case below works the same
                   // way.
                   if(iBaseView instanceof IHomeDateView)
                       ((IHomeDateView)iBaseView).onCardHandleSuccess();
                   break;
               case REQUEST_TAG.PersonInfoList:
                   // Chat participants come as a plain list of ChatPerson.
                   if(iBaseView instanceof IChatPersonView)
                       ((IChatPersonView)iBaseView).onChatView(new Gson().<BaseGsonBean<List<ChatPerson>>>fromJson(date, new TypeToken<BaseGsonBean<List<ChatPerson>>>(){}.getType()).getData());
                   break;
               case REQUEST_TAG.getNoticeList:
                   // Notices come paged; only the NoticeBean records of the current page are
                   // passed on.
                   if( iBaseView instanceof INoticeListView)
                       ((INoticeListView) iBaseView).onNoticeList(new Gson().<BaseGsonBean <BasePageInfo<NoticeBean>>>fromJson(date, new TypeToken<BaseGsonBean<BasePageInfo<NoticeBean>>>(){}.getType()).getData().getRecords());
                   break;
               case REQUEST_TAG.noticeToRead:
                   if( iBaseView instanceof INoticeView){
                       // data is read as a count. onToReadSuccess fires only when it is above
                       // zero, so a count of 0 leaves the view without any callback.
                       int readSize=new Gson().<BaseGsonBean<Integer>>fromJson(date, new TypeToken<BaseGsonBean<Integer>>(){}.getType()).getData();
                       if(readSize>0)
                        ((INoticeView) iBaseView).onToReadSuccess();
                   }
                   break;
               case REQUEST_TAG.userCard:
                   if(iBaseView instanceof IHomeDateView)
                       ((IHomeDateView)iBaseView).onCardUseSuccess();
                   break;
               case REQUEST_TAG.OrderInfo:
                   // The order detail is decoded as a History object, the same type used by the
                   // other detail codes.
                   if(iBaseView instanceof IHistoryInfoView)
                       ((IHistoryInfoView)iBaseView).onOrderInfo(new Gson().<BaseGsonBean<History>>fromJson(date, new TypeToken<BaseGsonBean<History>>(){}.getType()).getData());
                   break;
               // The braces limit the history variable to this case. Variables declared without
               // braces in other cases, such as versionBean, info, allProcess, appraiseBean,
               // carList and appraiseState, stay in scope for the rest of the switch, so new cases
               // must not reuse those names.
               case REQUEST_TAG.LowerPriceInfo:{
                   if(iBaseView instanceof IHistoryInfoView) {
                       History history=new Gson().<BaseGsonBean<History>>fromJson(date, new TypeToken<BaseGsonBean<History>>(){}.getType()).getData();
                       ((IHistoryInfoView)iBaseView).onLowerPriceInfo(history);
                   }
                   break;
               }
               case REQUEST_TAG.hasNotice:
                   // The Boolean from data is passed on boxed, without checking it.
                   if(iBaseView instanceof IHomeDateView)
                       ((IHomeDateView)iBaseView).onHasNotice(new Gson().<BaseGsonBean<Boolean>>fromJson(date, new TypeToken<BaseGsonBean<Boolean>>(){}.getType()).getData());
                   break;
               case REQUEST_TAG.getScanInfoDetails:
                   // Scan details are decoded as a single History object.
                   if(iBaseView instanceof IHistoryInfoView)
                       ((IHistoryInfoView)iBaseView).onScanInfo(new Gson().<BaseGsonBean<History>>fromJson(date, new TypeToken<BaseGsonBean<History>>(){}.getType()).getData());
                   break;
               case REQUEST_TAG.updateServiceState:
                   // After the callback, a fixed toast meaning "submitted successfully" is shown.
                   if(iBaseView instanceof IHistoryInfoView){
                       ((IHistoryInfoView)iBaseView).onChangeStateSuccess();
                       MToastUtils.showToast(null,"提交成功");
                   }
                   break;
               case REQUEST_TAG.checkVersionUp:
                    // Parsed once before the checks, and the same VersionBean object is shared by
                    // both callbacks below.
                    VersionBean versionBean=new Gson().<BaseGsonBean<VersionBean>>fromJson(date, new TypeToken<BaseGsonBean<VersionBean>>(){}.getType()).getData();
                   if(iBaseView instanceof IHomeDateView)
                       ((IHomeDateView)iBaseView).onCheckVersion(versionBean);
                   if(iBaseView instanceof IPersionView)
                       ((IPersionView)iBaseView).onCheckVersion(versionBean);
                   break;
               case REQUEST_TAG.refreshToken:
                     if(iBaseView instanceof ILuncherView){
                         // The Boolean is passed boxed, exactly as decoded from data.
                         Boolean reflashLogin= new Gson().<BaseGsonBean<Boolean>>fromJson(date, new TypeToken<BaseGsonBean<Boolean>>(){}.getType()).getData();
                         ((ILuncherView)iBaseView).onRefreshLoginResult(reflashLogin);
                     }
                   break;
               case REQUEST_TAG.stepInfoOfTop:
                   // Decoded before the instanceof check, so the body is parsed even when the view
                   // is not an IOrderProcessView.
                   OrderInfo info= new Gson().<BaseGsonBean<OrderInfo>>fromJson(date, new TypeToken<BaseGsonBean<OrderInfo>>(){}.getType()).getData();
                   if(iBaseView instanceof IOrderProcessView)
                       ((IOrderProcessView)iBaseView).onOrderInfoOfTop(info);
                   break;
               case REQUEST_TAG.stepListOfOrder:
                   // Every step of the order is decoded as a ProcessItemBean list before the type
                   // check.
                   List<ProcessItemBean> allProcess= new Gson().<BaseGsonBean<List<ProcessItemBean>>>fromJson(date, new TypeToken<BaseGsonBean<List<ProcessItemBean>>>(){}.getType()).getData();
                   if(iBaseView instanceof IOrderProcessView)
                       ((IOrderProcessView)iBaseView).onAllStepOfOrder(allProcess);
                   break;
               //查看客户评价
               case REQUEST_TAG.lookServiceAppraise:
                   AppraiseBean appraiseBean=new Gson().<BaseGsonBean<AppraiseBean>>fromJson(date, new TypeToken<BaseGsonBean<AppraiseBean>>(){}.getType()).getData();
                   // When data is null there is no callback. Otherwise the score and the text of
                   // the rating are passed as two separate arguments.
                   if(appraiseBean!=null){
                       if(iBaseView instanceof IOrderProcessView)
                           ((IOrderProcessView)iBaseView).onLookAppraiseResult(appraiseBean.getEvalNum(),appraiseBean.getEvalContent());
                   }
                       break;
               case REQUEST_TAG.lookOrderXianList:
                   // The vehicle list is decoded as a list of CarXianBean; deleteCarXian below
                   // only signals success to the same view.
                   List<CarXianBean>carList=new Gson().<BaseGsonBean<List<CarXianBean>>>fromJson(date, new TypeToken<BaseGsonBean<List<CarXianBean>>>(){}.getType()).getData();
                   if(iBaseView instanceof IXianListView)
                   ((IXianListView)iBaseView).onListResult(carList);
                   break;
               case REQUEST_TAG.checkOrderAppraise:
                   // Kept as a boxed Integer and passed unchanged, so a null data value reaches
                   // the view as null.
                   Integer appraiseState=new Gson().<BaseGsonBean<Integer>>fromJson(date, new TypeToken<BaseGsonBean<Integer>>(){}.getType()).getData();
                   if(iBaseView instanceof IOrderProcessView)
                       ((IOrderProcessView)iBaseView).onCheckOrderAppraise(appraiseState);
                   break;
               case REQUEST_TAG.deleteCarXian:
                   if(iBaseView instanceof IXianListView)
                       ((IXianListView)iBaseView).onDeleteSuccess();
                   break;
               case REQUEST_TAG.closeOrderHandle:
                   // Closing an order only signals success; the body is not read.
                   if(iBaseView instanceof IOrderProcessView)
                       ((IOrderProcessView)iBaseView).onCloseResult();
                   break;
           }
    }
    /**
     * Parses the body with org.json and reads "data" through getString. For an object value this
     * returns its JSON text, which Gson then maps onto t; for example, {"data":{"name":"a"}}
     * becomes the text {"name":"a"} and then an instance of t. A missing "data" key or a
     * JSONException returns null.
     */
    public static <T> T jsonToDto(String result,Class<T> t){

        try {
            // Only the "data" field reaches Gson; the rest of the wrapper is dropped.
            JSONObject dateObject = new JSONObject(result);
            if (dateObject.has("data")) {
                result = dateObject.getString("data");
               return  new Gson().fromJson(result,t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Unlike the other two methods, this one is not static, so it needs a DateHandle instance. It
     * builds BaseGsonBean<List<T>> at runtime from the Class argument, because an anonymous
     * TypeToken cannot capture the type variable T. For example, History.class gives the same type
     * as the literal TypeTokens used above for History lists.
     */
    public <T> List<T> jsonToArry(String result,Class<T> t){
        BaseGsonBean<List<T>> baseGsonBean=new Gson().<BaseGsonBean<List<T>>>fromJson(result, TypeToken.getParameterized(BaseGsonBean.class, TypeToken.getParameterized(List.class, t).getType()).getType());
        // Returns the list inside the wrapper; a body without data yields null.
        return baseGsonBean.getData();
    }
}

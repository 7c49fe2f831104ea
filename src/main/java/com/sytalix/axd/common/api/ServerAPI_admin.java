/*
 * Declares the merchant app's main backend API as Retrofit service methods, each bound to one HTTP
 * POST path. Each method serializes its @Body object as the request payload. Each returns an
 * RxJava Observable of HttpResult wrapping the typed response data, so callers subscribe and then
 * unpack the wrapper. Request classes come from the common model package, and the response beans
 * come from the feature packages under tabmain and tabmine. The interface keeps no state of its
 * own, so any ordering between calls is up to the code that uses them.
 */
package com.sytalix.axd.common.api;

import com.sytalix.axd.common.model.AppInfo;
import com.sytalix.axd.common.model.BodyActivate;
import com.sytalix.axd.common.model.BodyBankBranch;
import com.sytalix.axd.common.model.BodyBroadCastBind;
import com.sytalix.axd.common.model.BodyBroadCastSetCard;
import com.sytalix.axd.common.model.BodyBusinessList;
import com.sytalix.axd.common.model.BodyCard;
import com.sytalix.axd.common.model.BodyCardList;
import com.sytalix.axd.common.model.BodyCheckVersion;
import com.sytalix.axd.common.model.BodyCommon;
import com.sytalix.axd.common.model.BodyCommonId;
import com.sytalix.axd.common.model.BodyCreditCard;
import com.sytalix.axd.common.model.BodyCustomerAddType;
import com.sytalix.axd.common.model.BodyCustomerDeleteType;
import com.sytalix.axd.common.model.BodyCustomerFilterOrSort;
import com.sytalix.axd.common.model.BodyCustomerTypeList;
import com.sytalix.axd.common.model.BodyDeleteCustomer;
import com.sytalix.axd.common.model.BodyDeleteMessage;
import com.sytalix.axd.common.model.BodyDeleteMessage2;
import com.sytalix.axd.common.model.BodyEquipment;
import com.sytalix.axd.common.model.BodyFaceAuth;
import com.sytalix.axd.common.model.BodyFaceId;
import com.sytalix.axd.common.model.BodyGetPassword;
import com.sytalix.axd.common.model.BodyGetSign;
import com.sytalix.axd.common.model.BodyInvitation;
import com.sytalix.axd.common.model.BodyModifyMobile;
import com.sytalix.axd.common.model.BodyOcr;
import com.sytalix.axd.common.model.BodyOrderCreate;
import com.sytalix.axd.common.model.BodyPageList;
import com.sytalix.axd.common.model.BodyPurchaseOrder;
import com.sytalix.axd.common.model.BodyQrLink;
import com.sytalix.axd.common.model.BodyQueryInfo;
import com.sytalix.axd.common.model.BodyRealName;
import com.sytalix.axd.common.model.BodyReceipPaytDetail;
import com.sytalix.axd.common.model.BodyReceiptDetail;
import com.sytalix.axd.common.model.BodyReceiptQuery;
import com.sytalix.axd.common.model.BodyRefund;
import com.sytalix.axd.common.model.BodyRegister;
import com.sytalix.axd.common.model.BodyRemark;
import com.sytalix.axd.common.model.BodySelect;
import com.sytalix.axd.common.model.BodySendCode;
import com.sytalix.axd.common.model.BodySetUseConfig;
import com.sytalix.axd.common.model.BodySetUseConfig1;
import com.sytalix.axd.common.model.BodySettleCard;
import com.sytalix.axd.common.model.BodySubmit;
import com.sytalix.axd.common.model.BodyTerminalApply;
import com.sytalix.axd.common.model.BodyTerminalChange;
import com.sytalix.axd.common.model.BodyTradeDate;
import com.sytalix.axd.common.model.BodyTransPay;
import com.sytalix.axd.common.model.BodyUpdateAvatar;
import com.sytalix.axd.common.model.BodyUpdateCode;
import com.sytalix.axd.common.model.BodyUpdateConfig;
import com.sytalix.axd.common.model.BodyUpdateMerchConfig;
import com.sytalix.axd.common.model.BodyUpdatePassword;
import com.sytalix.axd.common.model.BodyUpdateSettle;
import com.sytalix.axd.common.model.CommonListBean;
import com.sytalix.axd.tabmain.customer.model.CustomerFilterListBean;
import com.sytalix.axd.tabmain.customer.model.CustomerTodayBean;
import com.sytalix.axd.tabmain.customer.model.CustomerTypeListBean;
import com.sytalix.axd.tabmain.customer.model.MyCustomerCollectBean;
import com.sytalix.axd.tabmain.debitcard.model.BankAddressBean;
import com.sytalix.axd.tabmain.debitcard.model.BankBranchBean;
import com.sytalix.axd.tabmain.debitcard.model.DebitCardBean;
import com.sytalix.axd.tabmain.debitcard.model.QueryInfoBean;
import com.sytalix.axd.tabmain.merchantInformation.model.FeeListBean;
import com.sytalix.axd.tabmain.merchantInformation.model.LimitBean;
import com.sytalix.axd.tabmain.merchantInformation.model.QueryLKLRowStatusBean;
import com.sytalix.axd.tabmain.merchantInformation.model.SubscriptionBean;
import com.sytalix.axd.tabmain.messagecenter.model.MessageListBean;
import com.sytalix.axd.tabmain.model.HomeDateBean;
import com.sytalix.axd.tabmain.model.HomePicBean;
import com.sytalix.axd.tabmain.model.TradeLatelyInfoBean;
import com.sytalix.axd.tabmain.qrcodepayment.model.QrPaymentBean;
import com.sytalix.axd.tabmain.receiptquery.model.ReceiptQueryBean;
import com.sytalix.axd.tabmain.receiptquery.model.ReceiptQueryDetailBean;
import com.sytalix.axd.tabmain.terminalapplication.model.PageListBean;
import com.sytalix.axd.tabmain.terminalbind.model.PayScanResultBean;
import com.sytalix.axd.tabmain.terminalbind.model.SelectBean;
import com.sytalix.axd.tabmain.terminalmanagement.model.BrocastListBean;
import com.sytalix.axd.tabmain.terminalmanagement.model.DeviceListBean;
import com.sytalix.axd.tabmain.transactionrecords.model.TradeCodeInfo;
import com.sytalix.axd.tabmain.transactionrecords.model.TradeTypeCodeInfo;
import com.sytalix.axd.tabmain.transactionrecords.model.TransationDetailBean;
import com.sytalix.axd.tabmain.transactionrecords.model.TransationNewBean;
import com.sytalix.axd.tabmine.IdentityAuthentication.model.FaceIdBean;
import com.sytalix.axd.tabmine.IdentityAuthentication.model.RealNameBean;
import com.sytalix.axd.tabmine.login.model.User;
import com.sytalix.axd.tabmine.model.BusinessStoreBean;
import com.sytalix.axd.tabmine.securitysetting.model.EquipmentBean;
import com.sytalix.axd.tabmine.securitysetting.model.PhoneBrocastSetBean;
import com.sytalix.axd.tabmine.setting.model.ConfigBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ServerAPI_admin {

    //商户注册
    @POST("app/registerUser")
    Observable<HttpResult<Object>> register(@Body BodyRegister body);

    //刷脸授权
    @POST("app/auth/realName/saveFaceAuth")
    Observable<HttpResult<String>> getFaceAuth(@Body BodyFaceAuth body);

    //刷脸Id
    @POST("app/tencent/getFaceId")
    Observable<HttpResult<FaceIdBean>> getFaceId(@Body BodyFaceId body);

    //实名认证
    @POST("app/auth/realName/save")
    Observable<HttpResult<Object>> realName(@Body BodyRealName body);

    /**
        腾讯云sign权证
     */
    @POST("app/tencent/getSign")
    Observable<HttpResult<RealNameBean>> getSign(@Body BodyGetSign body);

    //获取首页数据
    @POST("app/tradeInfo/getTradeDataNew")
    Observable<HttpResult<HomeDateBean>> getTradeData(@Body BodyTradeDate body);

    //获取首页轮播图
    @POST("app/home/advertsNoOneList")
    Observable<HttpResult<List<HomePicBean>>> picList();

    //获取省市
    @POST("app/bank/provinceList")
    Observable<HttpResult<List<BankAddressBean>>> getBankRegions();

    /**
     * Sends a BodyBankBranch filter and gets the branches back as a plain List. The message,
     * customer and trade endpoints return lists inside the paged CommonListBean wrapper, but this
     * one does not, so its response carries no paging fields. Callers should expect the whole
     * result in one response.
     */
    @POST("app/bank/list")
    Observable<HttpResult<List<BankBranchBean>>> getBranchBankList(@Body BodyBankBranch bodyBankBranch);

    @Multipart
    @POST("file/upload")
    Observable<HttpResult<Object>> upload(@Query("bucketCode") int bucketCode, @Part MultipartBody.Part body);

    //获取省市区
    @POST("app/regionList")
    Observable<HttpResult<Object>> getProvincialAreas();

    //OCR身份识别
    @POST("common/ocr")
    Observable<HttpResult<Object>> ocr(@Body BodyOcr body);

    //设置结算卡
    @POST("app/scanIn/updateSettleCard")
    Observable<HttpResult<Object>> addSettleCard(@Body BodySettleCard body);

    //分页获取设备列表
    @POST("app/deviceList")
    Observable<HttpResult<List<DeviceListBean>>> deviceList(@Body BodyCardList bodyCardList);

    //查询扫码进件修改商户信息
    @POST("app/scanIn/queryModifyInfo")
    Observable<HttpResult<QueryInfoBean>> queryModifyInfo(@Body BodyQueryInfo bodyQueryInfo);

    //更新邀请码
    @POST("app/updateRegisterCode")
    Observable<HttpResult<Object>> updateRegisterCode(@Body BodyInvitation bodyInvitation);

    //发送验证码
    @POST("app/sendCode")
    Observable<HttpResult<Object>> smsSendCode(@Body BodySendCode body);

    //获取通知消息列表
    @POST("app/message/list")
    Observable<HttpResult<CommonListBean<MessageListBean>>> getMessageList(@Body BodyCommon body);

    //获取通知消息详情
    @POST("app/message/getDetail")
    Observable<HttpResult<MessageListBean>> getMessageCenterDetail(@Body BodyCommonId body);

    //删除消息
    @POST("app/message/deleteById")
    Observable<HttpResult<Object>> deleteMessageById(@Body BodyDeleteMessage2 body);

    //未读消息
    @POST("app/message/getUnreadCount")
    Observable<HttpResult<Object>> unReadMessage();

    //注销账号
    @POST("app/userLogOff")
    Observable<HttpResult<Object>> userLogOff();

    //获取登录设备列表
    @POST("app/getLogonEquipmentList")
    Observable<HttpResult<List<EquipmentBean>>> getLogonEquipmentList(@Body BodyEquipment body);

    //查看其他配置
    @POST("merchant/userConfig/get")
    Observable<HttpResult<ConfigBean>> getOtherConfig();

    //更多选项检测版本
    @POST("app/version/getLastVersionByType")
    Observable<HttpResult<AppInfo>> getAppInfo(@Body BodyCheckVersion checkVersion);

    //保存用户选择的查看配置
    @POST("merchant/userConfig/set")
    Observable<HttpResult<Object>> setOtherConfig(@Body BodySetUseConfig bodySetUseConfig);

    //保存其他配置
    @POST("merchant/userConfig/set")
    Observable<HttpResult<Object>> setOtherConfig1(@Body BodySetUseConfig1 setUseConfig);

    //获取实名信息
    @POST("app/auth/getRealName")
    Observable<HttpResult<User>> getSelfInfo();

    //更新头像
    @POST("app/modifyPictureUpload")
    Observable<HttpResult<User>> updateAvatar(@Body BodyUpdateAvatar body);

    //修改密码
    @POST("app/updatePassword")
    Observable<HttpResult<Object>> updatePassword(@Body BodyUpdatePassword body);

    //找回密码
    @POST("app/getPassword")
    Observable<HttpResult<Object>> getPassword(@Body BodyGetPassword body);

    //更换手机号
    @POST("app/modifyMobile")
    Observable<HttpResult<Object>> modifyMobile(@Body BodyModifyMobile body);

    //我的客户一类客户
    @POST("app/getItem")
    Observable<HttpResult<CommonListBean<CustomerTodayBean>>> getItem(@Body Object params);

    //分页获取自主入网应用模板信息
    @POST("app/product/pageList")
    Observable<HttpResult<CommonListBean<PageListBean>>> pageList(@Body BodyPageList body);

    //终端申请
    @POST("app/product/apply")
    Observable<HttpResult<Object>> terminalApply(@Body BodyTerminalApply body);

    //修改客户备注
    @POST("app/updateCustomerRemark")
    Observable<HttpResult<Object>> updateCustomerRemark(@Body BodyRemark body);

    //获取客户分类管理列表
    @POST("app/getCustomerClassList")
    Observable<HttpResult<CommonListBean<CustomerTypeListBean>>> getCustomerClassList(@Body BodyCustomerTypeList body);
    //添加或更新客户分类
    @POST("app/addOrUpDateCustomerClass")
    Observable<HttpResult<Object>> addOrUpDateCustomerClass(@Body BodyCustomerAddType body);

    //删除客户分类
    @POST("app/deleteCustomerClass")
    Observable<HttpResult<Object>> deleteCustomerClass(@Body BodyDeleteCustomer body);

    //删除
    @POST("app/deleteClass")
    Observable<HttpResult<Object>> deleteClass(@Body BodyCustomerDeleteType body);

    //筛选和排序
    @POST("app/getFilterOrSort")
    Observable<HttpResult<CustomerFilterListBean>> getFilterOrSort(@Body BodyCustomerFilterOrSort body);

    //查询备付金账户入账列表
    @POST("app/tradeD0Mgr/selectTradeD0list")
    Observable<HttpResult<CommonListBean<ReceiptQueryBean>>> selectTradelist(@Body BodyReceiptQuery body);

    //查询备付金账户入账详情
    @POST("app/tradeD0Mgr/detail")
    Observable<HttpResult<ReceiptQueryDetailBean>> selectTradeD0Detail(@Body BodyReceipPaytDetail body);

    //查询交易记录
    @POST("app/transaction/listNew")
    Observable<HttpResult<CommonListBean<TransationNewBean>>> getQueryTransaction(@Body Object body);

    //获取交易码信息
    @POST("app/tradeInfo/getTradeCodeInfo")
    Observable<HttpResult<List<TradeCodeInfo>>> getTradeCodeInfo();

    //查询交易记录详情
    @POST("app/transaction/info")
    Observable<HttpResult<TransationDetailBean>> getQueryTransactionDetail(@Body BodyReceiptDetail bodyReceiptDetail);

    //反馈
    @POST("app/feedback/addFeedback")
    Observable<HttpResult<Object>> submit(@Body BodySubmit body);

    /**
     * Posts with no body and leaves the data untyped as HttpResult<Object>. Callers receive
     * whatever generic structure the configured converter builds from the response and must cast
     * or re-map it themselves. Because of this, a change in the server's data shape does not fail
     * during conversion here; it only shows up where the caller reads the fields.
     */
    @POST("app/config/info")
    Observable<HttpResult<Object>> info();

    /**
     * Takes no request body and declares the data field as a String. getFaceAuth, getPurchaseOrder
     * and getQrLink use the same declared shape. A structured object in the data field would not
     * fit this type during conversion, unlike the endpoints declared as Object.
     */
    @POST("app/getCardApplyLink")
    Observable<HttpResult<String>> getCardApplyLink();

    //获取银行列表
    @POST("merchant/bank/getBankList")
    Observable<HttpResult<List<String>>> getBankList();

    //查询交易码种类
    @POST("app/select")
    Observable<HttpResult<SelectBean>> select(@Body BodySelect bodySelect);

    //校验上传的交易码
    @POST("app/term/bindDeviceNameList")
    Observable<HttpResult<List<TradeTypeCodeInfo>>> bindDeviceNameList(@Body BodyCardList body);

    //交易码绑定
    @POST("app/term/bind")
    Observable<HttpResult<Object>> activate(@Body BodyActivate body);

    //查询
    @POST("app/transaction/getPurchaseOrder")
    Observable<HttpResult<String>> getPurchaseOrder(@Body BodyPurchaseOrder bodyPurchaseOrder);

    //我的客户
    @POST("app/myCustomer")
    Observable<HttpResult<MyCustomerCollectBean>> myCustomer(@Body BodyCardList body);

    //换绑终端
    @POST("app/term/change")
    Observable<HttpResult<Object>> changeTerminal(@Body BodyTerminalChange body);

    //绑定的交易码修改设备名字
    @POST("app/term/updateBindDeviceName")
    Observable<HttpResult<Object>> updateBindDeviceName(@Body BodyUpdateCode body);

    //设置结算卡
    @POST("merchant/ysBusinessAssist/setSettleCard")
    Observable<HttpResult<Object>> setSettleCard(@Body BodyCard body);

    //获取结算账户信息
    @POST("app/scanIn/selectBusinessAssistDetail")
    Observable<HttpResult<DebitCardBean>> selectBusinessAssistDetail(@Body BodyDeleteMessage bodyDeleteMessage);

    //获取结算账户列表
    @POST("app/scanIn/selectBusinessAssistList")
    Observable<HttpResult<CommonListBean<BusinessStoreBean>>> selectBusinessAssistList(@Body BodyBusinessList bodyBusinessList);

    //获取最近交易信息
    @POST("app/tradeInfo/getTradeLatelyInfo")
    Observable<HttpResult<List<TradeLatelyInfoBean>>> getTradeLatelyInfo(@Body BodyCardList bodyCardList);

    //删除结算卡
    @POST("merchant/ysBusinessAssist/removeSettleCard")
    Observable<HttpResult<Object>> removeSettleCard(@Body BodyCard bodyCard);

    //商家信息查询限额
    @POST("app/merchant/limitList")
    Observable<HttpResult<List<LimitBean>>> limitList(@Body BodyCardList body);

    //商家信息查询费率
    @POST("app/merchant/feeList")
    Observable<HttpResult<List<FeeListBean>>> feeList(@Body BodyCardList body);

    //编辑实名信息
    @POST("app/auth/realName/edit")
    Observable<HttpResult<Object>> realNameEdit(@Body BodyRealName body);

    //查询商家开通费率
    @POST("app/merchant/queryLklRowStatus")
    Observable<HttpResult<QueryLKLRowStatusBean>> queryLklRowStatus(@Body BodyCardList bodyCardList);

    //查询商家订购费率
    @POST("app/merchant/queryContract")
    Observable<HttpResult<SubscriptionBean>> queryContract(@Body BodyCardList bodyCardList);

    //我的广播绑定列表
    @POST("app/voiceBindCodeList")
    Observable<HttpResult<List<BrocastListBean>>> voiceBindCodeList(@Body BodyBroadCastSetCard bodyBroadCastSetCard);

    //商户绑定手机和播报
    @POST("app/voiceBindCode")
    Observable<HttpResult<Object>> voiceBindCode(@Body BodyBroadCastBind bodyBroadCastBind);

    //扫码 订单创建
    @POST("app/counter/orderCreate")
    Observable<HttpResult<QrPaymentBean>> orderCreate(@Body BodyOrderCreate bodyOrderCreate);

    //扫码支付
    @POST("app/microPay/transPay")
    Observable<HttpResult<PayScanResultBean>> transPay(@Body BodyTransPay bodyTransPay);

    //交易退款
    @POST("app/transaction/transactionRefund")
    Observable<HttpResult<Object>> transactionRefund(@Body BodyRefund bodyRefund);

    //用户设置
    @POST("app/userConfig/userConfigInfo")
    Observable<HttpResult<PhoneBrocastSetBean>> userConfigInfo();

    //模块设置
    @POST("app/userConfig/updateConfig")
    Observable<HttpResult<Object>> updateConfig(@Body BodyUpdateConfig bodyUpdateConfig);

    //商户配置设置
    @POST("app/userConfig/updateMerchConfig")
    Observable<HttpResult<Object>> updateMerchConfig(@Body BodyUpdateMerchConfig bodyUpdateMerchConfig);

    //查询二维码收款链接
    @POST("app/merchant/getQrLink")
    Observable<HttpResult<String>> getQrLink(@Body BodyQrLink bodyQrLink);

    //信用卡认证
    @POST("merchant/userAuth/creditCardAuth")
    Observable<HttpResult<Object>> creditCardAuth(@Body BodyCreditCard bodyCreditCard);

    //修改结算类型
    @POST("app/merchant/updateSettleType")
    Observable<HttpResult<Object>> updateSettleType(@Body BodyUpdateSettle bodyUpdateSettle);
}

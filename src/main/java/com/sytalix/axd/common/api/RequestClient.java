/*
 * Builds one shared HTTP stack and exposes the app's server calls as RxJava Observables. The
 * private constructor configures a single OkHttpClient with 30-second timeouts, a user-agent
 * interceptor and a network logging interceptor. It then builds five Retrofit service proxies over
 * that client, which differ only in base URL and response converter. Each request method forwards
 * its argument to one of those proxies, runs the network work on the io scheduler, delivers the
 * result on the Android main thread, and maps the response through HttpResultFuc. Callers reach
 * the object through getInstance, which creates it on first use. login also encrypts and signs its
 * JSON-serialized body before sending it.
 */
package com.sytalix.axd.common.api;

import com.sytalix.axd.common.api.callback.FastJsonConverterFactory;
import com.sytalix.axd.common.api.callback.LoginConverterFactory;
import com.sytalix.axd.common.api.callback.NormalConverterFactory;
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
import com.sytalix.axd.tabmine.login.model.body.BodyLogin;
import com.sytalix.axd.tabmine.login.model.body.BodyLoginWrapper;
import com.sytalix.axd.tabmine.model.BusinessStoreBean;
import com.sytalix.axd.tabmine.securitysetting.model.EquipmentBean;
import com.sytalix.axd.tabmine.securitysetting.model.PhoneBrocastSetBean;
import com.sytalix.axd.tabmine.setting.model.ConfigBean;

import app.core.AppData;
import app.base.crypto.SignUtils;
import app.base.util.DeviceInfo;
import app.util.EnvConfig;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Callers cannot construct this class themselves because the constructor is private; every request
 * goes through the single instance that getInstance hands out. The request methods hold no state
 * of their own, so each call returns a new Observable over the proxies fixed at construction time.
 */
public class RequestClient {

    /**
     * Holds the one instance; it stays null until the first getInstance call and is never reset by
     * this class.
     */
    private static RequestClient requestClient;
    /**
     * Retrofit proxy for login, built on ServerUrl_user with LoginConverterFactory rather than the
     * fastjson converter. Only login calls it in this class.
     */
    private ServerApi_login mServerApi_login;
    /**
     * Configured exactly like mServerApi_login (same base URL and converter) but created from the
     * ServerApi_oneLogin interface.
     */
    private ServerApi_oneLogin mServerApi_oneLogin;
    /**
     * Proxy on ServerUrl_user with the fastjson converter; logout is the only method here that
     * sends through it.
     */
    private ServerAPI_user mServerApi_user;
    /**
     * Proxy on ServerUrl_admin with the fastjson converter. It is the only proxy with that base
     * URL, and nearly all request methods in this class use it.
     */
    private ServerAPI_admin mServerApi_admin;
    /**
     * Proxy on ServerUrl_user with NormalConverterFactory; getAgreementList is its only caller in
     * this class.
     */
    private ServerApi_normal mServerApi_normal;

    /**
     * In seconds.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * Runs once per process through getInstance. Every proxy is built over the same OkHttpClient,
     * so they share its connection pool, timeouts and interceptors. Device model, OS version and
     * AppData.version are read here, so the user-agent string is fixed for the life of the
     * instance.
     */
    private RequestClient() {
        //基本类型
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write limits are set separately, each at DEFAULT_TIMEOUT seconds. One
        // request can therefore spend up to 30 seconds in each phase rather than 30 seconds in
        // total.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // The read limit is the gap allowed between bytes arriving, so a slow but steady response
        // is not cut off at 30 seconds overall.
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // The write limit applies the same way to sending a body, which matters for the multipart
        // upload call.
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        //基本Headers
        String model = DeviceInfo.getModel().replaceAll(" ", "").replaceAll(":", "");
        // Spaces and colons are stripped from model before it goes into the header. This leaves
        // the colon after "version" as the only colon in the value. For example, a model of "Pixel
        // 7:A" becomes "Pixel7A", giving "android_Pixel7A_" + DeviceInfo.getOsVersion() + "_version:" + AppData.version.
        builder.addInterceptor(new UserAgentInterceptor("android_" + model + "_" + DeviceInfo.getOsVersion() + "_version:" + AppData.version));
        //打印日志拦截器
        builder.addNetworkInterceptor(new LoggingInterceptor());

        // The interceptors must be added before this build call, because the built client takes
        // the builder's settings at this point and later builder changes would not reach any
        // proxy.
        OkHttpClient okHttpClient = builder.build();


        //1. 构建Retrofit
        //2. 获取接口类实例
        mServerApi_user = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_user)
                .client(okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerAPI_user.class);

        // Same setup as the user proxy except for the base URL. Retrofit resolves each
        // ServerAPI_admin path against ServerUrl_admin, so moving a method between interfaces
        // changes which host it hits.
        mServerApi_admin = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_admin)
                .client(okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerAPI_admin.class);

        //登录使用
        mServerApi_login = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_user)
                .client(okHttpClient)
                .addConverterFactory(LoginConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerApi_login.class);

        // Shares the login converter and user base URL, so responses are parsed the same way as
        // login responses.
        mServerApi_oneLogin = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_user)
                .client(okHttpClient)
                .addConverterFactory(LoginConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerApi_oneLogin.class);

        // The only proxy built with NormalConverterFactory. Its responses skip the fastjson
        // converter and are parsed by that factory instead before HttpResultFuc sees them.
        mServerApi_normal = new Retrofit.Builder()
                .baseUrl(URLs.ServerUrl_user)
                .client(okHttpClient)
                .addConverterFactory(NormalConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServerApi_normal.class);
    }


    /**
     * Lazily creates the instance on the first call and returns the same object afterwards.
     * Because construction reads device and version data, the first call needs those values to be
     * available already.
     */
    public static RequestClient getInstance() {
        // On later calls this check is false, so the constructor and its five Retrofit builds run
        // only once.
        if (requestClient == null) {
            requestClient = new RequestClient();
        }
        // Returns the cached instance; a second call never rebuilds the proxies or the HTTP
        // client.
        return requestClient;
    }

    //登录
    public Observable<Object> login(BodyLogin bodyLogin) {
        // Serializes the login body with fastjson. This exact string is the plaintext that is both
        // encrypted and signed below, so any change to field names or serialization changes both
        // values.
        String json = JSON.toJSONString(bodyLogin);
        // Starting value for the encryption key; it is passed to EnvConfig.setting under
        // axd.server_public_key on the next lines, and that result replaces it.
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC6VvDCRWmvwPaiubgTuu3flqZwRuNBjE8wq0zmy9c56TsRmjK0HBwVksnZn352L6LSvzsmnJTZ5k+n5UBYNs/0Jun+3YAgH1l4+E1CnYvK6rXqKyur2QQHZ1I1DdddrannZpzVlH0c7uliSuXrdW+239q/wG4mzF+YqDUB+8/D/QIDAQAB";
        // Starting value for the signing key, likewise replaced by the EnvConfig.setting result
        // under axd.app_private_key.
        String serviceKey = "YOUR_RSA_PRIVATE_KEY";
        // Looked up on every login call rather than once in the constructor, so a changed setting
        // takes effect on the next login without rebuilding the client.
        key = EnvConfig.setting("axd.server_public_key", key);
        serviceKey = EnvConfig.setting("axd.app_private_key", serviceKey);
        // Both wrapper values are derived from the same json string, one with key through SignUtils.encryptByPublicKey
        // and one with serviceKey through SignUtils.sign. If either input changes, both must still be
        // computed from one json, or the pair sent to the server will no longer belong together.
        BodyLoginWrapper bodyLoginWrapper = new BodyLoginWrapper(SignUtils.encryptByPublicKey(json,
                key),
                SignUtils.sign(json, serviceKey));

        // Login is sent through the login-specific proxy, so its response is parsed by
        // LoginConverterFactory before HttpResultFuc maps it. As in every method here, subscribeOn
        // moves the request to the io scheduler and observeOn returns results to the main thread,
        // so subscribers may touch views directly.
        return mServerApi_login.login(bodyLoginWrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }


    //退出登录
    public Observable<Object> logout() {
        // Logout sends no body. It is the only call routed to the user proxy, which shares the
        // base URL of the login proxy but uses the fastjson converter.
        return mServerApi_user.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }


    //修改手机号获取验证码
    public Observable<Object> modifyMobile(BodySendCode bodySendCode) {
        // This overload takes a BodySendCode and calls the same smsSendCode endpoint as
        // smsSendCode below; Java picks it over the BodyModifyMobile overload purely by argument
        // type.
        return mServerApi_admin.smsSendCode(bodySendCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }


    //本地及线上 版本更新
    public Observable<AppInfo> getAppInfo(BodyCheckVersion bodyCheckVersion) {
        // The diamond in HttpResultFuc is inferred from the declared return type, so this call's
        // mapped result is typed AppInfo.
        return mServerApi_admin.getAppInfo(bodyCheckVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //首页banner
    public Observable<List<HomePicBean>> picList() {
        // No request body; the mapped result is a list of HomePicBean.
        return mServerApi_admin.picList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //首页-报错罐 交易数据
    public Observable<HomeDateBean> getTradeData(BodyTradeDate bodyTradeDate) {
        // Trade data is fetched with a BodyTradeDate supplied by the caller; nothing is added to
        // it here.
        return mServerApi_admin.getTradeData(bodyTradeDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //个人信息
    public Observable<User> getSelfInfo() {
        // Returns the current user as a User object after HttpResultFuc maps the response.
        return mServerApi_admin.getSelfInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //修改手机号码
    public Observable<Object> modifyMobile(BodyModifyMobile bodyModifyMobile) {
        // The second modifyMobile overload; it calls the proxy's modifyMobile endpoint rather than
        // smsSendCode, so the two same-named methods reach different endpoints.
        return mServerApi_admin.modifyMobile(bodyModifyMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //修改个人头像
    public Observable<User> updateAvatar(String filePath) {
        // Only the path string is wrapped into the body; this method does not open or read the
        // file, so whatever the path names is left to BodyUpdateAvatar and the server.
        BodyUpdateAvatar bodyUpdateAvatar = new BodyUpdateAvatar(filePath);
        return mServerApi_admin.updateAvatar(bodyUpdateAvatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //银行卡号OCR识别
    public Observable<Object> ocr(BodyOcr bodyOcr) {
        // Forwards the caller's BodyOcr unchanged; the result type is left as Object, so callers
        // must cast or inspect it themselves.
        return mServerApi_admin.ocr(bodyOcr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //获取省级区域列表
    public Observable<Object> getProvincialAreas() {
        // No parameters; the area list comes back untyped as Object.
        return mServerApi_admin.getProvincialAreas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }


    //实名认证
    public Observable<Object> realName(BodyRealName bodyRealName) {
        // Submits real-name data; realNameEdit further down sends the same body type to a
        // different endpoint.
        return mServerApi_admin.realName(bodyRealName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //获取协议签署信息
    public Observable<RealNameBean> getSign(BodyGetSign bodyGetSign) {
        // Maps the signing-information response into a RealNameBean.
        return mServerApi_admin.getSign(bodyGetSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //获取人脸ID
    public Observable<FaceIdBean> getFaceId(BodyFaceId bodyFaceId) {
        // Returns a FaceIdBean built from the caller's BodyFaceId request.
        return mServerApi_admin.getFaceId(bodyFaceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //获取人脸认证随机数
    public Observable<String> getFaceAuth(BodyFaceAuth bodyFaceAuth) {
        // The result is a plain String rather than a bean.
        return mServerApi_admin.getFaceAuth(bodyFaceAuth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //未激活协议签署通知
    public Observable<Object> info() {
        // Takes no body; the response is passed on as Object.
        return mServerApi_admin.info()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }


    //刷脸激活
    public Observable<Object> activate(BodyActivate bodyActivate) {
        // Sends the activation body and hands back an untyped result.
        return mServerApi_admin.activate(bodyActivate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }


    //我的客户列表 根据关键字查询
    public Observable<CommonListBean<CustomerTodayBean>> getItem(HashMap<String, String> params) {
        // The parameter map is passed to the proxy as given; this method adds, checks or removes
        // no keys, so an empty map sends no extra parameters.
        return mServerApi_admin.getItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //我的客户汇总
    public Observable<MyCustomerCollectBean> myCustomer(BodyCardList bodyCardList) {
        // Uses BodyCardList, the same body type shared by feeList, limitList, deviceList and
        // several other calls, so a field change in it affects all of them.
        return mServerApi_admin.myCustomer(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //我的客户列表 获取客户分类
    public Observable<CommonListBean<CustomerTypeListBean>> getCustomerClassList(BodyCustomerTypeList bodyCustomerTypeList) {
        // Returns a paged CommonListBean of CustomerTypeListBean for the supplied request.
        return mServerApi_admin.getCustomerClassList(bodyCustomerTypeList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //我的客户列表 筛选客户分类
    public Observable<CustomerFilterListBean> getFilterOrSort(BodyCustomerFilterOrSort bodyCustomerFilterOrSort) {
        // Unlike the other customer-list calls, the result here is a CustomerFilterListBean rather
        // than a CommonListBean.
        return mServerApi_admin.getFilterOrSort(bodyCustomerFilterOrSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //我的客户列表 添加/修改 客户分类
    public Observable<Object> addOrUpDateCustomerClass(BodyCustomerAddType bodyCustomerAddType) {
        // One endpoint serves both add and update; which happens is decided by the contents of
        // BodyCustomerAddType, not by this method.
        return mServerApi_admin.addOrUpDateCustomerClass(bodyCustomerAddType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());
    }

    //我的客户列表 删除客户分类
    public Observable<Object> deleteClass(BodyCustomerDeleteType bodyCustomerDeleteType) {
        // Removes a customer category identified in the caller's body.
        return mServerApi_admin.deleteClass(bodyCustomerDeleteType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //我的客户列表 删除客户
    public Observable<Object> deleteCustomerClass(BodyDeleteCustomer bodyDeleteCustomer) {
        // Despite the method name, the body is BodyDeleteCustomer; it forwards to the proxy method
        // of the same name.
        return mServerApi_admin.deleteCustomerClass(bodyDeleteCustomer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //我的客户列表 修改备注
    public Observable<Object> updateCustomerRemark(BodyRemark bodyRemark) {
        // Sends the remark body as given and returns an untyped result.
        return mServerApi_admin.updateCustomerRemark(bodyRemark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //我的客户列表-我的账号邀请码
    public Observable<Object> updateRegisterCode(BodyInvitation bodyInvitation) {
        // Forwards the invitation body to updateRegisterCode; the result is untyped.
        return mServerApi_admin.updateRegisterCode(bodyInvitation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //终端申请-数据获取
    public Observable<Object> terminalApply(BodyTerminalApply bodyTerminalApply) {

        // Result type is Object, so callers must know the response shape themselves.
        return mServerApi_admin.terminalApply(bodyTerminalApply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //终端更换-终端信息返回
    public Observable<Object> changeTerminal(BodyTerminalChange bodyTerminalChange) {

        // Forwards the terminal-change body unchanged.
        return mServerApi_admin.changeTerminal(bodyTerminalChange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //终端管理 已申请未激活列表
    public Observable<CommonListBean<PageListBean>> pageList(BodyPageList bodyPageList) {


        // Returns a paged CommonListBean of PageListBean.
        return mServerApi_admin.pageList(bodyPageList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //获取联行号数据
    public Observable<List<String>> getBankList() {


        // The list items are plain Strings, not beans.
        return mServerApi_admin.getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }


    //根据 城市信息  银行获取  支行信息
    public Observable<List<BankBranchBean>> getBranchBankList(BodyBankBranch bodyBankBranch) {


        // The branch query depends on whatever BodyBankBranch carries; this method adds nothing to
        // it.
        return mServerApi_admin.getBranchBankList(bodyBankBranch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //根据 城市信息  获取  银行信息
    public Observable<List<BankAddressBean>> getBankRegions() {


        // Takes no request body; the result is a list of BankAddressBean.
        return mServerApi_admin.getBankRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }


    //修改时获取当前个人信息 App-信息修改-信息查询
    public Observable<QueryInfoBean> queryModifyInfo(BodyQueryInfo bodyQueryInfo) {


        // Returns the current editable information as a QueryInfoBean.
        return mServerApi_admin.queryModifyInfo(bodyQueryInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }


    //信息修改(实名信息)
    public Observable<Object> realNameEdit(BodyRealName bodyRealName) {

        // Same BodyRealName type as realName but a different proxy method, so the two must stay on
        // separate endpoints.
        return mServerApi_admin.realNameEdit(bodyRealName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }


    //消息中心-消息列表
    public Observable<CommonListBean<MessageListBean>> getMessageList(BodyCommon bodyCommon) {

        // Uses the generic BodyCommon body and returns a paged CommonListBean of MessageListBean.
        return mServerApi_admin.getMessageList(bodyCommon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }


    //消息中心-消息详情
    public Observable<MessageListBean> getMessageCenterDetail(BodyCommonId bodyCommonId) {

        // Detail is requested by the id carried in BodyCommonId and mapped into a MessageListBean.
        return mServerApi_admin.getMessageCenterDetail(bodyCommonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }


    //消息中心-删除消息
    public Observable<Object> deleteMessageById(BodyDeleteMessage2 bodyDeleteMessage) {

        // Takes BodyDeleteMessage2, not BodyDeleteMessage; the latter is used by
        // selectBusinessAssistDetail below.
        return mServerApi_admin.deleteMessageById(bodyDeleteMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

// 注销账号

    public Observable<Object> userLogOff() {

        // Takes no body, so the account to close is not named in the request itself.
        return mServerApi_admin.userLogOff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //    安全设置获取配置信息
    public Observable<PhoneBrocastSetBean> userConfigInfo() {

        // Returns a PhoneBrocastSetBean with no request body.
        return mServerApi_admin.userConfigInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //    安全设置-修改配置信息

    public Observable<Object> updateConfig(BodyUpdateConfig bodyUpdateConfig) {

        // Sends the config body and passes back the result untyped.
        return mServerApi_admin.updateConfig(bodyUpdateConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //    安全设置-获取是否有未读消息
    public Observable<Object> unReadMessage() {

        // The unread state comes back as Object; callers interpret it themselves.
        return mServerApi_admin.unReadMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //    安全设置-获取配置信息
    public Observable<ConfigBean> getOtherConfig() {

        // Returns a ConfigBean, a different type from userConfigInfo's PhoneBrocastSetBean.
        return mServerApi_admin.getOtherConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //    安全设置-设置配置信息
    public Observable<Object> setOtherConfig(BodySetUseConfig bodySetUseConfig) {

        // Sends a BodySetUseConfig to setOtherConfig.
        return mServerApi_admin.setOtherConfig(bodySetUseConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * Same flow as setOtherConfig but takes BodySetUseConfig1 and calls the proxy's
     * setOtherConfig1 endpoint; choosing between them depends on which body type the caller
     * builds.
     */
    public Observable<Object> setOtherConfig1(BodySetUseConfig1 bodySetUseConfig) {

        return mServerApi_admin.setOtherConfig1(bodySetUseConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //   安全设置-信息协议

    public Observable<Object> getAgreementList() {

        // The only call routed through the normal proxy, so its response is parsed by
        // NormalConverterFactory instead of fastjson before HttpResultFuc maps it.
        return mServerApi_normal.getAgreementList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //    查询流水列表
    public Observable<CommonListBean<TransationNewBean>> getQueryTransaction(HashMap<String, String> params) {

        // Like getItem, the query parameters arrive as a map and are forwarded without change.
        return mServerApi_admin.getQueryTransaction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //    查询流水详情
    public Observable<TransationDetailBean> getQueryTransactionDetail(BodyReceiptDetail bodyReceiptDetail) {

        // Detail lookup with a BodyReceiptDetail, mapped into a TransationDetailBean.
        return mServerApi_admin.getQueryTransactionDetail(bodyReceiptDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 获取二维码链接
     */
    public Observable<String> getQrLink(BodyQrLink bodyQrLink) {

        // The link is returned as a String.
        return mServerApi_admin.getQrLink(bodyQrLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     *  原生二维码支付-获取付款二维码
     */

    public Observable<QrPaymentBean> orderCreate(BodyOrderCreate bodyOrderCreate) {

        // Returns a QrPaymentBean for the created order.
        return mServerApi_admin.orderCreate(bodyOrderCreate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //    注册获取验证码
    public Observable<Object> smsSendCode(BodySendCode bodySendCode) {

        // Shares the smsSendCode endpoint with the BodySendCode overload of modifyMobile; both
        // forward the body unchanged.
        return mServerApi_admin.smsSendCode(bodySendCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //    注册用户
    public Observable<Object> register(BodyRegister bodyRegister) {

        // Submits registration data and returns an untyped result.
        return mServerApi_admin.register(bodyRegister)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //忘记密码获取验证码
    public Observable<Object> getPassword(BodyGetPassword bodyGetPassword) {

        // Calls the getPassword endpoint with the caller's body.
        return mServerApi_admin.getPassword(bodyGetPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    // 注册用户修改密码
    //修改密码
    public Observable<Object> updatePassword(BodyUpdatePassword bodyUpdatePassword) {

        // Sends the password-change body unchanged.
        return mServerApi_admin.updatePassword(bodyUpdatePassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    // 绑定费率-查询绑定费率列表
    public Observable<List<FeeListBean>> feeList(BodyCardList bodyCardList) {

        // Returns a list of FeeListBean for the supplied BodyCardList.
        return mServerApi_admin.feeList(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    // 查询商户  绑定费率详情
    public Observable<List<LimitBean>> limitList(BodyCardList bodyCardList) {

        // Uses the same BodyCardList type as feeList but maps the response into LimitBean entries.
        return mServerApi_admin.limitList(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 根据codeList 查询终端信息列表
     */
    public Observable<List<DeviceListBean>> deviceList(BodyCardList bodyCardList) {

        // The device lookup is driven by the BodyCardList contents; the result is a list of
        // DeviceListBean.
        return mServerApi_admin.deviceList(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 查询服务订购信息
     */
    public Observable<SubscriptionBean> queryContract(BodyCardList bodyCardList) {

        // Returns a single SubscriptionBean rather than a list.
        return mServerApi_admin.queryContract(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }


    /**
     * 订购-查询联拉卡行状态
     */
    public Observable<QueryLKLRowStatusBean> queryLklRowStatus(BodyCardList bodyCardList) {

        // Maps the status response into a QueryLKLRowStatusBean.
        return mServerApi_admin.queryLklRowStatus(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //开始ocr识别

    public Observable<Object> upload(int bucketCode, MultipartBody.Part file) {

        // The caller must build the MultipartBody.Part; this method passes it and bucketCode
        // straight to the proxy without checking either.
        return mServerApi_admin.upload(bucketCode, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 提交审核
     */
    public Observable<Object> submit(BodySubmit bodySubmit) {

        // Submits the BodySubmit payload and returns an untyped result.
        return mServerApi_admin.submit(bodySubmit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    //查询联拉卡  更多详情
    public Observable<CommonListBean<ReceiptQueryBean>> selectTradeD0list(BodyReceiptQuery bodyReceiptQuery) {

        // The public name selectTradeD0list differs from the proxy method selectTradelist it
        // calls, so a search for one name will not find the other.
        return mServerApi_admin.selectTradelist(bodyReceiptQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }
    //查询联拉卡  详情

    public Observable<ReceiptQueryDetailBean> selectTradeD0Detail(BodyReceipPaytDetail bodyReceipPaytDetail) {

        // Here the public and proxy names match; the body type is BodyReceipPaytDetail.
        return mServerApi_admin.selectTradeD0Detail(bodyReceipPaytDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 商户拓展 - 商户助手  分页查询
     */
    public Observable<CommonListBean<BusinessStoreBean>> selectBusinessAssistList(BodyBusinessList bodyBusinessList) {

        // Returns a paged CommonListBean of BusinessStoreBean.
        return mServerApi_admin.selectBusinessAssistList(bodyBusinessList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 商户拓展 - 商户助手  详情
     */
    public Observable<DebitCardBean> selectBusinessAssistDetail(BodyDeleteMessage bodyBusinessList) {

        // The detail request takes a BodyDeleteMessage, not a BodyBusinessList, and is mapped into
        // a DebitCardBean.
        return mServerApi_admin.selectBusinessAssistDetail(bodyBusinessList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 二维码绑定
     */
    public Observable<SelectBean> select(BodySelect bodySelect) {

        // Returns a SelectBean for the supplied BodySelect.
        return mServerApi_admin.select(bodySelect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 交易信息-获取交易码信息
     */
    public Observable<List<TradeCodeInfo>> getTradeCodeInfo() {

        // No request body; the result is a list of TradeCodeInfo.
        return mServerApi_admin.getTradeCodeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 交易信息-交易信息
     */
    public Observable<List<TradeTypeCodeInfo>> bindDeviceNameList(BodyCardList bodyCardList) {

        // Despite its name, this maps the response into TradeTypeCodeInfo entries from a
        // BodyCardList request.
        return mServerApi_admin.bindDeviceNameList(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 交易信息-交易信息
     */
    public Observable<List<TradeLatelyInfoBean>> getTradeLatelyInfo(BodyCardList bodyCardList) {

        // Also driven by BodyCardList, returning a list of TradeLatelyInfoBean.
        return mServerApi_admin.getTradeLatelyInfo(bodyCardList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     * 静态码-设置默认结算卡
     */
    public Observable<Object> setSettleCard(BodyCard bodyCard) {

        // setSettleCard and removeSettleCard share the BodyCard type but call different endpoints.
        return mServerApi_admin.setSettleCard(bodyCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }
    /**
     * 静态码-新增结算卡
     */
    public Observable<Object> addSettleCard(BodySettleCard bodySettleCard) {

        // Adding a card uses its own BodySettleCard type.
        return mServerApi_admin.addSettleCard(bodySettleCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }
    /**
     * 静态码-删除结算卡
     */
    public Observable<Object> removeSettleCard(BodyCard bodyCard) {

        // Same body type as setSettleCard, sent to removeSettleCard.
        return mServerApi_admin.removeSettleCard(bodyCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }
    /**
     *微信支付宝扫码支付-交易付款
     */
    public Observable<PayScanResultBean> transPay(BodyTransPay bodyTransPay) {

        // Returns a PayScanResultBean describing the payment result.
        return mServerApi_admin.transPay(bodyTransPay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     *语音播报-终端绑定码
     */
    public Observable<Object> voiceBindCode(BodyBroadCastBind bodyBroadCastBind) {

        // Sends the bind body unchanged; the result is untyped.
        return mServerApi_admin.voiceBindCode(bodyBroadCastBind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     *语音播报-终端列表
     */
    public Observable<List<BrocastListBean>> voiceBindCodeList(BodyBroadCastSetCard bodyBroadCastSetCard) {

        // Returns a list of BrocastListBean for the supplied request.
        return mServerApi_admin.voiceBindCodeList(bodyBroadCastSetCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     *当前信贷额度查询
     */
    public Observable<Object> creditCardAuth(BodyCreditCard bodyCreditCard) {

        // Forwards BodyCreditCard and returns an untyped result.
        return mServerApi_admin.creditCardAuth(bodyCreditCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     *利润预测-更新商户配置
     */
    public Observable<Object> updateMerchConfig(BodyUpdateMerchConfig bodyUpdateMerchConfig) {

        // Sends the merchant config body as given.
        return mServerApi_admin.updateMerchConfig(bodyUpdateMerchConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     *  设置默认账户
     */
    public Observable<Object> updateSettleType(BodyUpdateSettle bodyUpdateSettle) {

        // Forwards BodyUpdateSettle to updateSettleType.
        return mServerApi_admin.updateSettleType(bodyUpdateSettle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     *  刷卡交易(已经激活后)-退货
     */
    public Observable<Object>  transactionRefund(BodyRefund bodyRefund) {

        // The refund body is passed through unchanged.
        return mServerApi_admin.transactionRefund(bodyRefund)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }
    /**
     *  设置信鸽ID
     */
    public Observable<Object>  updateBindDeviceName(BodyUpdateCode bodyUpdateCode) {

        // Uses BodyUpdateCode and the proxy's updateBindDeviceName endpoint.
        return mServerApi_admin.updateBindDeviceName(bodyUpdateCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }
    /**
     *  刷卡交易(已经激活后)-获取注册码登录后可使用采购订单
     */
    public Observable<String>  getPurchaseOrder(BodyPurchaseOrder bodyPurchaseOrder) {

        // The result is a plain String.
        return mServerApi_admin.getPurchaseOrder(bodyPurchaseOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

    /**
     *   刷卡交易一体POS-获取邀请码
     */
    public Observable<String>  getCardApplyLink() {

        // Takes no body and returns a String.
        return mServerApi_admin.getCardApplyLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }



    /**
     *授权清单
     */

    public Observable<List<EquipmentBean>> getLogonEquipmentList(BodyEquipment bodyEquipment) {

        // Returns a list of EquipmentBean for the supplied BodyEquipment.
        return mServerApi_admin.getLogonEquipmentList(bodyEquipment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFuc<>());

    }

}

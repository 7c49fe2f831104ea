/*
 * Runs the home tab of a merchant app: a banner carousel, a grid of feature tiles, shortcut
 * buttons, a trade summary with an income-trend bar chart and recent trades, and an entry point to
 * in-app customer service. initView wires every click handler and adapter, then starts the network
 * loads; each RequestClient call delivers its result in a ProgressSubscriber.onNext that writes
 * straight into mBinding or into the fields the click handlers read later. Most navigation first
 * passes blockUnverifiedUser and then blockUnopenedBusiness, so the verification dialog always
 * wins over the open-business toast. Shared state comes from Preferences keys, the AppData user,
 * and EventBus messages that re-run the loads.
 */
package com.sytalix.axd.tabmain

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.fragment.BaseBindingFragment
import app.binding.HomeFragmentBinding
import app.core.ActionNames
import app.core.AppData
import app.core.AppGlobals
import trade.adapter.HomeFunctionAdapter
import trade.adapter.IncomeProgressAdapter
import trade.adapter.TradeAmountAdapter
import app.util.MoneyUtils
import app.util.ConfirmDialog
import app.util.ListDisplayUtils.setClickListeners
import app.util.showAppToastText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sytalix.axd.MainActivity
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.common.model.BodyTradeDate
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmain.apply.ApplyActivity
import com.sytalix.axd.tabmain.apply.model.ApplyHomeItemBean
import com.sytalix.axd.tabmain.apply.model.CustomDataBean
import com.sytalix.axd.tabmain.customer.CustomerActivity
import com.sytalix.axd.tabmain.debitcard.DebitCardActivity
import com.sytalix.axd.tabmain.home.CommonViewImageActivity
import com.sytalix.axd.tabmain.home.model.DataFactory
import com.sytalix.axd.tabmain.merchantInformation.MerchantInformationActivity
import com.sytalix.axd.tabmain.messagecenter.MessageCenterActivity
import com.sytalix.axd.tabmain.model.HomeDateBean
import com.sytalix.axd.tabmain.model.HomePicBean
import com.sytalix.axd.tabmain.qrcodepayment.NewCollectionQRCodePaymentActivity
import com.sytalix.axd.tabmain.qrcodepayment.NewCollectionSetAmountActivity
import com.sytalix.axd.tabmain.receiptquery.ReceiptQueryActivity
import com.sytalix.axd.tabmain.terminalapplication.TerminalApplicationActivity
import com.sytalix.axd.tabmain.terminalbind.TerminalBindActivity
import com.sytalix.axd.tabmain.terminalmanagement.TerminalManageActivity
import com.sytalix.axd.tabmain.transactionrecords.TransactionRecordsActivity
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity
import com.sytalix.axd.tabmine.login.model.User
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import com.gyf.immersionbar.ImmersionBar
import com.sytalix.axd.common.util.Preferences
import lib.util.ScreenUtils
import com.alibaba.fastjson.JSON
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Requires its host activity to implement OnMenuClickListener, since onAttach throws otherwise;
 * registers with EventBus in initView and unregisters in onDestroy.
 */
class HomeFragment : BaseBindingFragment<HomeFragmentBinding>() {
    /**
     * Set in onAttach from the host context and used by the store header and the
     * merchant-management tile.
     */
    private var menuListener: OnMenuClickListener? = null
    /**
     * The same list object is handed to the banner adapter in initView, so fetchBannerList refills
     * it in place rather than replacing it.
     */
    private var bannerImages: MutableList<String> = ArrayList()
    /**
     * Kept in the same order as bannerImages, so a banner click position indexes the HomePicBean
     * behind the image shown.
     */
    private var homePics: MutableList<HomePicBean> = ArrayList()
    /**
     * Backs the tile grid; the tile click handler indexes it by adapter position, so it is
     * replaced together with every funAdapter.setList call.
     */
    private var funItems: ArrayList<ApplyHomeItemBean> = ArrayList()
    /**
     * Filled by fetchTradeData from the "web_custom" preference; when empty, the home-custom tile
     * opens its page with an empty config parameter.
     */
    private var customItems: MutableList<CustomDataBean> = ArrayList()

    private val funAdapter: HomeFunctionAdapter by lazy { HomeFunctionAdapter() }
    private val progressAdapter: IncomeProgressAdapter by lazy { IncomeProgressAdapter() }
    private val recentAdapter: TradeAmountAdapter by lazy { TradeAmountAdapter() }
    /**
     * These URLs stay empty until fetchHomeConfig succeeds, and each tile that needs one shows a
     * failure toast while it is still empty.
     */
    private var helpCenterUrl = ""
    private var openReceiveUrl = ""
    private var businessReportUrl = ""
    private var customUrl = ""
    private var scanAuthUrl = ""
    private var saveString: String = ""

    private val fontPath = "fonts/oswald-Bold.ttf"
    /**
     * Must be created in initView before fetchTradeData runs, because its onNext applies this face
     * to the amount views.
     */
    private lateinit var typeface: Typeface

    /**
     * Holds "1", "2" or "3" for the today, yesterday and week buttons; later refresh events reuse
     * it so they reload the range the user last picked.
     */
    private var tradeDateType: String = "1"

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    override fun initView() {
        // Registration happens here, so events posted before the view is built are not delivered
        // to this fragment.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // Built before any request starts, so the lateinit field is always set by the time trade
        // data arrives.
        typeface = Typeface.createFromAsset(mContext.assets, fontPath)
        mBinding.apply {
            // Pull-to-refresh re-runs the loads, but not fetchTradeData; only fetchHomeConfig
            // turns the spinner off.
            refreshLayout.setOnRefreshListener {
                // 刷新门店名称
                EventBus.getDefault().post(EventMessage("action_refresh_main_store", ""))
                fetchBannerList()
                fetchCheckCode()
                fetchHomeConfig()
                fetchUnreadCount()
                // Profile data is fetched again only while the cached user status is not 1; status
                // 1 is the verified case in blockUnverifiedUser.
                if (AppData.getInstance().user.status != 1) {
                    fetchSelfInfo(false)
                }
            }
            recyclerView.apply {
                adapter = funAdapter
            }
            // 获取保存的数据
            if (Preferences.getString("home_fun").isNullOrEmpty()) {
                funItems = DataFactory.loadFunData()
            } else {
                val jsonStr = Preferences.getString("home_fun") ?: ""
                // Gson needs the reified type token from parseArrayList to rebuild
                // ApplyHomeItemBean elements rather than generic maps.
                funItems = parseArrayList<ApplyHomeItemBean>(jsonStr)
                // 修改 开通收款 的标题
                for (item in funItems) {
                    if (item.title == "开通收款") {
                        item.title = "开通收款"
                    }
                }
                funItems.add(ApplyHomeItemBean("全部应用", R.mipmap.icon_home_all, false))
            }
            funAdapter.setList(funItems)
            // Dispatches on the tile title, not its position, so reordering tiles in the app
            // picker does not change what each tile opens; unknown titles do nothing.
            funAdapter.setOnItemClickListener h@{ adapter, view, position ->
                when (funItems[position].title) {
                    "消息" -> openActivity(MessageCenterActivity::class.java)
                    "账单" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        openActivity(TransactionRecordsActivity::class.java)
                    }
                    "收款" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        // Org codes "03" and "01" both open the QR-code payment page; any other
                        // value, including a missing one, opens the set-amount page first.
                        if ("03" == Preferences.getString("business_org_code")) {
                            openActivity(NewCollectionQRCodePaymentActivity::class.java)
                        } else if ("01" == Preferences.getString("business_org_code")) {
                            openActivity(NewCollectionQRCodePaymentActivity::class.java)
                        } else {
                            openActivity(NewCollectionSetAmountActivity::class.java)
                        }

                    }
                    "生意报表" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        if (businessReportUrl.isNotEmpty()) {
                            // The report page gets the login token and the stored business_id as
                            // query parameters, appended with plain string concatenation.
                            MyCommonWebPageActivity
                                .startWithLink(
                                    requireContext(),
                                    "",
                                    businessReportUrl + "?token=" + Preferences.getString("user_token") + "&id=" + Preferences.getString("business_id")
                                )
                        } else {
                            showAppToastText("获取信息失败")
                        }
                    }
                    "到账查询" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        openActivity(ReceiptQueryActivity::class.java)
                    }
                    "结算卡" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        openActivity(DebitCardActivity::class.java)
                    }
                    "绑设备" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        openActivity(TerminalBindActivity::class.java)
                    }
                    "帮助中心" -> {
                        if (helpCenterUrl.isNotEmpty()) {
                            MyCommonWebPageActivity
                                .startWithLink(
                                    requireContext(),
                                    "",
                                    helpCenterUrl + "?token=" + Preferences.getString("user_token")
                                )
                        } else {
                            showAppToastText("获取信息失败")
                        }
                    }
                    "开通收款" -> {
                        // Opening collection is checked only for verification, not for an opened
                        // business, because this is the step that opens the business.
                        if (blockUnverifiedUser()) return@h
                        if (openReceiveUrl.isNotEmpty()) {
                            MyCommonWebPageActivity
                                .startWithLink(
                                    requireContext(),
                                    "",
                                    openReceiveUrl + "?token=" + Preferences.getString("user_token")
                                )
                        } else {
                            showAppToastText("获取信息失败")
                        }
                    }
                    "在线办卡" -> {
                        // No verification or business check here; the link is fetched from the
                        // server on each tap and opened only when non-empty.
                        fetchCardApplyLink()
                    }
                    "终端申请" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        openActivity(TerminalApplicationActivity::class.java)
                    }
                    "商户信息" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        openActivity(MerchantInformationActivity::class.java)
                    }
                    "终端管理" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        openActivity(TerminalManageActivity::class.java)
                    }
                    "我的顾客" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        openActivity(CustomerActivity::class.java)
                    }
                    "商户管理" -> {
                        if (blockUnverifiedUser()) return@h
                        // Merchant management reuses the host callback that the store header also
                        // triggers.
                        menuListener?.onMenuClick()
                    }
                    "客服" -> {
                        // Customer service needs no checks; it uses whatever user AppData holds
                        // and does nothing if that user is null.
                        setServiceUserInfoFromCache()
                    }
                    "支付认证" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        if (scanAuthUrl.isNotEmpty()) {
                            MyCommonWebPageActivity
                                .startWithLink(
                                    requireContext(),
                                    "",
                                    scanAuthUrl + "?token=" + Preferences.getString("user_token") + "&id=" + Preferences.getString("business_key")
                                )
                        } else {
                            showAppToastText("获取信息失败")
                        }
                    }
                    "首页自定义" -> {
                        if (blockUnverifiedUser()) return@h
                        if (blockUnopenedBusiness()) return@h
                        // The custom page is opened with the navigation-bar height so the web page
                        // can lay out around it.
                        if (customUrl.isEmpty()) {
                            showAppToastText("获取信息失败")
                            return@h
                        }
                        // The config parameter carries the URL-encoded "save_string" preference,
                        // which onMessageEvent stores from ACTION_REFRESH_HOME_CUSTOM, but only
                        // once customItems has been loaded.
                        if (customItems.isEmpty()) {
                            MyCommonWebPageActivity
                                .startWithLinkAndActionBar(
                                    mContext,
                                    "",
                                    customUrl + "?token=" + Preferences.getString("user_token") + "&navHeight=" + ScreenUtils.getNavHeight(mContext) + "&config=",
                                    true
                                )
                        } else {
                            MyCommonWebPageActivity
                                .startWithLinkAndActionBar(
                                    mContext,
                                    "",
                                    customUrl + "?token=" + Preferences.getString("user_token") + "&navHeight=" + ScreenUtils.getNavHeight(mContext) + "&config=" + URLEncoder.encode(
                                        Preferences.getString("save_string"),
                                        "UTF-8"
                                    ),
                                    true
                                )
                        }
                    }
                    "全部应用" -> {
                        val intent = Intent()
                        intent.setClass(mContext, ApplyActivity::class.java)
                        // Request code 100 pairs with the check in onActivityResult, which reads
                        // the edited tile list back.
                        startActivityForResult(intent, 100)
                    }
                    else -> {}
                }
            }
            layoutHomeData.rvProgress.adapter = progressAdapter
            // The income-trend chart is laid out as a grid of seven columns, one cell per trend
            // entry.
            layoutHomeData.rvProgress.layoutManager = GridLayoutManager(requireContext(), 7)
            layoutHomeData.rvRecent.adapter = recentAdapter
            // Vertical scrolling is turned off so the recent-trades list sizes to its content.
            layoutHomeData.rvRecent.layoutManager =
                object : LinearLayoutManager(mContext) {
                    // 最近交易列表不单独滚动
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            recentAdapter.setOnItemClickListener h@{ adapter, view, position ->
                if (blockUnverifiedUser()) return@h
                if (blockUnopenedBusiness()) return@h
                openActivity(TransactionRecordsActivity::class.java)
            }
            progressAdapter.setOnItemClickListener h@{ adapter, view, position ->
                if (blockUnverifiedUser()) return@h
                if (blockUnopenedBusiness()) return@h
                if (businessReportUrl.isNotEmpty()) {
                    MyCommonWebPageActivity
                        .startWithLink(
                            requireContext(),
                            "",
                            businessReportUrl + "?token=" + Preferences.getString("user_token") + "&id=" + Preferences.getString("business_id")
                        )
                } else {
                    showAppToastText("获取信息失败")
                }
            }
            // One lambda serves all listed views; the when compares the clicked view by identity
            // against each binding view.
            setClickListeners(
                homeTop.llHomeTransactionRecords,
                homeTop.llHomeCollection,
                homeTop.llHomeBindDevice,
                homeTop.llOpenPayment,
                storeLayout,
                messageIcon,
                layoutHomeData.tvHomeToday,
                layoutHomeData.tvHomeYesToday,
                layoutHomeData.tvHomeWeek,
                layoutHomeData.sllLookAll
            ) {
                when (it) {
                    messageIcon -> {
                        openActivity(MessageCenterActivity::class.java)
                    }

                    storeLayout -> {
                        menuListener?.onMenuClick()
                    }

                    homeTop.llHomeTransactionRecords -> {
                        if (blockUnverifiedUser()) return@setClickListeners
                        if (blockUnopenedBusiness()) return@setClickListeners
                        openActivity(TransactionRecordsActivity::class.java)
                    }

                    homeTop.llHomeCollection -> {
                        if (blockUnverifiedUser()) return@setClickListeners
                        if (blockUnopenedBusiness()) return@setClickListeners
                        // Same org-code routing as the collection tile in the grid.
                        if ("03" == Preferences.getString("business_org_code")) {
                            openActivity(NewCollectionQRCodePaymentActivity::class.java)
                        } else if ("01" == Preferences.getString("business_org_code")) {
                            openActivity(NewCollectionQRCodePaymentActivity::class.java)
                        } else {
                            openActivity(NewCollectionSetAmountActivity::class.java)
                        }
                    }

                    homeTop.llHomeBindDevice -> {
                        if (blockUnverifiedUser()) return@setClickListeners
                        if (blockUnopenedBusiness()) return@setClickListeners
                        openActivity(TerminalBindActivity::class.java)
                    }

                    homeTop.llOpenPayment -> {
                        if (blockUnverifiedUser()) return@setClickListeners
                        if (openReceiveUrl.isNotEmpty()) {
                            MyCommonWebPageActivity
                                .startWithLink(
                                    requireContext(),
                                    "",
                                    openReceiveUrl + "?token=" + Preferences.getString("user_token")
                                )
                        } else {
                            showAppToastText("获取信息失败")
                        }
                    }

                    layoutHomeData.sllLookAll -> {
                        if (blockUnverifiedUser()) return@setClickListeners
                        if (blockUnopenedBusiness()) return@setClickListeners
                        openActivity(TransactionRecordsActivity::class.java)
                    }

                    layoutHomeData.tvHomeToday -> {
                        // Exactly one of the three range buttons is marked selected, and the new
                        // range is stored before reloading so later refreshes keep it.
                        tradeDateType = "1"
                        layoutHomeData.tvHomeToday.isSelected = true
                        layoutHomeData.tvHomeYesToday.isSelected = false
                        layoutHomeData.tvHomeWeek.isSelected = false
                        fetchTradeData(tradeDateType)
                    }

                    layoutHomeData.tvHomeYesToday -> {
                        tradeDateType = "2"
                        layoutHomeData.tvHomeToday.isSelected = false
                        layoutHomeData.tvHomeYesToday.isSelected = true
                        layoutHomeData.tvHomeWeek.isSelected = false
                        fetchTradeData(tradeDateType)
                    }

                    layoutHomeData.tvHomeWeek -> {
                        tradeDateType = "3"
                        layoutHomeData.tvHomeToday.isSelected = false
                        layoutHomeData.tvHomeYesToday.isSelected = false
                        layoutHomeData.tvHomeWeek.isSelected = true
                        fetchTradeData(tradeDateType)
                    }
                }
            }
            // Load Banner Image
            banner.setAdapter(object :
                BannerImageAdapter<String>(bannerImages) {
                // Loads each banner URL with Glide, showing a placeholder until it arrives and
                // rounding the corners by 30 pixels.
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: String?,
                    position: Int,
                    size: Int
                ) {
                    holder?.let {
                        Glide.with(it.itemView)
                            .load(data)
                            .placeholder(R.drawable.icon_bannner_placeholer)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                            .into(it.imageView)
                    }

                }
            }).addBannerLifecycleObserver(this@HomeFragment)
                .isAutoLoop(true)
                .start()
            banner.setOnBannerListener(object : OnBannerListener<Any> {
                // Entries with an empty detail do nothing; detailType "01" opens detail as a web
                // link, any other type shows it in the image viewer.
                override fun OnBannerClick(data: Any?, position: Int) {
                    // 打开链接
                    if (!homePics[position].detail.isNullOrEmpty()){
                        if (homePics[position].detailType == "01") {
                            MyCommonWebPageActivity.startWithLink(
                                requireContext(),
                                "",
                                homePics[position].detail
                            )
                        } else {
                            CommonViewImageActivity.launcher.start(
                                mContext,
                                homePics[position].detail
                            )
                        }
                    }
                }
            })

        }
        // Unread count is not loaded here because onResume loads it each time the fragment
        // resumes.
        fetchBannerList()
        fetchHomeConfig()
        fetchCheckCode()
        fetchTradeData(tradeDateType)
    }

    /**
     * Asks the server for the card-application link and opens it in the web page activity; an
     * empty string only shows a failure toast.
     */
    private fun fetchCardApplyLink() {
        RequestClient.getInstance()
            .cardApplyLink
            .subscribe(object : ProgressSubscriber<String>(mContext, false) {
                override fun onNext(t: String) {
                    // url判空
                    if (t.isNotEmpty()) {
                        MyCommonWebPageActivity.startWithLink(
                            requireContext(),
                            "",
                            t
                        )
                    } else {
                        showAppToastText("获取信息失败")
                    }
                }
            })
    }

    /**
     * Replaces homePics and bannerImages together in the same order so banner positions stay
     * aligned with their click data.
     */
    private fun fetchBannerList(){
        RequestClient.getInstance()
            .picList()
            .subscribe(object : ProgressSubscriber<List<HomePicBean>>(mContext) {
                override fun onNext(t: List<HomePicBean>) {
                    // An empty response only hides the banner; the previous lists are kept, not
                    // cleared.
                    if (t.isEmpty()){
                        mBinding.banner.visibility = View.GONE
                    } else {
                        mBinding.banner.visibility = View.VISIBLE
                        bannerImages.clear()
                        homePics.clear()
                        homePics.addAll(t)
                        for (pic in t) {
                            // Every HomePicBean needs a non-null smallPic, because the non-null
                            // assertion throws otherwise.
                            bannerImages.add(pic.smallPic!!)
                        }
                        mBinding.banner.setDatas(bannerImages)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Reads the link URLs from the info response into the fields the tiles use.
     */
    private fun fetchHomeConfig() {
        RequestClient.getInstance()
            .info()
            .subscribe(object : ProgressSubscriber<Any>(mContext, false) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mBinding.refreshLayout.isRefreshing = false
                }

                override fun onNext(t: Any) {
                    // This request alone clears the pull-to-refresh spinner, here and on failure.
                    // None of the other refresh requests reset it.
                    mBinding.refreshLayout.isRefreshing = false
                    try {
                        // JSONObject.getString throws when a key is missing, so the URLs assigned
                        // before that key are kept and the later ones stay at their old values.
                        val js = JSONObject(t.toString())
                        helpCenterUrl = js.getString("helpCenter")
                        openReceiveUrl = js.getString("openReceiveNew")
                        businessReportUrl = js.getString("businessReport")
                        customUrl = js.getString("homeDataCustom")
                        scanAuthUrl = js.getString("scanAuth")

                        // 缓存 开通收款 链接
                        if(openReceiveUrl.isNotEmpty()) {
                            Preferences.putString("open_collect", openReceiveUrl);
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Shows the message badge when the server count is above zero; a missing count is read as "0"
     * and hides it.
     */
    private fun fetchUnreadCount() {
        // 数字返回以string返回
        RequestClient.getInstance()
            .unReadMessage()
            .subscribe(object : ProgressSubscriber<Any>(mContext, false) {
                override fun onNext(data: Any) {
                    val json = JSON.parseObject(data.toString())
                    val count = json.getString("count") ?: "0"
                    // The count arrives as a string and must parse as an integer, since toInt
                    // throws otherwise.
                    if (count.toInt() > 0) mBinding.messageBadge.visibility = View.VISIBLE
                    else mBinding.messageBadge.visibility = View.GONE
                }
            })
    }

    /**
     * Calls the same info endpoint as fetchHomeConfig but only reads androidCheckCode, stores it
     * in Preferences, and uses it to decide whether the collection shortcut is shown.
     */
    private fun fetchCheckCode() {
        RequestClient.getInstance()
            .info()
            .subscribe(object : ProgressSubscriber<Any>(mContext, false) {
                override fun onNext(t: Any) {
                    try {
                        val json = JSONObject(t.toString())
                        val androidCheckCode = json.getString("androidCheckCode") ?: ""
                        Preferences.putString(
                            "ANDROID_CHECK_CODE",
                            androidCheckCode
                        )
                        // A code of "19" hides the collection shortcut; any other value, including
                        // an empty one, shows it.
                        if ("19" == androidCheckCode) {
                            mBinding.homeTop.llHomeCollection.visibility = View.GONE
                        } else {
                            mBinding.homeTop.llHomeCollection.visibility = View.VISIBLE
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            })
    }

    /**
     * Loads the summary for the given range and business_id, then fills the figures, the trend
     * chart and the recent list in one pass.
     */
    private fun fetchTradeData(dateType: String) {
        RequestClient.getInstance()
            .getTradeData(BodyTradeDate(dateType, Preferences.getString("business_id")))
            .subscribe(object : ProgressSubscriber<HomeDateBean>(mContext, false) {
                override fun onNext(tradeData: HomeDateBean) {
                    val funMap = LinkedHashMap<String, Any>()
                    // The comparison line is updated first; it changes only for the today range.
                    updateIncomeDiff(dateType, tradeData)
                    // When a custom layout is saved, each of the four figures takes its title and
                    // field from a CustomDataBean found by dictType, and all four dictTypes must
                    // be present because first throws when none matches.
                    if (!Preferences.getString("web_custom").isNullOrEmpty()){
                        customItems = parseList<CustomDataBean>(Preferences.getString("web_custom") ?: "")
                            .toMutableList()
                        // The fastjson round trip turns HomeDateBean into a map keyed by its JSON
                        // field names, so dictValue can pick a field by name, for example a
                        // dictValue of "netAmount" shows tradeData.netAmount.
                        val response = JSON.parseObject(
                            JSON.toJSONString(tradeData),
                            HashMap::class.java
                        ) as HashMap<String, Any?>
                        // 净收款
                        val netIncomeData = customItems.first {
                            it.dictType == "amount_received_type"
                        }
                        mBinding.layoutHomeData.tvHomeConsumeTitle.text = netIncomeData.dictLabel
                        mBinding.layoutHomeData.tvHomeConsume.text = response[netIncomeData.dictValue].toString()
                        // 成交单量
                        val transactionOrdersData = customItems.first {
                            it.dictType == "number_receipts"
                        }
                        mBinding.layoutHomeData.tvHomeSaleTitle.text = transactionOrdersData.dictLabel
                        mBinding.layoutHomeData.tvHomeSale.text = response[transactionOrdersData.dictValue].toString()
                        // 新增消费人数
                        val personData = customItems.first {
                            it.dictType == "number_customers"
                        }
                        mBinding.layoutHomeData.tvHomePeopleTitle.text = personData.dictLabel
                        mBinding.layoutHomeData.tvHomePeople.text = response[personData.dictValue].toString()
                        // 退货率
                        val rateData = customItems.first {
                            it.dictType == "later"
                        }
                        mBinding.layoutHomeData.tvHomeBackHeadTitle.text = rateData.dictLabel
                        mBinding.layoutHomeData.tvHomeBackHead.text = response[rateData.dictValue].toString()
                    } else {

                        // 净收款
                        mBinding.layoutHomeData.tvHomeConsume.text = tradeData.netAmount ?: "-"

                        // 成交单量
                        mBinding.layoutHomeData.tvHomeSale.text = tradeData.tradeCount ?: "-"
                        // 新增消费人数
                        mBinding.layoutHomeData.tvHomePeople.text = tradeData.customerCount ?: "-"
                        // 退货率
                        mBinding.layoutHomeData.tvHomeBackHead.text = tradeData.returnRate ?: "-"
                    }
                    // 收款金额
                    mBinding.layoutHomeData.tvHomeCollectionAmount.typeface = typeface
                    // Missing amounts are formatted from "0.00" rather than left blank.
                    mBinding.layoutHomeData.tvHomeCollectionAmount.text =
                        MoneyUtils.formatMoney(tradeData.tradeAmount ?: "0.00")
                    // 退货金额
                    mBinding.layoutHomeData.tvHomeBackAmount.typeface = typeface
                    mBinding.layoutHomeData.tvHomeBackAmount.text =
                        MoneyUtils.formatMoney(tradeData.refundAmount ?: "0.00")
                    if (!tradeData.incomeTrends.isNullOrEmpty()) {
                        val incomeTrends = tradeData.incomeTrends
                        // The chart's left and right labels are the first and last trend dates;
                        // with seven entries they show entry 0 and entry 6.
                        mBinding.layoutHomeData.tvLeftData.text = incomeTrends[0].tradeDate ?: ""
                        mBinding.layoutHomeData.tvRightData.text =
                            incomeTrends[incomeTrends.size - 1].tradeDate ?: ""
                        // Progress is scaled to hundredths as an Int, for example trend amounts
                        // "12.5", "30" and "8" give a maximum of 30 and setMaxProgress(3000).
                        progressAdapter.setMaxProgress((findMaxTradeAmount(incomeTrends) * 100).toInt())
                        progressAdapter.setList(incomeTrends)
                    } else {
                        // With no trend data the date labels are cleared but the chart keeps its
                        // previous list.
                        mBinding.layoutHomeData.tvLeftData.text = ""
                        mBinding.layoutHomeData.tvRightData.text = ""
                    }

                    // An empty or null recent-trades list swaps the list for the empty view.
                    if (tradeData.latelyTrades.isNullOrEmpty()) {
                        mBinding.layoutHomeData.llEmpty.visibility = View.VISIBLE
                        mBinding.layoutHomeData.rvRecent.visibility = View.GONE
                    } else {
                        mBinding.layoutHomeData.llEmpty.visibility = View.GONE
                        mBinding.layoutHomeData.rvRecent.visibility = View.VISIBLE
                        recentAdapter.setList(tradeData.latelyTrades)
                    }
                }
            });
    }

    // 显示较上一时间段的收款金额变化
    private fun updateIncomeDiff(type: String, tradeData: HomeDateBean) {
        // Only the today range updates the comparison; for yesterday and week the arrow and text
        // keep whatever they last showed.
        if (type == "1") {
            if (tradeData.tradeAmountVs.isNullOrEmpty()) {
                mBinding.layoutHomeData.ivArrowStatus.visibility = View.GONE
                mBinding.layoutHomeData.tvHomeCollectionDiffAmount.text = "--"
                mBinding.layoutHomeData.tvHomeCollectionDiffAmount.setTextColor(resources.getColor(R.color.text_ys_gray))
            } else if (tradeData.tradeAmountVs?.toFloat()!! > 0f) {
                mBinding.layoutHomeData.ivArrowStatus.visibility = View.VISIBLE
                mBinding.layoutHomeData.ivArrowStatus.setImageResource(R.mipmap.icon_up_green)
                mBinding.layoutHomeData.tvHomeCollectionDiffAmount.text = tradeData.tradeAmountVs ?: "--"
                mBinding.layoutHomeData.tvHomeCollectionDiffAmount.setTextColor(resources.getColor(R.color.text_ys_red))
            } else if (tradeData.tradeAmountVs?.toFloat()!! < 0f) {
                mBinding.layoutHomeData.ivArrowStatus.visibility = View.VISIBLE
                mBinding.layoutHomeData.ivArrowStatus.setImageResource(R.mipmap.icon_down_red)
                mBinding.layoutHomeData.tvHomeCollectionDiffAmount.text = tradeData.tradeAmountVs ?: "--"
                mBinding.layoutHomeData.tvHomeCollectionDiffAmount.setTextColor(resources.getColor(R.color.text_ys_green))
            } else {
                mBinding.layoutHomeData.ivArrowStatus.visibility = View.GONE
                mBinding.layoutHomeData.tvHomeCollectionDiffAmount.text = "--"
                mBinding.layoutHomeData.tvHomeCollectionDiffAmount.setTextColor(resources.getColor(R.color.text_ys_gray))
            }
        }
    }
    /**
     * Returns the largest tradeAmount in the list; the caller passes only non-empty lists, since
     * index 0 is read first.
     */
    private fun findMaxTradeAmount(trends: List<HomeDateBean.IncomeTrendsDTO>): Float {
        var maxTradeAmount = trends[0].tradeAmount.toFloat()
        for (i in 1 until trends.size) {
            val currentTradeAmount = trends[i].tradeAmount.toFloat()
            if (currentTradeAmount > maxTradeAmount) {
                maxTradeAmount = trends[i].tradeAmount.toFloat()
            }
        }
        return maxTradeAmount
    }

    /**
     * Refreshes the cached user from the server and saves it through AppData, so the verification
     * checks see the new status.
     */
    private fun fetchSelfInfo(cancelable: Boolean) {
        RequestClient.getInstance()
            .selfInfo
            .subscribe(object : ProgressSubscriber<User>(mContext, cancelable) {
                override fun onNext(info: User) {
                    val user = AppData.getInstance().user
                    val status = info.status
                    // Identity fields are copied only for status 1; face flag, avatar and status
                    // are always copied.
                    if (status == 1) {
                        user.idCard = info.idCard
                        user.userName = info.userName
                        user.idCard = info.idCard
                        user.idCardFull = info.idCardFull
                    }
                    user.faceAuthFlg = info.faceAuthFlg
                    user.avatar = info.avatar
                    user.status = status
                    AppData.getInstance().saveUser(user)
                }
            })
    }

    /**
     * Uses the cached AppData user and does nothing when none is stored.
     */
    private fun setServiceUserInfoFromCache() {
        val user = AppData.getInstance().user
        if (user != null) {
            setServiceUserInfo(user)
        }
    }

    /**
     * 设置客服用户信息，成功后打开客服窗口
     * userId：当前用户账号
     * data: 用户信息字段
     * hideAudio: 隐藏发送语音按钮
     * hideAudioWithRobot: 人工服务时是否隐藏发送语音按钮
     */
    private fun setServiceUserInfo(user: User) {
        // Builds the Unicorn user profile as a fastjson array of key, value and label entries,
        // applies the UI options, and opens the service window only after setUserInfo succeeds.
        val userInfo = YSFUserInfo()
        if (!user.userId.isNullOrEmpty()) {
            // The account id is prefixed with "axd"; without a userId the profile is sent with no
            // userId set.
            userInfo.userId = "axd" + user.userId
        }
        val userInfoList = com.alibaba.fastjson.JSONArray()
        // 真实姓名
        val realName: String = when (user.status) {
            0 -> {
                "未认证"
            }
            2 -> {
                "认证中"
            }
            3 -> {
                "认证失败"
            }
            1 -> {
                user.userName + "-axdandroid-" + user.userId
            }
            4 -> {
                "已注销"
            }
            else -> {
                ""
            }
        }
        userInfoList.add(
            createUserInfoEntry(
                "real_name",
                realName,
                null,
                false
            )
        )
        // 手机号
        val phone = MoneyUtils.mobileEncrypt(user.mobile)
        userInfoList.add(
            createUserInfoEntry(
                "mobile_phone",
                phone,
                null,
                false
            )
        )
        val uiCustomization = UICustomization();
        // The avatar entry and the right-side chat avatar are set only when the user has one.
        if (!TextUtils.isEmpty(user.avatar)){
            // 用户头像
            userInfoList.add(
                createUserInfoEntry(
                    "avatar",
                    user.avatar,
                    null,
                    false
                )
            )
            uiCustomization.rightAvatar = user.avatar
        }

        // APP版本
        userInfoList.add(
            createUserInfoEntry(
                "account",
                mContext.getString(R.string.app_name) + "V" + AppData.version,
                "应用版本",
                false
            )
        )

        uiCustomization.hideAudio = true
        uiCustomization.hideAudioWithRobot = true;
        // The UI options are stored in the shared imOptions, so they apply to the service window
        // opened after this call.
        AppGlobals.imOptions.uiCustomization = uiCustomization

        userInfo.data = userInfoList.toJSONString()
        Unicorn.setUserInfo(userInfo, object : RequestCallback<Void?> {
            override fun onSuccess(param: Void?) {
                // 此时用户信息已送达
                val sourceInfo =
                    mContext.getString(R.string.app_name)
                val source = ConsultSource(
                    "android",
                    sourceInfo + AppData.version,
                    null
                )
                source.groupId = 484327934L
                // The service source sets robotFirst to false.
                source.robotFirst = false
                // 启动选择服务窗口
                Unicorn.openServiceActivity(mContext, sourceInfo, source)
            }

            override fun onFailed(code: Int) {
                // 414 shows an authentication toast and logs out of both Unicorn and the app; 408
                // and 415 show network toasts; any other code shows a retry toast and calls
                // Unicorn.initSdk.
                if (code == 414) {
                    Toast.makeText(
                        mContext,
                        "鉴权失败,请重新登录",
                        Toast.LENGTH_LONG
                    ).show()
                    Unicorn.logout()
                    logout()
                } else if (code == 408) {
                    showToast("网络超时，请打开网络")
                } else if (code == 415) {
                    showToast("网络连接出现问题，请打开网络")
                } else {
                    Toast.makeText(
                        mContext,
                        "设置用户资料失败，请重试",
                        Toast.LENGTH_LONG
                    )
                        .show()
                    Unicorn.initSdk()
                }
            }

            override fun onException(exception: Throwable) {
                // Exceptions are routed through onFailed with code 0, so they take the generic
                // retry-and-initSdk path.
                onFailed(0)
            }
        })
    }

    /**
     * Builds one profile entry; a null label is stored as given, and the "hidden" key is added
     * only when hidden is true.
     */
    private fun createUserInfoEntry(
        key: String,
        value: Any?,
        label: String?,
        hidden: Boolean
    ): com.alibaba.fastjson.JSONObject {
        val info = com.alibaba.fastjson.JSONObject()
        info["key"] = key
        info["value"] = value
        info["label"] = label
        if (hidden) {
            info["hidden"] = true
        }
        return info
    }

    /**
     * Returns true and shows a toast when no business_id is stored, so callers stop before opening
     * business pages.
     */
    private fun blockUnopenedBusiness():Boolean{
        val businessId = Preferences.getString("business_id")
        return if (businessId.isNullOrEmpty()) {
            showAppToastText("请先完成开通收款！")
            true
        }else {
            false
        }
    }

    /**
     * Returns true after showing a dialog for status 2, which is under review, or for status 0 or
     * 3, which offer a button to the identity authentication page; every other status, including 1
     * and 4, passes.
     */
    private fun blockUnverifiedUser():Boolean{
        val user = AppData.getInstance().user
        // The dialog is created on every call, even when the user passes and it is never shown.
        val dialog = ConfirmDialog(mContext)
        val status = user.status
        if (status == 2) {
            dialog.showConfirm(
                "实名认证资料已上传，审核中",
                "确定",
                "取消", object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {}
                }
            )
            return true
        }
        if (status == 3 || status == 0) {
            dialog.showConfirm(
                if (status == 3) "实名认证审核失败，请重新上传资料" else "您还未实名认证，请前往认证",
                "前往完善", "暂不开通", object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        openActivity(IdentityAuthenticationActivity::class.java)
                    }
                }
            )
            return true
        }
        return false
    }

    /**
     * Implemented by the host activity; onAttach enforces this.
     */
    interface OnMenuClickListener {
        fun onMenuClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Backing out of the picker without a result returns a null Intent, which leaves the
        // current tiles untouched.
        if (data == null) return
        // Only request 100 from the all-apps tile with result code 1 carries an edited tile list
        // in the "menu" extra.
        if (requestCode == 100 && resultCode == 1) {
            val menu = data.getSerializableExtra("menu") as ArrayList<ApplyHomeItemBean>
            funItems = menu
            // The list is saved before the all-apps tile is appended, so the stored layout never
            // contains it and initView appends it once on load.
            Preferences.putString("home_fun", toJson(menu))
            menu.add(ApplyHomeItemBean("全部应用", R.mipmap.icon_home_all, false))
            funAdapter.setList(menu)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach if the host cannot receive menu clicks.
        if (context is OnMenuClickListener) {
            menuListener = context
        } else {
            throw RuntimeException("$context must implement OnMenuClickListener")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        when(message.type){
            "action_refresh_home_store" -> {
                // An empty stored business name also shows "--", not just a missing one.
                if (Preferences.getString("business_name", "--").isNullOrEmpty()) {
                    mBinding.storeNameText.text = "--"
                } else {
                    mBinding.storeNameText.text =
                        Preferences.getString("business_name", "--")
                }
                fetchTradeData(tradeDateType)
            }
            "action_refresh_user_info" -> {
                // As in pull-to-refresh, the profile is re-fetched only while the user is not at
                // status 1.
                if (AppData.getInstance().user.status != 1) {
                    fetchSelfInfo(false)
                }
            }
            // Unlike the user-info event, this one fetches the profile whatever the status.
            ActionNames.ACTION_FINISH_PAGE->{
                fetchSelfInfo(false)
            }
            ActionNames.ACTION_REFRESH_REFUND -> {
                fetchTradeData(tradeDateType)
            }
            ActionNames.ACTION_REFRESH_HOME_CUSTOM -> {
                // The value is persisted under "save_string" because the home-custom tile reads it
                // from Preferences when building its config parameter.
                saveString = message.message
                Preferences.putString("save_string", message.message)
                fetchTradeData(tradeDateType)
            }
        }
    }

    /**
     * The unread badge is refreshed on every resume, including returning from the message center.
     */
    override fun onResume() {
        super.onResume()
        fetchUnreadCount()
        // 处理返回键，只有在首页时处理，在其他Tab不处理
        val mainActivity = activity as MainActivity
        // The back callback is added only if the home tab is selected at resume; it is bound to
        // this fragment's lifecycle, so it acts only while the fragment is started and closes the
        // whole MainActivity.
        if (mainActivity.tabIndex == 0) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        mainActivity.finish()
                    }
                }
            )
        }
    }


    /**
     * Writes the tile list in the Gson form that parseArrayList reads back in initView.
     */
    fun toJson(list: ArrayList<ApplyHomeItemBean>): String {
        return Gson().toJson(list)
    }

    /**
     * Reified T lets the TypeToken keep the element type at each call site, so Gson builds real T
     * objects; parseList does the same for a read-only List.
     */
    inline fun <reified T> parseArrayList(json: String): ArrayList<T> {
        return Gson().fromJson(
            json,
            object : TypeToken<ArrayList<T>>() {}.type
        )
    }
    inline fun <reified T> parseList(json: String): List<T> {
        return Gson().fromJson(
            json,
            object : TypeToken<List<T>>() {}.type
        )
    }



    override fun createBinding() = HomeFragmentBinding.inflate(layoutInflater)
}

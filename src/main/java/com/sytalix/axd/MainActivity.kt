/*
 * Hosts the three bottom tabs and a side drawer that lists the user's merchant stores, and runs
 * the startup checks. initView builds the tabs through initTabs and TabAdapter and wires the
 * drawer and store-list clicks. It then starts the version check, the notification prompt and the
 * check-code request. The current store lives in Preferences under six business_* keys.
 * loadBusinessList and applyStoreSelection rewrite those keys and then post
 * action_refresh_home_store on EventBus. Store reloads come from onResume, opening the drawer, the
 * refresh button, a broadcast and an EventBus message, and the signing reminder shows at most once
 * per store per day.
 */
package com.sytalix.axd

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.core.ActionNames
import app.core.AppData
import app.binding.ActivityMainBinding
import app.contract.ContractNavigator
import app.dialog.customer.SignDialog
import app.store.menu.BusinessStoreMenuAdapter
import app.tab.adapter.TabAdapter
import app.tab.view.TabItemView
import app.tabcard.CardFragment
import tabmine.MineFragment
import app.util.ConfirmDialog
import app.util.DateUtils
import app.util.ListDisplayUtils
import app.util.showContextToastText
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.common.model.AppInfo
import com.sytalix.axd.common.model.BodyBusinessList
import com.sytalix.axd.common.model.BodyCardList
import com.sytalix.axd.common.model.BodyCheckVersion
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmain.HomeFragment
import com.sytalix.axd.tabmain.merchantInformation.model.QueryLKLRowStatusBean
import com.sytalix.axd.tabmine.model.BusinessStoreBean
import com.qiyukf.unicorn.api.Unicorn
import kotlin.system.exitProcess
import com.sytalix.axd.common.util.Preferences
import lib.util.VersionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 主界面 Activity，处理底部导航、侧边菜单与应用初始化逻辑。
 */
class MainActivity : MyBaseVBActivity<ActivityMainBinding>(), HomeFragment.OnMenuClickListener {

    /**
     * Last version info from the server. onResume reads it again to repeat a forced-update prompt;
     * it stays null until the first response arrives.
     */
    private var appInfo: AppInfo? = null

    /**
     * False until the end of the first onResume, so the forced-update re-check skips the first
     * resume, which checkAppVersion already covers.
     */
    private var resumed = false

    /**
     * 当前显示的 Tab 索引。
     */
    var tabIndex: Int = 0
        private set

    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; while it is set,
     * the next press exits.
     */
    private var exitPending = false

    private lateinit var homeTab: TabItemView
    private lateinit var cardTab: TabItemView
    private lateinit var meTab: TabItemView
    /**
     * The tab currently drawn as selected; switchTab keeps only this one highlighted.
     */
    private lateinit var currentTab: TabItemView
    /**
     * Kept in the same order as createFragments (home, card, me), so onNewIntent can index it with
     * a fragment index.
     */
    private lateinit var tabs: ArrayList<TabItemView>
    private lateinit var tabAdapter: TabAdapter
    private val storeAdapter by lazy { BusinessStoreMenuAdapter() }
    /**
     * Stores shown in the drawer list. The store saved in business_id is always left out, and the
     * item click handler indexes this list by adapter position.
     */
    private var storeList = mutableListOf<BusinessStoreBean>()

    private var permissionList: List<String> = mutableListOf()

    private fun killProcess() {
        try {
            val activityMgr =
                this.mActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Both the normal path and the catch end in exitProcess(0), so the app exits even if
            // the ActivityManager lookup throws.
            activityMgr.killBackgroundProcesses(this.mActivity.packageName)
            exitProcess(0)
        } catch (e: Exception) {
            exitProcess(0)
        }
    }

    // 两次返回之间超过 2 秒则重新计时
    fun pressBackToExit() {
        // The second press within the window ends the process. Otherwise the flag is armed and a
        // 2000 ms reset is scheduled on this thread's looper.
        if (exitPending) {
            killProcess()
        } else {
            exitPending = true
            showContextToastText("再按一次退出应用")
            Handler().postDelayed({
                exitPending = false
            }, 2000L)
        }
    }

    private fun showNotificationPrompt() {
        if (!areNotificationsEnabled()) {
            // Days between today and the date of the last prompt, fed to the cycle test below.
            val days = DateUtils.daysBetween(DateUtils.today(), Preferences.getString("notification_time"))
            val notificationCycle = Preferences.getInt("notification_cycle", -1)
            // On the first call a cycle of 20 to 29 days is stored, because (random * 10).toInt()
            // gives 0 to 9. The local notificationCycle stays -1 for this call, so the test below
            // holds whenever days is -1 or more.
            if (notificationCycle == -1) {
                Preferences.putInt("notification_cycle", (Math.random() * 10).toInt() + 20)
            }
            if (days == -1 || days >= notificationCycle) {
                // The date is saved before the dialog opens, which restarts the cycle whether or
                // not the user confirms.
                Preferences.putString("notification_time", DateUtils.today())
                ConfirmDialog(mActivity).showConfirm(
                    "启用推送通知",
                    "是否开启通知，避免错过新消息与重要通知？",
                    "去开启",
                    null,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            openNotificationSettings()
                        }
                    })
            }
        }
    }

    private fun checkAppVersion() {
        RequestClient.getInstance().getAppInfo(
            BodyCheckVersion()
        ).safeSubscribe(object :
            ProgressSubscriber<AppInfo>(mActivity, false) {
            override fun onNext(data: AppInfo) {
                // Saved before the version test so that onResume can show a forced update again
                // later.
                appInfo = data
                if (!data.newVersion.isNullOrEmpty()) {
                    // The versions are compared part by part as numbers, a leading "V" removed:
                    // local "1.2.10" is older than server "V1.3.0".
                    if (VersionUtils.compare(AppData.version, data.newVersion.replace("V", "")) < 0) {
                        showUpdateDialog(data)
                    }
                }
            }
        })
    }

    /**
     * The update dialog: "立即更新" opens the download page. A forced update ("1") has no cancel
     * button, and the back key does not close it.
     */
    private fun showUpdateDialog(info: AppInfo) {
        val forced = info.forceUpdate == "1"
        ConfirmDialog(mActivity).apply { setCancelable(!forced) }.showConfirm(
            "发现新版本 " + info.newVersion, "新版本已发布，是否立即更新？", "立即更新", if (forced) null else "以后再说"
        ) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl))) }
    }

    private fun loadBusinessList(needShowAgreement: Boolean) {
        RequestClient.getInstance().selectBusinessAssistList(
            BodyBusinessList()
        ).safeSubscribe(object :
            ProgressSubscriber<CommonListBean<BusinessStoreBean>>(mActivity, needShowAgreement) {
            override fun onNext(data: CommonListBean<BusinessStoreBean>) {
                if (data.rows != null && data.rows.isNotEmpty()) {
                    // If the saved id is not among the returned rows, all six store keys are
                    // cleared. The empty id then makes the next step pick the first row. Example:
                    // rows [A, B] with saved id C clears the keys, selects A and leaves storeList
                    // as [B].
                    var storeId = Preferences.getString("business_id")
                    if (data.rows.find { it.businessId == storeId } == null) {
                        Preferences.putString("business_id", "")
                        Preferences.putString("business_name", "")
                        Preferences.putString("business_key", "")
                        Preferences.putString("business_type", "")
                        Preferences.putString("business_org_code", "")
                        Preferences.putString("business_type_code", "")
                    }
                    storeId = Preferences.getString("business_id", "")
                    // The sclMenu view is only made visible here. The empty-rows branch below
                    // hides it.
                    if (storeId.isEmpty()) {//当前没有可用商户
                        Preferences.putString("business_id", data.rows[0].businessId)
                        Preferences.putString("business_name", data.rows[0].businessName)
                        Preferences.putString("business_key", data.rows[0].id)
                        Preferences.putString("business_type", data.rows[0].insertType)
                        Preferences.putString("business_org_code", data.rows[0].typeCode)
                        Preferences.putString("business_type_code", data.rows[0].typeCodeName)
                        mBinding.sclMenu.visibility = View.VISIBLE
                    } else {
                        // The saved store is still valid, so only its org and type codes are
                        // refreshed from the matching row.
                        for (bean in data.rows) {
                            if (Preferences.getString("business_id") == bean.businessId) {
                                Preferences.putString("business_org_code", bean.typeCode)
                                Preferences.putString("business_type_code", bean.typeCodeName)
                            }
                        }
                    }
                    mBinding.tvMenuName.text = Preferences.getString("business_name", "")
                    mBinding.tvMenuCode.text = "商户号：" + (Preferences.getString("business_id", "") ?: "")
                    mBinding.tvMenuType.text = "商户类型：" + (Preferences.getString("business_type_code", "") ?: "")
                    // The menu icon is chosen by comparing the stored business_type with "01".
                    if (Preferences.getString("business_type") == "01") {
                        mBinding.menuIcon.setImageResource(R.mipmap.icon_menu_xw_selecter)
                    } else {
                        mBinding.menuIcon.setImageResource(R.mipmap.icon_menu_qy_selecter)
                    }

                    // Only refreshStoreList passes true. Drawer opening, the refresh button and
                    // applyStoreSelection pass false, so they never raise the signing reminder.
                    if (needShowAgreement) {
                        data.rows.find { it.businessId == Preferences.getString("business_id") }
                            ?.takeIf { checkNeedsSignature(it) }
                            ?.let { checkContractStatus(it) }
                    }

                    // With one row the list is emptied, because that row is the current store.
                    // With more rows every store except the saved one is listed.
                    if (data.rows.size > 1) {
                        storeList.clear()
                        for (bean in data.rows) {
                            if (bean.businessId != Preferences.getString("business_id")) {
                                storeList.add(bean)
                            }
                        }
                        storeAdapter.setList(storeList)
                    } else {
                        storeList.clear()
                        storeAdapter.setList(storeList)
                    }
                } else {
                    // A null or empty result clears all six store keys and hides the sclMenu view.
                    Preferences.putString("business_id", "")
                    Preferences.putString("business_name", "")
                    Preferences.putString("business_key", "")
                    Preferences.putString("business_type", "")
                    Preferences.putString("business_org_code", "")
                    Preferences.putString("business_type_code", "")
                    mBinding.sclMenu.visibility = View.GONE
                }
                // Posted after both branches, so home listeners refresh even when every store was
                // cleared.
                EventBus.getDefault()
                    .post(EventMessage("action_refresh_home_store", ""))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    private fun loadCheckCodeAndToggleTab() {
        RequestClient.getInstance().info().safeSubscribe(object : ProgressSubscriber<Any>(mActivity, false) {
            override fun onNext(data: Any) {
                try {
                    // The response is parsed from its toString form. A missing androidCheckCode
                    // key throws JSONException, which is caught below; then the preference and the
                    // tab visibility stay as they were.
                    val json = JSONObject(data.toString())
                    val androidCheckCode = json.getString("androidCheckCode") ?: ""
                    Preferences.putString("ANDROID_CHECK_CODE", androidCheckCode)
                    // tab3Layout is the card tab, index 1 in initTabs. It is hidden only when the
                    // code equals "19".
                    if ("19" == androidCheckCode) {
                        mBinding.tab3Layout.visibility = View.GONE
                    } else {
                        mBinding.tab3Layout.visibility = View.VISIBLE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The list order fixes the tab indices: 0 home, 1 card, 2 mine. The click handlers in initTabs
     * and the tabs list rely on this order.
     */
    private fun createFragments(): List<Fragment> = mutableListOf<Fragment>().apply {
        add(HomeFragment.newInstance())
        add(CardFragment.newInstance())
        add(MineFragment.newInstance())
    }

    private fun refreshStoreList() {
        // true turns on the once-a-day signing check for the current store after the list loads.
        loadBusinessList(true)
    }

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {
        Unicorn.initSdk()
        initTabs()
        mActivity = this
        IntentFilter().apply {
            addAction(ActionNames.ACTION_QIYU_NOTIFICATION_MESSAGE)
        }

        // Paired with the unregister in onDestroy. It is needed so that onMessageEvent receives
        // action_refresh_main_store.
        EventBus.getDefault().register(this)

        mBinding.recyclerview.adapter = storeAdapter
        ListDisplayUtils.setClickListeners(mBinding.ivHomeMenuCancel,mBinding.ivHomeMenuRefresh,mBinding.stvHomeAddStore) {
            when (it.id) {
                R.id.ivHomeMenuCancel -> {
                    mBinding.drawerLayout.closeDrawers()
                }
                R.id.ivHomeMenuRefresh -> {
                    loadBusinessList(false)
                }
                R.id.stvHomeAddStore -> {
                    // The add-store page is the open_collect link with the user token added as a
                    // query parameter. If no link is stored, a toast is shown instead.
                    if (Preferences.getString("open_collect").isNotEmpty()) {
                        MyCommonWebPageActivity.startWithLink(
                            this, "",
                            Preferences.getString("open_collect") + "?token=" + Preferences.getString("user_token"),
                        )
                    } else {
                        showContextToastText("获取信息失败")
                    }
                }
            }
        }

        // A store that needs signing is only applied after its reminder dialog closes, or after
        // the status request fails. Otherwise it is applied at once.
        storeAdapter.setOnItemClickListener { adapter, view, position ->
            val selected = storeList[position]
            if (checkNeedsSignature(selected)) {
                checkContractStatus(selected) {
                    applyStoreSelection(selected)
                }
            } else {
                applyStoreSelection(selected)
            }
        }

        // Each opening of the drawer reloads the store list without the signing check. The other
        // drawer callbacks do nothing.
        mBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
                loadBusinessList(false)
            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

        })

        // These three requests and the prompt run independently, and none waits on another.
        checkAppVersion()
        showNotificationPrompt()
        loadCheckCodeAndToggleTab()
        if (!Preferences.getBoolean("privacy_agreement")) {
            Preferences.putBoolean("privacy_agreement", true)
        }
    }

    @SuppressLint("WrongConstant")
    override fun onMenuClick() {
        // Called through HomeFragment.OnMenuClickListener to show the store drawer.
        mBinding.drawerLayout.openDrawer(Gravity.START)
    }

    private fun initTabs() {
        // The tabs are built in the same order as the fragments: home, card, me.
        tabs = ArrayList()

        homeTab = TabItemView().apply {
            bind(mBinding.homeIcon, mBinding.homeLabel)
            setIcons(R.mipmap.icon_main_home_normal, R.mipmap.icon_main_home_select)
            setTextColors(
                resources.getColor(R.color.text_ys_black),
                resources.getColor(R.color.text_ys_blue)
            )
        }
        tabs.add(homeTab)

        cardTab = TabItemView().apply {
            bind(mBinding.cardIcon, mBinding.cardLabel)
            setIcons(R.mipmap.icon_main_card, R.mipmap.icon_main_card_selected)
            setTextColors(
                resources.getColor(R.color.text_ys_black),
                resources.getColor(R.color.text_ys_blue)
            )
        }
        tabs.add(cardTab)

        meTab = TabItemView().apply {
            bind(mBinding.meIcon, mBinding.meLabel)
            setIcons(R.mipmap.icon_main_me_normal, R.mipmap.icon_main_me_seleter)
            setTextColors(
                resources.getColor(R.color.text_ys_black),
                resources.getColor(R.color.text_ys_blue)
            )
        }
        tabs.add(meTab)

        currentTab = homeTab
        tabAdapter = TabAdapter(
            activity = this,
            fragments = createFragments(),
            containerResId = R.id.tab_content
        )

        // attach is called after the adapter gets the fragments in createFragments order.
        tabAdapter.attach()

        ListDisplayUtils.setClickListeners(
            mBinding.tab1Layout,
            mBinding.tab2Layout,
            mBinding.tab3Layout
        ) { view ->
            when (view.id) {
                // The layout ids do not follow the index order: tab3Layout selects index 1 (card)
                // and tab2Layout selects index 2 (mine).
                R.id.tab1Layout -> {
                    tabIndex = 0
                    tabAdapter.selectTab(0)
                    switchTab(homeTab)
                }
                R.id.tab3Layout -> {
                    tabIndex = 1
                    tabAdapter.selectTab(1)
                    switchTab(cardTab)
                }
                R.id.tab2Layout -> {
                    tabIndex = 2
                    // The user-info refresh event is posted before the mine tab is shown.
                    EventBus.getDefault()
                        .post(EventMessage("action_refresh_user_info", ""))
                    tabAdapter.selectTab(2)
                    switchTab(meTab)
                }
            }
        }
    }

    private fun checkNeedsSignature(bean: BusinessStoreBean): Boolean {
        // The reminder applies only to stores whose lklRowStatus is "0". It also needs the
        // per-store date key to differ from today. Example: for store B1, once sign_dialog_time_B1
        // holds today's date, this returns false until the date changes.
        if (bean.lklRowStatus != "0") {
            return false
        }
        val todayKey = "sign_dialog_time_${bean.businessId}"
        return Preferences.getString(todayKey) != DateUtils.today()
    }

    private fun areNotificationsEnabled(): Boolean {
        // A thrown exception counts as disabled, so the notification prompt may still be shown.
        return try {
            NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun switchTab(tabView: TabItemView) {
        // Selecting the tab that is already current does nothing, so exactly one tab stays
        // highlighted.
        if (tabView != currentTab) {
            currentTab.deselect()
            tabView.select()
            currentTab = tabView
        }
    }

    private fun checkContractStatus(
        bean: BusinessStoreBean,
        onDialogClosed: (() -> Unit)? = null
    ) {
        // The date is written before the request, so a failed request still uses up the reminder
        // for today.
        Preferences.putString("sign_dialog_time_${bean.businessId}", DateUtils.today())
        RequestClient
            .getInstance()
            .queryLklRowStatus(BodyCardList(bean.businessId ?: ""))
            .safeSubscribe(object : ProgressSubscriber<QueryLKLRowStatusBean>(mActivity, true) {
                override fun onNext(data: QueryLKLRowStatusBean) {
                    val dialog = SignDialog(mActivity)
                    dialog.setContent(
                        data.alertMsg ?: "该商户尚未签约，为不影响正常使用，请尽快完成签约",
                        "签约提醒"
                    )
                    dialog.setConfirmText("去签约")
                    dialog.setCancelText("取消")
                    // The dialog can be neither cancelled nor dismissed by touching outside it, so
                    // only its buttons close it and run onDialogClosed.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setOnButtonClick {
                        // Clicking the view with id tv_one_click_login dismisses the dialog and
                        // opens ContractNavigator with the returned originalId and path. Any other
                        // button only dismisses. Both paths then run the callback.
                        if (it.id == R.id.tv_one_click_login) {
                            dialog.dismiss()
                            ContractNavigator.open(
                                this@MainActivity,
                                data.originalId,
                                data.path
                            )
                            onDialogClosed?.invoke()
                        } else {
                            dialog.dismiss()
                            onDialogClosed?.invoke()
                        }
                    }
                    dialog.show()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The callback also runs on failure, so a store selection waiting on this
                    // check is still applied.
                    onDialogClosed?.invoke()
                }
            })
    }

    private fun applyStoreSelection(bean: BusinessStoreBean) {
        // All six keys are overwritten together, so the other screens that read them see one
        // consistent store.
        Preferences.putString("business_id", bean.businessId)
        Preferences.putString("business_name", bean.businessName)
        Preferences.putString("business_key", bean.id)
        Preferences.putString("business_type", bean.insertType)
        Preferences.putString("business_org_code", bean.typeCode)
        Preferences.putString("business_type_code", bean.typeCodeName)

        // Missing name, id or type fields show as "--" in the drawer header.
        mBinding.tvMenuName.text = bean.businessName ?: "--"
        if (bean.insertType == "01") {
            mBinding.menuIcon.setImageResource(R.mipmap.icon_menu_xw_selecter)
        } else {
            mBinding.menuIcon.setImageResource(R.mipmap.icon_menu_qy_selecter)
        }
        mBinding.tvMenuCode.text = "商户号：" + (bean.businessId ?: "--")
        mBinding.tvMenuType.text = "商户类型：" + (bean.typeCodeName ?: "--")

        EventBus.getDefault().post(EventMessage("action_refresh_home_store", ""))

        // The reload rebuilds storeList without the newly chosen store. It passes false, so no
        // reminder is raised for it.
        loadBusinessList(false)
        mBinding.drawerLayout.closeDrawers()
    }

    private fun openNotificationSettings() {
        val intent = Intent()
        // Android 8.0 and later take the package through the APP_PACKAGE extra. Versions 5.0 to
        // 7.1 use the app_package and app_uid extras. Older versions open the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        } else {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
        }
        // NEW_TASK is set on the intent before it is started.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    companion object {
        /**
         * Intent extra read by onNewIntent. Its int value is a tab index from 0 to 2.
         */
        const val TAB_INDEX_KEY = "tab_index"
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * action_refresh_main_store is matched in onRegisterReceiver and also arrives as an EventBus
     * type in onMessageEvent. Both lead to refreshStoreList.
     */
    override fun getActions(): MutableList<String> {
        val actions: MutableList<String> = mutableListOf()
        actions.add("action_refresh_main_store")
        return actions
    }

    override fun onRegisterReceiver(context: Context?, intent: Intent?) {
        if (intent?.action == "action_refresh_main_store") {
            refreshStoreList()
        }
    }

    /**
     * Delivered on the main thread because the refresh it starts ends in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        if (message.type == "action_refresh_main_store") {
            refreshStoreList()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.takeIf { it.hasExtra(TAB_INDEX_KEY) }?.let {
            val current = tabAdapter.currentIndex
            // If the extra cannot be read as an int, the current index is used and nothing
            // changes. The target must be 0 to 2, or indexing tabs throws.
            val target = it.getIntExtra(TAB_INDEX_KEY, current)
            if (current != target) {
                tabAdapter.selectTab(target)
                switchTab(tabs[target])
            }
        }
    }

    /**
     * The body is empty and super is not called, so nothing is written to outState.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onResume() {
        super.onResume()

        // Every resume reloads the stores with the signing check, the first resume included.
        refreshStoreList()
        // The forced-update dialog is repeated here only after the first resume, only when the
        // saved info has forceUpdate "1", and only when the local version is still older.
        if ((appInfo?.forceUpdate ?: "") == "1" && !appInfo?.newVersion.isNullOrEmpty() && resumed) {
            if (VersionUtils.compare(AppData.version, appInfo!!.newVersion.replace("V", "")) < 0) {
                showUpdateDialog(appInfo!!)
            }
        }

        resumed = true
    }
}

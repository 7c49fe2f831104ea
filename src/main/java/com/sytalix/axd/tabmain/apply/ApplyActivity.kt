/*
 * Runs the all-apps screen, which has three parts: a home panel of shortcut items that can be
 * reordered, added to and removed from, a grouped catalogue of apps, and a side drawer for
 * switching the active merchant. initView loads the panel from the cached "home_fun" JSON or from
 * defaults, wires the adapters and starts the info request that fills the web-page URLs. onResume,
 * drawer closing and merchant selection reload the merchant list, which rewrites the business_*
 * preferences that handleMenuItem and requireBusiness read. Edit mode is entered through ivChange
 * and left through stvSave, which returns the panel list as the activity result.
 */
package com.sytalix.axd.tabmain.apply

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.common.model.BodyBusinessList
import com.sytalix.axd.common.model.BodyCardList
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmain.apply.model.ApplyHomeItemBean
import com.sytalix.axd.tabmain.customer.CustomerActivity
import com.sytalix.axd.tabmain.debitcard.DebitCardActivity
import com.sytalix.axd.tabmain.home.model.DataFactory
import com.sytalix.axd.tabmain.merchantInformation.MerchantInformationActivity
import com.sytalix.axd.tabmain.merchantInformation.model.QueryLKLRowStatusBean
import com.sytalix.axd.tabmain.messagecenter.MessageCenterActivity
import com.sytalix.axd.tabmain.qrcodepayment.NewCollectionQRCodePaymentActivity
import com.sytalix.axd.tabmain.qrcodepayment.NewCollectionSetAmountActivity
import com.sytalix.axd.tabmain.receiptquery.ReceiptQueryActivity
import com.sytalix.axd.tabmain.terminalapplication.TerminalApplicationActivity
import com.sytalix.axd.tabmain.terminalbind.TerminalBindActivity
import com.sytalix.axd.tabmain.terminalmanagement.TerminalManageActivity
import com.sytalix.axd.tabmain.transactionrecords.TransactionRecordsActivity
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity
import com.sytalix.axd.tabmine.login.model.User
import com.sytalix.axd.tabmine.model.BusinessStoreBean
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.sytalix.axd.common.util.Preferences
import lib.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import app.core.AppGlobals
import app.core.AppData
import app.contract.ContractNavigator
import app.binding.ActivityApplyBinding
import app.apply.home.ApplyHomeAdapter
import app.apply.home.ApplyHomeContentAdapter
import app.main.core.ui.apply.touch.ApplyHomeItemCallback
import app.store.menu.BusinessStoreMenuAdapter
import app.util.ConfirmDialog
import app.util.DateUtils
import app.util.ListDisplayUtils
import app.util.MoneyUtils
import app.util.showContextToastText
import app.dialog.customer.SignDialog
import com.alibaba.fastjson.JSONArray
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 全部应用页：首页应用面板编辑、全部应用列表与商户切换菜单。
 */
class ApplyActivity : MyBaseVBActivity<ActivityApplyBinding>() {

    /**
     * Panel adapter, assigned in initView before anything dereferences it with !!. Its data list
     * is what the delete, add and save handlers read and change.
     */
    private var menuAdapter: ApplyHomeAdapter? = null
    /**
     * Starting panel items, from cached JSON or DataFactory defaults. After setList, the handlers
     * work on menuAdapter.data rather than on this field.
     */
    private var menuItems: ArrayList<ApplyHomeItemBean> = arrayListOf()
    private val contentAdapter by lazy { ApplyHomeContentAdapter() }
    private val storeAdapter by lazy { BusinessStoreMenuAdapter() }
    /**
     * Merchants other than the one stored under business_id. Its indexes line up with storeAdapter
     * rows, so the click handler reads storeList[position] directly.
     */
    private val storeList = mutableListOf<BusinessStoreBean>()
    /**
     * These URL fields start empty and are set by loadHelpInfo. Each menu entry that uses one
     * checks it for emptiness and shows the failure toast instead of opening an empty link.
     */
    private var helpUrl: String = ""
    private var openReceiveUrl: String = ""
    private var reportUrl: String = ""
    private var homeDataUrl: String = ""
    private var scanAuthUrl: String = ""
    private var extraUrl: String = ""
    /**
     * Built once in initView and attached to rvHome only while editing, so dragging is impossible
     * outside edit mode.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    //非编辑状态时才响应应用点击
    private var itemClickEnabled = true

    override fun createBinding(): ActivityApplyBinding = ActivityApplyBinding.inflate(layoutInflater)

    /**
     * Step order matters: menuAdapter is created before the ItemTouchHelper and the listeners,
     * because those dereference it. appList is shared by the delete, add, edit and save handlers,
     * which all recompute its isApply flags.
     */
    override fun initView() {
        setTitleText("全部应用")
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        // Until this response arrives, the help, open-receipt, report, scan-auth and home-custom
        // URLs are "". Their entries show the failure toast.
        loadHelpInfo()

        // 首页应用面板：有缓存的「我的应用」则用缓存，否则用默认列表
        if (!Preferences.getString("home_fun").isNullOrEmpty()) {
            // "home_fun" holds a Gson JSON array of ApplyHomeItemBean. The anonymous TypeToken
            // keeps the generic element type, so Gson builds ApplyHomeItemBean objects instead of
            // generic maps.
            val json = Preferences.getString("home_fun").orEmpty()
            menuItems = Gson().fromJson(json, object : TypeToken<ArrayList<ApplyHomeItemBean>>() {}.type)
        } else {
            menuItems = DataFactory.loadApplyHomeData()
        }

        // 全部应用列表
        val appList = DataFactory.loadApplyData()

        // Scratch list of panel titles shared by the delete, add and edit handlers. Each handler
        // clears it first and then refills it, so titles from an earlier action never leak into
        // the isApply check.
        val panelTitles: ArrayList<String?> = ArrayList()
        menuAdapter = ApplyHomeAdapter().also {
            mBinding.rvHome.adapter = it
            it.setList(menuItems)

        }

        // The catalogue adapter is lazy, so this first use creates it, and appList becomes its
        // data.
        mBinding.rvContent.adapter = contentAdapter.apply {
            setList(appList)
        }

        // The drawer's merchant list starts empty and is filled by loadBusinessList.
        mBinding.recyclerview.adapter = storeAdapter

        // Created once here but attached only while editing, through setDragEnabled.
        itemTouchHelper = ItemTouchHelper(ApplyHomeItemCallback(menuAdapter!!))

        //目前面板点击
        menuAdapter!!.setOnItemClickListener { adapter, _, position ->
            if (!itemClickEnabled) {
                return@setOnItemClickListener
            }
            // The item is read from the adapter's current data, so positions stay correct after
            // drags or deletions. Clicks are ignored while itemClickEnabled is false, which is
            // during edit mode.
            val applyHomeItemBean: ApplyHomeItemBean = adapter.data[position] as ApplyHomeItemBean
            handleMenuItem(applyHomeItemBean)
        }

        // 商户菜单：收起 / 刷新 / 添加商户
        ListDisplayUtils.setClickListeners(mBinding.ivHomeMenuCancel, mBinding.ivHomeMenuRefresh, mBinding.stvHomeAddStore) { v ->
            when (v.id) {
                // Closing the drawer also fires onDrawerClosed below, which reloads the merchant
                // list.
                R.id.ivHomeMenuCancel -> mBinding.drawerLayout.closeDrawers()
                // Manual refresh reloads without a progress dialog, and showDialog false also
                // suppresses the signing prompt.
                R.id.ivHomeMenuRefresh -> loadBusinessList(false)
                R.id.stvHomeAddStore -> {
                    // open_collect is written by loadHelpInfo only when the server returns a
                    // non-empty link. Until then the add-store button shows the failure toast. The
                    // user token is appended as a query parameter.
                    if (Preferences.getString("open_collect").isNotEmpty()) {
                        MyCommonWebPageActivity.startWithLink(
                            this,
                            "",
                            Preferences.getString("open_collect") + "?token=" + Preferences.getString("user_token")
                        )
                    } else {
                        showContextToastText(this, "获取信息失败")
                    }
                }
            }
        }

        // Delete-button handler for panel items. It removes the item and then re-marks catalogue
        // items so the ones no longer on the panel can be added again.
        menuAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivFunDelete) {
                panelTitles.clear()
                // The cast refers to the same list object as adapter.data. Titles collected after
                // removeAt therefore no longer include the deleted item.
                val panelItems = adapter.data as ArrayList<ApplyHomeItemBean>
                // The limit is checked before removal. A panel of 6 refuses the delete with a
                // toast, while a panel of 7 drops to 6.
                if (adapter.data.size <= 6) {
                    //最少保留6个
                    showContextToastText(this, "最少保留6个")
                    return@setOnItemChildClickListener
                }
                adapter.removeAt(position)
                for (item in panelItems) {
                    panelTitles.add(item.title)
                }
                // A catalogue item's isApply becomes true exactly when its title is on the panel.
                // Matching is by title text, so two items with the same title count as one.
                for (home in appList) {
                    for (applyHomeItemBean in home.list) {
                        applyHomeItemBean.isApply = panelTitles.contains(applyHomeItemBean.title)
                    }
                }
                contentAdapter.notifyDataSetChanged()
            }
        }

        // Catalogue taps open the app through the same title dispatch as panel taps, and are
        // blocked during edit mode.
        contentAdapter.setOnAllClickListener(object : ApplyHomeContentAdapter.OnAllClickListener {
            override fun onClick(item: ApplyHomeItemBean) {
                if (!itemClickEnabled) {
                    return
                }
                handleMenuItem(item)
            }
        })

        // The add handler is not gated by itemClickEnabled. The limit is checked first: a panel of
        // 9 refuses with a toast, and a panel of 8 grows to 9.
        contentAdapter.setOnAddClickListener(object : ApplyHomeContentAdapter.OnAddClickListener {
            override fun onClick(item: ApplyHomeItemBean) {
                if (menuAdapter!!.data.size >= 9) {
                    showContextToastText(this@ApplyActivity, "最多只能添加9个")
                    return
                }
                // equal is set to true to match what ivChange sets on the other panel items, so
                // the new item is in the same state as the rest of the panel.
                item.equal = true
                // The catalogue's own item object goes onto the panel, so flags later set on panel
                // items, such as equal in the save handler, change that catalogue entry too.
                menuAdapter!!.data.add(item)

                panelTitles.clear()
                for (panelItem in menuAdapter!!.data) {
                    panelTitles.add(panelItem.title)
                }
                for (home in appList) {
                    for (applyHomeItemBean in home.list) {
                        applyHomeItemBean.isApply = panelTitles.contains(applyHomeItemBean.title)
                    }
                }
                menuAdapter!!.notifyDataSetChanged()
                contentAdapter.notifyDataSetChanged()
            }
        })

        // storeList excludes the current merchant, so a tap always picks a different one. When
        // needsSign holds, selectBusiness waits until the signing dialog continues, or until its
        // request fails.
        storeAdapter.setOnItemClickListener { _, _, position ->
            val storeBean = storeList[position]
            if (needsSign(storeBean)) {
                showSignDialogInternal(storeBean) {
                    selectBusiness(storeBean)
                }
            } else {
                selectBusiness(storeBean)
            }
        }

        mBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {}
            // Reloads without the progress dialog whenever the drawer closes, including after a
            // selection, which also reloads on its own.
            override fun onDrawerClosed(drawerView: View) {
                // 关闭抽屉时刷新商户列表
                loadBusinessList(false)
            }
            override fun onDrawerStateChanged(newState: Int) {}
        })

        // Enters edit mode: dragging is attached, ordinary clicks are disabled, Save and the
        // description are shown, and the catalogue flags show which apps are already on the panel.
        mBinding.ivChange.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setDragEnabled(true)
                itemClickEnabled = false
                panelTitles.clear()
                mBinding.stvSave.visibility = View.VISIBLE
                mBinding.ivChange.visibility = View.GONE
                mBinding.tvDesc.visibility = View.VISIBLE

                // Marks each panel item and collects its title in one pass. The catalogue's
                // isApply is then recomputed from those titles.
                for (applyHomeItemBean in menuAdapter!!.data) {
                    applyHomeItemBean.equal = true
                    panelTitles.add(applyHomeItemBean.title)
                }
                menuAdapter!!.notifyDataSetChanged()
                for (home in appList) {
                    for (applyHomeItemBean in home.list) {
                        applyHomeItemBean.isApply = panelTitles.contains(applyHomeItemBean.title)
                    }
                }
                contentAdapter.notifyDataSetChanged()
            }
        })

        // Leaves edit mode. It reverses every change ivChange made to the views, drag state and
        // click state, then hands the panel list back to the caller.
        mBinding.stvSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setDragEnabled(false)
                itemClickEnabled = true
                mBinding.stvSave.visibility = View.GONE
                mBinding.ivChange.visibility = View.VISIBLE
                mBinding.tvDesc.visibility = View.GONE
                for (applyHomeItemBean in menuAdapter!!.data) {
                    applyHomeItemBean.equal = false
                }
                menuAdapter!!.notifyDataSetChanged()
                for (home in appList) {
                    for (applyHomeItemBean in home.list) {
                        // Outside edit mode every catalogue item gets isApply = true, whether or
                        // not it is on the panel.
                        applyHomeItemBean.isApply = true
                    }
                }
                contentAdapter.notifyDataSetChanged()
                val intent = Intent()
                val bundle = Bundle()
                // The cast refers to the adapter's own list, so the result carries the panel in
                // its current order, including any drag changes.
                val menu: ArrayList<ApplyHomeItemBean> = menuAdapter!!.data as ArrayList<ApplyHomeItemBean>
                bundle.putSerializable("menu", menu)
                intent.putExtras(bundle)

                // Result code 1 with the list under "menu". setResult does not finish the
                // activity, so the caller gets the result when this screen closes.
                setResult(1, intent)
            }
        })
    }

    /**
     * Runs on every return to the screen. This is the only call that passes showDialog = true, so
     * the signing prompt in loadBusinessList appears only on this path.
     */
    override fun onResume() {
        super.onResume()
        loadBusinessList(true)
    }

    /**
     * Fetches the merchant list and reconciles the six business_* preferences with it. It then
     * updates the drawer header, may prompt for signing, rebuilds storeList and posts
     * action_refresh_home_store in both the empty and non-empty cases.
     */
    private fun loadBusinessList(showDialog: Boolean) {
        RequestClient.getInstance().selectBusinessAssistList(BodyBusinessList())
            .subscribe(object : ProgressSubscriber<CommonListBean<BusinessStoreBean>>(mActivity, showDialog) {
                override fun onNext(t: CommonListBean<BusinessStoreBean>) {
                    val rows = t.rows
                    if (!rows.isNullOrEmpty()) {
                        // none is true when no row matches the stored id. Example: a stored id B
                        // against rows A and C clears all six keys, and the next step then stores
                        // A as the current merchant.
                        if (rows.none { it.businessId == Preferences.getString("business_id") }) {
                            Preferences.putString("business_id", "")
                            Preferences.putString("business_name", "")
                            Preferences.putString("business_key", "")
                            Preferences.putString("business_type", "")
                            Preferences.putString("business_org_code", "")
                            Preferences.putString("business_type_code", "")
                        }
                        // An empty stored id, whether it was cleared just now or was never set,
                        // falls back to the first row. Only this branch makes the menu header
                        // visible.
                        val curId = Preferences.getString("business_id", "")
                        if (curId.isNullOrEmpty()) {
                            Preferences.putString("business_id", rows[0].businessId)
                            Preferences.putString("business_name", rows[0].businessName)
                            Preferences.putString("business_key", rows[0].id)
                            Preferences.putString("business_type", rows[0].insertType)
                            Preferences.putString("business_org_code", rows[0].typeCode)
                            Preferences.putString("business_type_code", rows[0].typeCodeName)
                            mBinding.sclMenu.visibility = View.VISIBLE
                        } else {
                            // When the stored merchant is still present, only its two type fields
                            // are refreshed from the server row. Its name, key and insert type are
                            // kept as stored.
                            for (storeBean in rows) {
                                if (Preferences.getString("business_id") == storeBean.businessId) {
                                    Preferences.putString("business_org_code", storeBean.typeCode)
                                    Preferences.putString("business_type_code", storeBean.typeCodeName)
                                }
                            }
                        }

                        // The header is filled from preferences after reconciliation, so it always
                        // shows the merchant now stored.
                        mBinding.tvMenuName.text = Preferences.getString("business_name", "")
                        mBinding.tvMenuCode.text = "商户号：" + (Preferences.getString("business_id", "") ?: "")
                        mBinding.tvMenuType.text = "商户类型：" + (Preferences.getString("business_type_code", "") ?: "")
                        // business_type "01" selects the xw icon, and any other value, including
                        // empty, selects the qy icon. selectBusiness applies the same rule from
                        // insertType.
                        if (Preferences.getString("business_type").equals("01")) {
                            mBinding.ivMenu.setImageResource(R.mipmap.icon_menu_xw_selecter)
                        } else {
                            mBinding.ivMenu.setImageResource(R.mipmap.icon_menu_qy_selecter)
                        }

                        if (showDialog) {
                            // Only the stored merchant is checked for signing here. Other
                            // merchants are checked when they are tapped in the drawer.
                            val selected = rows.firstOrNull { it.businessId == Preferences.getString("business_id") }
                            if (selected != null && needsSign(selected)) {
                                showSignDialogInternal(selected)
                            }
                        }

                        // With more than one row, the current merchant is filtered out of
                        // storeList. With exactly one row, that row is the current merchant after
                        // the reconciliation above, so the list is emptied.
                        if (t.rows.size > 1) {
                            storeList.clear()
                            for (storeBean in rows) {
                                if (storeBean.businessId != Preferences.getString("business_id")) {
                                    storeList.add(storeBean)
                                }
                            }
                            storeAdapter.setList(storeList)
                        } else {
                            storeList.clear()
                            storeAdapter.setList(storeList)
                        }
                    } else {
                        // A null or empty list clears every business key and hides the header, so
                        // requireBusiness then blocks all merchant-bound entries.
                        Preferences.putString("business_id", "")
                        Preferences.putString("business_name", "")
                        Preferences.putString("business_key", "")
                        Preferences.putString("business_type", "")
                        Preferences.putString("business_org_code", "")
                        Preferences.putString("business_type_code", "")
                        mBinding.sclMenu.visibility = View.GONE
                    }
                    EventBus.getDefault().post(EventMessage("action_refresh_home_store", ""))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Fetches the server info object and copies its URLs into fields. getString throws when a key
     * is absent, so a missing key stops the assignments at that point: earlier fields keep their
     * new values and later ones stay empty.
     */
    private fun loadHelpInfo() {
        RequestClient.getInstance().info().subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
            override fun onError(throwable: Throwable) {
                super.onError(throwable)
            }

            override fun onNext(t: Any) {
                try {
                    // The response arrives as Any and is parsed from its string form as a JSON
                    // object.
                    val json = JSONObject(t.toString())
                    helpUrl = json.getString("helpCenter")
                    openReceiveUrl = json.getString("openReceiveNew")
                    reportUrl = json.getString("businessReport")
                    homeDataUrl = json.getString("homeDataCustom")
                    scanAuthUrl = json.getString("scanAuth")
                    // An empty openReceiveNew leaves any previously stored open_collect link in
                    // place.
                    if (openReceiveUrl.isNotEmpty()) {
                        Preferences.putString("open_collect", openReceiveUrl)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * True only for lklRowStatus "0" when the date stored under sign_dialog_time_<businessId>
     * differs from DateUtils.today(). showSignDialogInternal writes that date before it requests,
     * so each merchant is prompted at most once per today() value.
     */
    private fun needsSign(store: BusinessStoreBean): Boolean {
        if (store.lklRowStatus != "0") return false
        val key = "sign_dialog_time_" + store.businessId
        val lastDate = Preferences.getString(key)
        val today = DateUtils.today()
        return lastDate != today
    }

    /**
     * Dispatches on the item's title text, so titles must match these literals exactly, and
     * unknown titles do nothing. checkRealName and requireBusiness return true once they have
     * shown their own dialog or toast, and the entry then stops.
     */
    @SuppressLint("WrongConstant")
    private fun handleMenuItem(applyHomeItemBean: ApplyHomeItemBean) {
        when(applyHomeItemBean.title) {
            //首页自定义
            "首页自定义" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                // homeDataUrl stays empty until loadHelpInfo succeeds, and the real-name and
                // merchant checks run before this check.
                if (homeDataUrl.isEmpty()) {
                    showContextToastText(this, "获取信息失败")
                    return
                }
                // config carries the saved save_string, URL-encoded as UTF-8. With nothing saved,
                // the parameter is sent empty. navHeight passes ScreenUtils' navigation bar
                // height.
                if (TextUtils.isEmpty(Preferences.getString("save_string"))) {
                    MyCommonWebPageActivity.startWithLinkAndActionBar(
                        mActivity,
                        "",
                        homeDataUrl + "?token=" + Preferences.getString("user_token") + "&navHeight=" + ScreenUtils.getNavHeight(mActivity).toString() + "&config=",
                        true
                    )
                } else {
                    MyCommonWebPageActivity.startWithLinkAndActionBar(
                        mActivity,
                        "",
                        homeDataUrl + "?token=" + Preferences.getString("user_token") + "&navHeight=" + ScreenUtils.getNavHeight(mActivity).toString() + "&config=" + URLEncoder.encode(
                            Preferences.getString("save_string"),
                            "UTF-8"
                        ),
                        true
                    )
                }
            }
            //客服
            "客服" -> {
                openCustomerService()
            }
            //收款
            "收款" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                // Org codes "03" and "01" both open the QR-code payment screen. Any other value,
                // including an empty one, opens the set-amount screen.
                if ("03" == Preferences.getString("business_org_code")) {
                    this.openActivity(NewCollectionQRCodePaymentActivity::class.java)
                } else if ("01" == Preferences.getString("business_org_code")) {
                    this.openActivity(NewCollectionQRCodePaymentActivity::class.java)
                } else {
                    this.openActivity(NewCollectionSetAmountActivity::class.java)
                }
            }
            //消息
            "消息" -> {
                // Messages open with no real-name or merchant check.
                this.openActivity(MessageCenterActivity::class.java)
            }
            //帐单
            "账单" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                this.openActivity(TransactionRecordsActivity::class.java)
            }
            //结算卡
            "结算卡" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                this.openActivity(DebitCardActivity::class.java)
            }
            //绑设备
            "绑设备" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                this.openActivity(TerminalBindActivity::class.java)
            }
            //全部应用
            "全部应用" -> {
                val intent = Intent()
                intent.setClass(mActivity, ApplyActivity::class.java)
                startActivityForResult(intent, 100)

            }
            //到账查询
            "到账查询" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                this.openActivity(ReceiptQueryActivity::class.java)
            }
            //商户信息
            "商户信息" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                this.openActivity(MerchantInformationActivity::class.java)
            }
            //商户管理
            "商户管理" -> {
                if (checkRealName()) return
                // Only the real-name check runs here, not requireBusiness, so the drawer opens
                // even when no merchant is stored.
                mBinding.drawerLayout.openDrawer(GravityCompat.START)
            }

            //在线办卡
            "在线办卡" -> {
                // Card application runs no checks. The link is fetched fresh on each tap.
                openCardApply()
            }

            //帮助中心
            "帮助中心" -> {
                if (!helpUrl.isNullOrEmpty()) {
                    MyCommonWebPageActivity.startWithLink(
                        this,
                        "",
                        helpUrl + "?token=" + Preferences.getString("user_token")
                    )
                } else {
                    showContextToastText(this, "获取信息失败")
                }
            }
            //开通收款
            "开通收款" -> {
                // Needs real-name status but no stored merchant, since it opens the page from
                // which a merchant is added.
                if (checkRealName()) return
                if (!openReceiveUrl.isNullOrEmpty()) {
                    MyCommonWebPageActivity.startWithLink(
                        this,
                        "",
                        openReceiveUrl + "?token=" + Preferences.getString("user_token")
                    )
                } else {
                    showContextToastText(this, "获取信息失败")
                }
            }
            //我的顾客
            "我的顾客" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                this.openActivity(CustomerActivity::class.java)
            }
            //支付认证
            "支付认证" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                // Payment authentication sends business_key (the row id), while the report entry
                // below sends business_id.
                if (!scanAuthUrl.isNullOrEmpty()) {
                    MyCommonWebPageActivity.startWithLink(
                        this,
                        "",
                        scanAuthUrl + "?token=" + Preferences.getString("user_token") + "&id=" + Preferences.getString("business_key")
                    )
                } else {
                    showContextToastText(this, "获取信息失败")
                }
            }
            //生意报表
            "生意报表" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                if (!reportUrl.isNullOrEmpty()) {
                    MyCommonWebPageActivity.startWithLink(
                        this,
                        "",
                        reportUrl + "?token=" + Preferences.getString("user_token") + "&id=" + Preferences.getString("business_id")
                    )
                } else {
                    showContextToastText(this, "获取信息失败")
                }
            }
            //终端申请
            "终端申请" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                this.openActivity(TerminalApplicationActivity::class.java)
            }
            //终端管理
            "终端管理" -> {
                if (checkRealName()) return
                if (requireBusiness()) return
                this.openActivity(TerminalManageActivity::class.java)
            }
        }
    }

    /**
     * Confirm listener that does nothing, used for the under-review notice, which only informs.
     */
    class EmptyDialogListener : ConfirmDialog.ConfirmListener {
        override fun onConfirm() {}
    }

    /**
     * Returns true when the caller must stop. Status 1 passes. Status 2 shows an under-review
     * notice. Statuses 3 and 0 offer to open IdentityAuthenticationActivity, with wording chosen
     * by status. Any other status falls through and returns false.
     */
    private fun checkRealName(): Boolean {
        val user = AppData.getInstance().user
        val dialog = ConfirmDialog(mActivity)
        when (user.status) {
            1 -> return false
            2 -> {
                dialog.showConfirm("实名认证资料已上传，审核中", "确定", "取消", EmptyDialogListener())
                return true
            }
            3, 0 -> {
                val msg = if (user.status == 3) "实名认证审核失败，请重新上传资料" else "您还未实名认证，请前往认证"
                dialog.showConfirm(msg, "前往完善", "暂不开通", object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        openActivity(IdentityAuthenticationActivity::class.java)
                    }
                })
                return true
            }
        }
        return false
    }

    /**
     * Blocks merchant-bound entries when business_id is empty, which happens when loadBusinessList
     * found no merchants or has not stored one yet.
     */
    private fun requireBusiness(): Boolean {
        if (Preferences.getString("business_id").isNullOrEmpty()) {
            showContextToastText(this, "请先完成开通收款")
            return true
        }
        return false
    }

    /**
     * An empty link string shows the failure toast instead of opening a page.
     */
    private fun openCardApply() {
        RequestClient.getInstance().getCardApplyLink()
            .subscribe(object : ProgressSubscriber<String>(mActivity, false) {
                override fun onNext(t: String) {
                    if (t.length > 0) {
                        MyCommonWebPageActivity.startWithLink(
                            this@ApplyActivity,
                            "",
                            t
                        )
                    } else {
                        showContextToastText(this@ApplyActivity, "获取信息失败")
                    }
                }
            })
    }

    /**
     * Does nothing when no user is held in AppData.
     */
    private fun openCustomerService() {
        val user = AppData.getInstance().user
        if (user != null) {
            setUserInfo(user)
        }
    }

    /**
     * Builds the customer-service user profile as a JSON array of key/value/label fields and sets
     * UI options on the shared AppGlobals.imOptions. The service window opens only from the
     * success callback of Unicorn.setUserInfo.
     */
    private fun setUserInfo(user: User) {
        val ysfUserInfo = YSFUserInfo()
        if (!user.userId.isNullOrEmpty()) {
            // The id is prefixed with "axd". When userId is null or empty, no id is set.
            ysfUserInfo.userId = "axd" + user.userId
        }
        // Status 1 joins userName, a fixed marker and userId, so userName "A" with userId "7"
        // gives "A-axdandroid-7". Statuses 0, 2, 3 and 4 map to status text, and any other status
        // gives "".
        val realName = when (user.status) {
            1 -> user.userName + "-axdandroid-" + user.userId
            0 -> "未认证"
            2 -> "认证中"
            3 -> "认证失败"
            4 -> "已注销"
            else -> ""
        }
        val list = JSONArray()
        list.add(buildField("real_name", realName, null, false))
        // The mobile number is passed through MoneyUtils.mobileEncrypt before it is sent.
        val mobile = MoneyUtils.mobileEncrypt(user.mobile)
        list.add(buildField("mobile_phone", mobile, null, false))
        val uiCustomization = UICustomization()
        // The avatar is both sent as a profile field and set as the right-hand avatar in the chat
        // UI.
        if (!TextUtils.isEmpty(user.avatar)) {
            list.add(buildField("avatar", user.avatar, null, false))
            uiCustomization.rightAvatar = user.avatar
        }
        // The version field value is the app name plus "V" plus AppData.version, labelled as the
        // app version.
        list.add(
            buildField(
                "account",
                mActivity.getString(R.string.app_name) + "V" + AppData.version,
                "应用版本",
                false
            )
        )
        uiCustomization.hideAudio = true
        uiCustomization.hideAudioWithRobot = true
        AppGlobals.imOptions.uiCustomization = uiCustomization
        ysfUserInfo.data = list.toJSONString()
        Unicorn.setUserInfo(ysfUserInfo, object : RequestCallback<Void> {
            override fun onSuccess(aVoid: Void?) {
                val appName = mActivity.getString(R.string.app_name)
                val consultSource =
                    ConsultSource("android", appName + AppData.version, null)
                consultSource.groupId = 484327934
                consultSource.robotFirst = false
                Unicorn.openServiceActivity(mActivity, appName, consultSource)
            }

            override fun onFailed(code: Int) {
                // 414 signs the user out of both the SDK and the app. 408 and 415 show network
                // messages. Any other code shows a retry toast and re-initialises the SDK.
                if (code == 414) {
                    Toast.makeText(mActivity, "鉴权失败,请重新登录", Toast.LENGTH_LONG).show()
                    Unicorn.logout()
                    logout()
                } else if (code == 408) {
                    showToast("网络超时，请打开网络")
                } else if (code == 415) {
                    showToast("网络连接出现问题，请打开网络")
                } else {
                    Toast.makeText(mActivity, "设置用户资料失败，请重试", Toast.LENGTH_LONG).show()
                    Unicorn.initSdk()
                }
            }

            override fun onException(throwable: Throwable) {
                // Exceptions go through the generic branch by passing code 0.
                onFailed(0)
            }
        })
    }

    /**
     * Stores today's date for the merchant before the request, so the prompt is not repeated that
     * day even if the request fails. onContinue runs after either button or on request error, so a
     * pending selection goes ahead whatever the user chooses.
     */
    private fun showSignDialogInternal(store: BusinessStoreBean, onContinue: (() -> Unit)? = null) {
        val key = "sign_dialog_time_" + store.businessId
        Preferences.putString(key, DateUtils.today())
        RequestClient.getInstance().queryLklRowStatus(BodyCardList(store.businessId ?: ""))
            .subscribe(object : ProgressSubscriber<QueryLKLRowStatusBean>(mActivity, true) {
                override fun onNext(t: QueryLKLRowStatusBean) {
                    val dialog = SignDialog(mActivity)
                    // Shows the server's alertMsg when present, otherwise a default reminder text.
                    dialog.setContent(
                        t.alertMsg ?: "该商户尚未签约，为不影响正常使用，请尽快完成签约",
                        "签约提醒"
                    )
                    dialog.setConfirmText("去签约")
                    dialog.setCancelText("取消")
                    // Back-press and outside taps are disabled, so only the buttons close the
                    // dialog and trigger onContinue.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setOnButtonClick(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // tv_one_click_login is handled as the confirm button. It opens the
                            // contract page with originalId and path before continuing, and any
                            // other button only dismisses.
                            if (view.id == R.id.tv_one_click_login) {
                                dialog.dismiss()
                                ContractNavigator.open(
                                    this@ApplyActivity,
                                    t.originalId,
                                    t.path
                                )
                                onContinue?.invoke()
                            } else {
                                dialog.dismiss()
                                onContinue?.invoke()
                            }
                        }
                    })
                    dialog.show()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onContinue?.invoke()
                }
            })
    }

    /**
     * Stores all six business keys from the chosen row and refreshes the header directly, using
     * "--" for null values.
     */
    private fun selectBusiness(store: BusinessStoreBean) {
        Preferences.putString("business_id", store.businessId)
        Preferences.putString("business_name", store.businessName)
        Preferences.putString("business_key", store.id)
        Preferences.putString("business_type", store.insertType)
        Preferences.putString("business_org_code", store.typeCode)
        Preferences.putString("business_type_code", store.typeCodeName)

        mBinding.tvMenuName.text = store.businessName ?: "--"
        if (store.insertType == "01") {
            mBinding.ivMenu.setImageResource(R.mipmap.icon_menu_xw_selecter)
        } else {
            mBinding.ivMenu.setImageResource(R.mipmap.icon_menu_qy_selecter)
        }
        mBinding.tvMenuCode.text = "商户号：" + (store.businessId ?: "--")
        mBinding.tvMenuType.text = "商户类型：" + (store.typeCodeName ?: "--")

        EventBus.getDefault().post(EventMessage("action_refresh_home_store", ""))
        // The reload passes false, so no second signing prompt appears. Because the new
        // business_id is now stored, the rebuilt storeList excludes the new merchant and includes
        // the previous one.
        loadBusinessList(false)

        mBinding.drawerLayout.closeDrawers()
    }

    /**
     * Attaching the helper enables drag-reordering on the panel, and passing null detaches it so
     * the items stop responding to drags.
     */
    private fun setDragEnabled(enabled: Boolean) {
        if (enabled) {
            //可以拖拽
            itemTouchHelper?.attachToRecyclerView(mBinding.rvHome)
        } else {
            itemTouchHelper?.attachToRecyclerView(null)
        }
    }

    /**
     * Builds one profile field. A null label is stored as null, and "hidden" is added only when
     * true. Every caller here passes false, so it is always omitted.
     */
    private fun buildField(key: String, value: Any?, label: String?, hidden: Boolean): com.alibaba.fastjson.JSONObject {
        val customField = com.alibaba.fastjson.JSONObject()
        customField.put("key", key)
        customField.put("value", value)
        customField.put("label", label)
        if (hidden) {
            customField.put("hidden", true)
        }
        return customField
    }

    /**
     * Named TypeToken subclass that carries the panel list type, like the anonymous token in
     * initView.
     */
    class MenuListTypeToken : TypeToken<ArrayList<ApplyHomeItemBean>>()

    fun <T> parseList(json: String): ArrayList<T> {
        /**
         * The type comes from MenuListTypeToken, so the elements Gson creates are
         * ApplyHomeItemBean whatever T the caller names.
         */
        return Gson().fromJson(json, MenuListTypeToken().type)
    }
}

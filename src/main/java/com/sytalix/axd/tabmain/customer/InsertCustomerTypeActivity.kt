/*
 * Edits one customer class: it shows the class name, pages through that class's customers, renames
 * the class through a dialog, and opens a member-adding screen in two modes. start passes the
 * class id and name as extras, and initView reads them before the first load so every request
 * carries customerClassId. Pull-to-refresh and load-more set pageNum and then call
 * loadCustomerList. A rename posts ACTION_REFRESH_CUSTOMER on EventBus, and because this activity
 * is registered it receives that event too and reloads its own list.
 */
package com.sytalix.axd.tabmain.customer

import android.content.Context
import android.content.Intent
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCustomerAddType
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmain.customer.model.CustomerTodayBean
import app.binding.ActivityInsertCustomerTypeBinding
import app.core.ActionNames
import app.customer.list.CustomerInsertTypeAdapter
import app.dialog.customer.CustomerEditDialog
import app.util.ListDisplayUtils
import com.sytalix.axd.common.util.Preferences
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InsertCustomerTypeActivity : MyBaseVBActivity<ActivityInsertCustomerTypeBinding>() {

    private var customerClassId = ""
    private var typeName = ""
    /**
     * Page data from loadCustomerList is handed to this adapter through ListDisplayUtils.
     */
    private val typeAdapter by lazy { CustomerInsertTypeAdapter() }
    /**
     * Built on the first button press with blank text. The button's handler fills in the current
     * name before each show, and the callback receives the text to save.
     */
    private val popup by lazy {
        CustomerEditDialog(mActivity, "", "") {
            saveTypeName(it)
        }
    }

    companion object {
        /**
         * Either extra may be null. initView then falls back to an empty string, so
         * customerClassId becomes "" rather than null.
         */
        fun start(context: Context, id: String?, typeName: String?) {
            val intent = Intent()
            intent.putExtra("id", id)
            intent.putExtra("typeName", typeName)
            intent.setClass(context, InsertCustomerTypeActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun loadCustomerList(showDialog: Boolean) {
        val parameterMap = HashMap<String, String>()
        parameterMap["businessId"] = Preferences.getString("business_id")
        parameterMap["pageNum"] = pageNum.toString()
        parameterMap["pageSize"] = pageSize.toString()
        parameterMap["type"] = "2"
        parameterMap["customerClassId"] = customerClassId
        // showDialog is true only for the first load in initView. Refresh, load-more and event
        // reloads run without the progress dialog.
        RequestClient.getInstance().getItem(parameterMap).subscribe(object : ProgressSubscriber<CommonListBean<CustomerTodayBean>>(mActivity, showDialog) {
            override fun onNext(bean: CommonListBean<CustomerTodayBean>) {
                ListDisplayUtils.setPageData(typeAdapter, pageNum, bean.rows)
                mBinding.run {
                    // bean.total lets finishLoad decide whether more pages remain and whether to
                    // show the empty view.
                    ListDisplayUtils.finishLoad(refreshLayout, typeAdapter, bean.total, emptyLayout.emptyView)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed load-more steps the page back, so the next one asks for it again.
                if (mBinding.refreshLayout.isLoading) pageNum--
                mBinding.run {
                    // A null total is passed here because a failed request returns no count.
                    ListDisplayUtils.finishLoad(refreshLayout, typeAdapter, null, emptyLayout.emptyView)
                }
            }
        })
    }

    /**
     * The same customerClassId is sent with the new name. On success, the label is updated and the
     * refresh event reaches this screen and any other registered listener.
     */
    private fun saveTypeName(name: String) {
        RequestClient.getInstance()
            .addOrUpDateCustomerClass(
                BodyCustomerAddType(
                    Preferences.getString("business_id"), name, customerClassId, ""
                )
            )
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(bean: Any) {
                    this@InsertCustomerTypeActivity.showToast("修改分类成功")
                    // Both add-member buttons and the dialog read this label on each click, so
                    // they pick up the new name. The typeName field keeps the value it started
                    // with.
                    mBinding.tvTypeName.text = name
                    EventBus.getDefault().post(EventMessage(ActionNames.ACTION_REFRESH_CUSTOMER, ""))
                }
            })
    }

    override fun initView() {
        setTitleText("编辑分类")
        EventBus.getDefault().register(this)
        mBinding.run {
            rvInsertType.adapter = typeAdapter
            typeName = intent.getStringExtra("typeName") ?: ""
            tvTypeName.text = typeName
            btnAddMember.setOnClickListener {
                SelectAddMemberActivity.start(mActivity, "1", customerClassId, tvTypeName.text.toString())
            }
            // The click handlers above read customerClassId only when clicked, so setting it after
            // them still works. It must be set before the loadCustomerList call at the end.
            customerClassId = intent.getStringExtra("id") ?: ""
            btnAddMemberSecond.setOnClickListener {
                SelectAddMemberActivity.start(mActivity, "2", customerClassId, tvTypeName.text.toString())
            }
            btnShowPopup.setOnClickListener {
                popup.setRemark(tvTypeName.text.toString())
                if (!popup.isShowing) {
                    popup.show()
                }
            }
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNum = 1
                    loadCustomerList(false)
                }

                // If this page fails to load, onError steps pageNum back by one.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    pageNum = pageNum + 1
                    loadCustomerList(false)
                }
            })
        }
        loadCustomerList(true)
    }


    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initView so the destroyed activity stops getting
        // events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so it can touch the views. It reloads the current pageNum rather
     * than resetting to page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        when (message.type) {
            ActionNames.ACTION_REFRESH_CUSTOMER -> {
                loadCustomerList(false)
            }
        }
    }

    override fun createBinding(): ActivityInsertCustomerTypeBinding {
        return ActivityInsertCustomerTypeBinding.inflate(layoutInflater)
    }


}

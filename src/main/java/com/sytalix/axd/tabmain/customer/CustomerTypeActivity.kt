/*
 * Shows a paged list of customer types for the business id stored in Preferences, and lets the
 * user add, open or batch-delete them. initView wires up the list, pull-to-refresh, the buttons
 * and the EventBus subscription, then starts the first load. Every path that changes data ends by
 * calling loadCustomerTypes again. The manageMode flag is shared state: it decides what a row tap
 * does, and while it is on, newly loaded rows are marked for manage display. EventBus registration
 * in initView is paired with unregistration in onDestroy.
 */
package com.sytalix.axd.tabmain.customer

import android.view.View
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCustomerAddType
import com.sytalix.axd.common.model.BodyCustomerDeleteType
import com.sytalix.axd.common.model.BodyCustomerTypeList
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmain.customer.model.CustomerTypeListBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.core.ActionNames
import app.binding.ActivityCustomerTypeBinding
import app.customer.list.CustomerTypeAdapter
import app.dialog.customer.CustomerEditDialog
import app.util.ListDisplayUtils
import app.util.showContextToastText
import com.sytalix.axd.common.util.Preferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomerTypeActivity : MyBaseVBActivity<ActivityCustomerTypeBinding>() {

    private val adapter: CustomerTypeAdapter by lazy { CustomerTypeAdapter() }

    private val insertDialog: CustomerEditDialog by lazy {
        // Built on first use, so the dialog exists only after the add button is first tapped; the
        // text the dialog hands back is passed to addCustomerType.
        CustomerEditDialog(mActivity, "1", "") {
            addCustomerType(it)
        }
    }

    /**
     * True from a tap on the manage button until a tap on cancel; read by the row click handler
     * and by loadCustomerTypes.
     */
    private var manageMode: Boolean = false

    override fun createBinding(): ActivityCustomerTypeBinding {
        return ActivityCustomerTypeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitleText("顾客分类")
        EventBus.getDefault().register(this)
        mBinding.rvCustomerType.adapter = adapter
        // In manage mode a tap toggles the selection, otherwise it opens the type for editing
        adapter.setOnItemClickListener { _, _, position ->
            if (manageMode) {
                val bean = adapter.data[position]
                // isSelect is nullable, so comparing with true treats a null flag as unselected
                // and sets it to true on the first tap.
                bean.isSelect = bean.isSelect != true
                adapter.notifyDataSetChanged()
            } else {
                adapter.data[position].let {
                    InsertCustomerTypeActivity.start(mActivity, it.id, it.customerType)
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts from page 1, while load-more advances pageNum before the
                // request; onNext hands the same pageNum to setPageData.
                pageNum = 1
                loadCustomerTypes(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum += 1
                loadCustomerTypes(false)
            }
        })
        with(mBinding) {
            ListDisplayUtils.setClickListeners(stvInsertType, stvManageType, stvCancelType, stvDeleteType) { view ->
                when (view.id) {
                    R.id.stvInsertType -> {
                        // The check keeps a second tap from calling show on a dialog that is
                        // already visible.
                        if (!insertDialog.isShowing) {
                            insertDialog.show()
                        }
                    }
                    R.id.stvManageType -> {
                        manageMode = true
                        adapter.setManageMode(true)
                        // Entering manage mode swaps the manage bar for the delete bar; cancel
                        // below reverses both the flag and the visibility.
                        llManage.visibility = View.GONE
                        llDelete.visibility = View.VISIBLE
                    }
                    R.id.stvCancelType -> {
                        manageMode = false
                        adapter.setManageMode(false)
                        llManage.visibility = View.VISIBLE
                        llDelete.visibility = View.GONE
                    }
                    R.id.stvDeleteType -> {
                        val list = arrayListOf<String>()
                        adapter.data.forEach {
                            if (it.isSelect == true) {
                                list.add(it.id.toString())
                            }
                        }
                        // With nothing selected, a toast is shown and no delete request is sent.
                        if (list.isEmpty()) {
                            showContextToastText("请选择要删除的分类")
                        } else {
                            // Example: selected rows with ids 3 and 7 give the string "3, 7",
                            // since joinToString separates with a comma and a space by default.
                            deleteCustomerTypes(list.joinToString())
                        }
                    }
                }
            }
        }
        // Only this first load shows the progress indicator; refreshes, reloads after changes and
        // event-driven reloads all pass false.
        loadCustomerTypes(true)
    }

    private fun loadCustomerTypes(showLoading: Boolean) {
        val body = BodyCustomerTypeList(
            Preferences.getString("business_id"),
            pageNum,
            pageSize
        )
        RequestClient.getInstance().getCustomerClassList(body)
            .subscribe(object : ProgressSubscriber<CommonListBean<CustomerTypeListBean>>(mActivity, showLoading) {
                override fun onNext(result: CommonListBean<CustomerTypeListBean>) {
                    // Rows arrive without the manage flag, so while manageMode is on each new row
                    // is marked before it reaches the adapter. This keeps later pages consistent
                    // with the rows already shown.
                    if (manageMode) {
                        result.rows.forEach {
                            it.isManage = true
                        }
                        ListDisplayUtils.setPageData(adapter, pageNum, result.rows)
                    } else {
                        ListDisplayUtils.setPageData(adapter, pageNum, result.rows)
                    }
                    // result.total is passed along with the adapter and the empty view so
                    // finishLoad can end the running refresh or load-more.
                    ListDisplayUtils.finishLoad(mBinding.refreshLayout,
                        adapter, result.total, mBinding.emptyLayout.emptyView
                    )
                }

                override fun onError(e: Throwable) {
                    // The base subscriber's error handling runs first; finishLoad below then
                    // receives a null total.
                    super.onError(e)
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (mBinding.refreshLayout.isLoading) pageNum--
                    ListDisplayUtils.finishLoad(mBinding.refreshLayout,
                        adapter, null, mBinding.emptyLayout.emptyView
                    )
                }
            })
    }

    /**
     * typeIds is the joined id string built in the delete handler; on success the list is reloaded
     * for the current pageNum.
     */
    private fun deleteCustomerTypes(typeIds: String) {
        RequestClient.getInstance().deleteClass(BodyCustomerDeleteType(typeIds))
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(result: Any) {
                    showContextToastText("删除成功")
                    loadCustomerTypes(false)
                }
            })
    }

    /**
     * Sends the dialog's name with the stored business id and two empty strings, then reloads the
     * list on success.
     */
    private fun addCustomerType(name: String) {
        val body = BodyCustomerAddType(
            Preferences.getString("business_id"),
            name,
            "",
            ""
        )
        RequestClient.getInstance().addOrUpDateCustomerClass(body)
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(result: Any) {
                    showContextToastText("新建成功")
                    loadCustomerTypes(false)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the reload can touch the views; message types other than
     * ACTION_REFRESH_CUSTOMER are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        when (message.type) {
            ActionNames.ACTION_REFRESH_CUSTOMER -> {
                loadCustomerTypes(false)
            }
        }
    }

}

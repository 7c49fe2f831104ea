/*
 * Shows a paged customer list that can be filtered, sorted and annotated with remarks. initView
 * wires the list, the two tabs and the pull-to-refresh, then requests the filter options and the
 * first page. The filter and sort tabs share one CustomerSelectDialog; its choice sets sortType
 * and customerClassId and reloads from page 1. Tapping a row opens RemarkDialog for that customer,
 * and a successful remark update reloads the list. All list requests go through loadCustomers,
 * which reads the shared fields sortType, customerClassId and pageNum.
 */
package com.sytalix.axd.tabmain.customer

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCustomerFilterOrSort
import com.sytalix.axd.common.model.BodyRemark
import com.sytalix.axd.common.model.CommonListBean
import app.util.ListDisplayUtils
import app.util.showContextToastText
import app.dialog.customer.CustomerSelectDialog
import com.sytalix.axd.core.widget.dialog.RemarkDialog
import app.binding.ActivityAllCustomerBinding
import app.customer.list.CustomerAllAdapter
import com.sytalix.axd.tabmain.customer.model.CustomerClassListBean
import com.sytalix.axd.tabmain.customer.model.CustomerFilterListBean
import com.sytalix.axd.tabmain.customer.model.CustomerSortListBean
import com.sytalix.axd.tabmain.customer.model.CustomerTodayBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sytalix.axd.common.util.Preferences

/**
 * 全部顾客页面
 */
class AllCustomerActivity : MyBaseVBActivity<ActivityAllCustomerBinding>() {

    /**
     * Filled in place by loadFilterOptions, never reassigned, because filterPopup keeps these same
     * list objects; a new list here would leave the dialog showing the old one.
     */
    private var sortList = arrayListOf<CustomerSortListBean>()
    private var classList = arrayListOf<CustomerClassListBean>()

    /**
     * An empty string means "not set": loadCustomers leaves these keys out of the request when
     * they are empty.
     */
    private var customerClassId = ""//顾客类别id
    private var sortType = ""//排序状态
    private var remarkText = ""//备注信息
    private var buyerUserId = ""//顾客id

    private val adapter: CustomerAllAdapter by lazy {
        CustomerAllAdapter()
    }
    /**
     * Lazily built on the first tab tap, with the lists sortList and classList; loadFilterOptions
     * fills those same lists, so options that arrive later reach an already built dialog.
     */
    private val filterPopup: CustomerSelectDialog by lazy {
        CustomerSelectDialog(mActivity, sortList, classList) { sort, classId ->
            sortType = sort
            customerClassId = classId
            // Back to page 1, so the new filter or sort shows from the first page and not from the
            // page reached by earlier load-more calls.
            pageNum = 1
            loadCustomers(true)
        }
    }
    /**
     * remarkText is read only when the dialog is first built; later opens pass the current remark
     * through setRemark.
     */
    private val remarkDialog: RemarkDialog by lazy {
        RemarkDialog(mActivity, remarkText) { remark ->
            remarkText = remark
            // Set before the update so the reload that follows a successful submitRemark asks for
            // page 1.
            pageNum = 1
            submitRemark()
        }
    }

    override fun createBinding(): ActivityAllCustomerBinding {
        return ActivityAllCustomerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        setTitleText("全部顾客")

        mBinding.apply {
            rvContent.adapter = this@AllCustomerActivity.adapter

            filterTab.setOnClickListener {
                // Both tabs open the same dialog instance and differ only in the tab type passed
                // here.
                this@AllCustomerActivity.filterPopup.setTabType("1")
                tabBar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white))
                // A tap while the dialog is showing only hides the backdrop; the dialog itself is
                // not dismissed from here.
                if (!this@AllCustomerActivity.filterPopup.isShowing) {
                    this@AllCustomerActivity.filterPopup.show()
                    viewBg.visibility = View.VISIBLE
                } else {
                    viewBg.visibility = View.GONE
                }

                // Set again on every tap and replaces the earlier listener; on dismiss it hides
                // the backdrop and restores the tab bar colour.
                this@AllCustomerActivity.filterPopup.setOnDismissListener {
                    viewBg.visibility = View.GONE
                    tabBar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.text_ys_ef))
                }
            }

            sortTab.setOnClickListener {
                this@AllCustomerActivity.filterPopup.setTabType("2")
                tabBar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white))
                if (!this@AllCustomerActivity.filterPopup.isShowing) {
                    this@AllCustomerActivity.filterPopup.show()
                    viewBg.visibility = View.VISIBLE
                } else {
                    viewBg.visibility = View.GONE
                }

                this@AllCustomerActivity.filterPopup.setOnDismissListener {
                    viewBg.visibility = View.GONE
                    tabBar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.text_ys_ef))
                }
            }

            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    //备注
                    buyerUserId = this@AllCustomerActivity.adapter.data[position].buyerUserId ?: ""
                    remarkText = this@AllCustomerActivity.adapter.data[position].remark ?: ""
                    remarkDialog.setRemark(remarkText)
                    if (!remarkDialog.isShowing) {
                        remarkDialog.show()
                    }
                }
            })

            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // For example, on page 2 a load-more asks for page 3; if that fails, onError
                    // steps back to 2, so the next load-more asks for 3 again.
                    pageNum = pageNum + 1
                    loadCustomers(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh and load-more pass false, while the first load and a filter change
                    // pass true to ProgressSubscriber.
                    pageNum = 1
                    loadCustomers(false)
                }
            })
        }

        loadFilterOptions()
        loadCustomers(true)
    }

    /**
     * 获取顾客
     */
    private fun loadCustomers(loading: Boolean) {
        // A fresh map is built on each call. businessId comes from Preferences and type is always
        // "2"; page number and size come from the inherited pageNum and pageSize.
        val map = hashMapOf<String, String?>()
        map["businessId"] = Preferences.getString("business_id")
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        map["type"] = "2"
        if (!TextUtils.isEmpty(customerClassId)) {
            map["customerClassId"] = customerClassId
        }
        if (!TextUtils.isEmpty(sortType)) {
            map["sortType"] = sortType
        }
        RequestClient.getInstance().getItem(map).subscribe(object : ProgressSubscriber<CommonListBean<CustomerTodayBean>>(mActivity, loading) {
            override fun onNext(t: CommonListBean<CustomerTodayBean>) {
                // The rows and the current pageNum go to setPageData. finishLoad gets the total
                // here and null in onError.
                ListDisplayUtils.setPageData(adapter, pageNum, t.rows)
                ListDisplayUtils.finishLoad(mBinding.refreshLayout, adapter, t.total, mBinding.emptyBinding.emptyView)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed load-more steps the page back, so the next one asks for it again.
                if (mBinding.refreshLayout.isLoading) pageNum--
                ListDisplayUtils.finishLoad(mBinding.refreshLayout, adapter, null, mBinding.emptyBinding.emptyView)
            }
        })
    }

    /**
     * 获取筛选及排序数据
     */
    private fun loadFilterOptions() {
        RequestClient.getInstance().getFilterOrSort(BodyCustomerFilterOrSort(Preferences.getString("business_id"))).subscribe(object : ProgressSubscriber<CustomerFilterListBean>(mActivity, true) {
            override fun onNext(t: CustomerFilterListBean) {
                // Clears and refills the existing lists. The fields are cast to ArrayList first.
                // There is no onError override, so a failed request leaves the lists as they were.
                sortList.apply { clear(); addAll(t.customerSortList as ArrayList<CustomerSortListBean>) }
                classList.apply { clear(); addAll(t.customerClassList as ArrayList<CustomerClassListBean>) }
            }
        })
    }

    /**
     * 提交备注信息
     */
    private fun submitRemark() {
        // Sends the id and remark saved from the tapped row. On success it shows a toast and
        // reloads from pageNum, which the dialog callback set to 1. A failure only gets
        // ProgressSubscriber's default handling.
        RequestClient.getInstance().updateCustomerRemark(BodyRemark(buyerUserId, remarkText)).subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
            override fun onNext(t: Any) {
                this@AllCustomerActivity.showContextToastText("修改成功")
                loadCustomers(false)
            }
        })
    }
}

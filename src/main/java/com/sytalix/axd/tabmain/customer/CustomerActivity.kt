/*
 * Shows a customer screen with summary counters at the top and a paged customer list below, using
 * pull-to-refresh and load-more. On start it sends the summary request and the list request
 * separately. After that, the refresh and load-more listeners change the shared pageNum counter
 * and then call loadList. Both requests use the business id stored in Preferences. When the
 * adapter ends up empty, the list is hidden and an empty view is shown instead.
 */
package com.sytalix.axd.tabmain.customer

import android.view.View
import com.sytalix.axd.common.util.Preferences
import app.binding.ActivityCustomerBinding
import app.util.ListDisplayUtils
import app.customer.list.MyCustomerAdapter
import com.gyf.immersionbar.ImmersionBar
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCardList
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.tabmain.customer.model.CustomerTodayBean
import com.sytalix.axd.tabmain.customer.model.MyCustomerCollectBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CustomerActivity : MyBaseVBActivity<ActivityCustomerBinding>() {

    private val adapter: MyCustomerAdapter by lazy { MyCustomerAdapter() }
    override fun initView() {
        setTitleText("我的顾客")
        ImmersionBar.with(this).statusBarColor(R.color.text_ys_ef).statusBarDarkFont(true).init()

        mBinding.rvCustomer.adapter = adapter
        mBinding.viewAllCustomer.setOnClickListener { openActivity(AllCustomerActivity::class.java) }
        mBinding.viewCustomerType.setOnClickListener { openActivity(CustomerTypeActivity::class.java) }
        // Both gestures pass false, so their requests run without ProgressSubscriber's progress
        // display. Refresh restarts at page 1, while load-more asks for the page after the current
        // pageNum.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum = pageNum + 1
                loadList(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadList(false)
            }
        })

        loadSummary()
        loadList(false)
    }

    override fun createBinding(): ActivityCustomerBinding = ActivityCustomerBinding.inflate(layoutInflater)

    // Header counters; missing values are shown as "-"
    private fun loadSummary() {
        // The request body carries only the stored business id.
        RequestClient.getInstance().myCustomer(BodyCardList(Preferences.getString("business_id")))
            .subscribe(object : ProgressSubscriber<MyCustomerCollectBean>(mActivity, true) {
                override fun onNext(t: MyCustomerCollectBean) {
                    mBinding.tvHomeConsume.text = t.accumulatedCustomers ?: "-"
                    mBinding.tvHomeSale.text = t.accumulatedRepeatCustomers ?: "-"
                    mBinding.tvHomePeople.text = t.todayCustomers ?: "-"
                    mBinding.tvHomeBackHead.text = t.todayOldCustomers ?: "-"
                }
            })
    }

    private fun loadList(autoProgress: Boolean) {
        val map = HashMap<String, String>()
        // The "type" entry is always sent as "1". The page parameters come from pageNum and
        // pageSize.
        map["businessId"] = Preferences.getString("business_id")
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        map["type"] = "1"
        RequestClient.getInstance().getItem(map).subscribe(object : ProgressSubscriber<CommonListBean<CustomerTodayBean>>(mActivity, autoProgress) {
            override fun onNext(t: CommonListBean<CustomerTodayBean>) {
                ListDisplayUtils.finishRefresh(mBinding.refreshLayout)
                // The empty check below reads adapter.data after this call, so it tests the
                // combined list in the adapter, not just this response's rows.
                ListDisplayUtils.setPageData(adapter, pageNum, t.rows)
                if (adapter.data.isEmpty()) {
                    mBinding.rvCustomer.visibility = View.GONE
                    mBinding.clEmpty.visibility = View.VISIBLE
                } else {
                    mBinding.rvCustomer.visibility = View.VISIBLE
                    mBinding.clEmpty.visibility = View.GONE
                }
            }

            // The isLoading check runs before finishRefresh, while the layout still reports
            // load-more in progress. For example, if page 3 fails, pageNum goes back to 2, and the
            // next load-more requests page 3 again. A failed refresh leaves pageNum unchanged.
            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed load-more steps the page back, so the next one asks for it again.
                if (mBinding.refreshLayout.isLoading) pageNum--
                ListDisplayUtils.finishRefresh(mBinding.refreshLayout)
            }
        })
    }
}

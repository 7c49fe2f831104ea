/*
 * Shows paged transaction groups with pull-to-refresh and load-more, filtered by dates, device and
 * extra fields chosen in a filter dialog. initView wires the list, the refresh listener and the
 * filter button, then sends three independent requests: the first transaction page, trade codes
 * and device names, the last two feeding the dialog. loadTransactions reads the shared filter
 * fields and pageNum; page 1 replaces the list and later pages append. When both dates are set,
 * the first group is labelled with the date range and later pages merge into that group instead of
 * adding new groups.
 */
package com.sytalix.axd.tabmain.transactionrecords

import android.view.View
import app.binding.ActivityTransactionRecordsBinding
import trade.adapter.TradeRecordAdapter
import trade.adapter.TransactionItemAdapter
import app.dialog.customer.FilterDialog
import app.util.ListDisplayUtils
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCardList
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.tabmain.transactionrecords.model.TradeCodeInfo
import com.sytalix.axd.tabmain.transactionrecords.model.TradeTypeCodeInfo
import com.sytalix.axd.tabmain.transactionrecords.model.TransationNewBean
import com.sytalix.axd.tabmain.transactionrecords.model.TransationNewItemBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sytalix.axd.common.util.Preferences

class TransactionRecordsActivity : MyBaseVBActivity<ActivityTransactionRecordsBinding>() {

    private val statusAdapter by lazy {
        TransactionItemAdapter()
    }

    private val recordAdapter by lazy {
        TradeRecordAdapter()
    }

    private var loading = false

    override fun createBinding(): ActivityTransactionRecordsBinding {
        return ActivityTransactionRecordsBinding.inflate(layoutInflater)
    }

    private var records: List<TransationNewBean> = ArrayList()
    /**
     * Empty until the matching request answers; these lists are handed to the filter dialog when
     * it is first built.
     */
    private var tradeCodes: List<TradeCodeInfo> = ArrayList()
    private var devices: List<TradeTypeCodeInfo> = ArrayList()
    private var loadedRecords: MutableList<TransationNewBean> = ArrayList()

    /**
     * Filter state read by every loadTransactions call and replaced only by the filter dialog's
     * callback.
     */
    private var startDate:String =""
    private var endDate:String =""
    private var filterMap: HashMap<String,String>?=null
    private var deviceName: String=""
    override fun initView() {
        setTitleText("交易记录")

        mBinding.layout.abRight.visibility = View.VISIBLE
        mBinding.layout.abRight.setOnClickListener {
            // The guard keeps a second tap from calling show on a dialog that is already up.
            if (!filterDialog.isShowing) {
                filterDialog.show()
            }
        }
        mBinding.recyclerview.adapter = recordAdapter

        recordAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.clItem) {
            // Single selection: the tapped row flips and every other row is cleared, so tapping
            // the selected row again leaves none selected. With row 1 selected, tapping row 2
            // gives row 1 false and row 2 true.
            recordAdapter.data.forEachIndexed { index, record ->
                if (index == position) {
                    record.isSelected = !record.isSelected
                } else {
                    recordAdapter.data[index].isSelected = false
                }
            }
            // A full refresh is needed because any row's selection may have changed.
            recordAdapter.notifyDataSetChanged()
            }
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 makes onNext replace the list rather than append to it.
                pageNum = 1
                loadTransactions()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                pageNum = pageNum + 1
                loadTransactions()
            }

        })

        loadTransactions()
        loadTradeCodes()
        loadDeviceNames()
    }

    private fun loadTransactions() {
        val params = HashMap<String, String>()
        params["businessId"] = Preferences.getString("business_id", "")
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["deviceNum"] = deviceName
        // pageNum and pageSize decide which slice the server returns.
        params.put("pageNum", pageNum.toString())
        params.put("pageSize",pageSize.toString())
        // Applied after the fixed parameters, so a key repeated in filterMap overrides them.
        filterMap?.let {
            params.putAll(it)
        }
        RequestClient.getInstance().getQueryTransaction(params).subscribe(object : ProgressSubscriber<CommonListBean<TransationNewBean>>(mActivity, true){
            override fun onNext(t: CommonListBean<TransationNewBean>) {
                ListDisplayUtils.finishRefresh(mBinding.refreshLayout)
                // Date grouping applies only when both ends are set; one date alone is sent but
                // does not change how pages are merged.
                val hasDates = !startDate.isNullOrEmpty()&& !endDate.isNullOrEmpty()
                if (pageNum == 1){//刷新
                    if(hasDates) {
                        // The first group's label becomes the start and end joined by 至, and it is
                        // flagged as a search result and selected.
                        t.rows.firstOrNull()?.date = "${startDate}至${endDate}"
                        t.rows.firstOrNull()?.isSearch = true
                        t.rows.firstOrNull()?.isSelected = true
                    }
                    loadedRecords.addAll(t.rows)
                    // setList replaces everything shown, so a refresh or a new filter drops the
                    // previous pages.
                    recordAdapter.setList(t.rows)
                }else{
                    if(hasDates){
                        // 按日期筛选时，新一页的记录并入第一组
                        val oldList =  recordAdapter.data
                        val firstGroup =  oldList.firstOrNull()
                        // With no first group there is nothing to merge into; an empty page (the
                        // end of the list) adds nothing.
                        val oldRecords = (firstGroup?.transactions ?: return) as MutableList<TransationNewItemBean>
                        val appendRecords = t.rows.firstOrNull()?.transactions ?: emptyList()
                        oldRecords.addAll(appendRecords)
                        oldList.firstOrNull()?.transactions = oldRecords
                        recordAdapter.setList(oldList)
                    }else {
                        // Without dates, each page's groups are appended as separate groups.
                        recordAdapter.addData(t.rows)
                    }
                }
                // The empty view is set only when the list ends up with no groups after this
                // update.
                if (recordAdapter.data.size == 0){
                    recordAdapter.setEmptyView(R.layout.empty_layout)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The indicators stop, and a failed later page is asked for again on the next load-more.
                ListDisplayUtils.finishRefresh(mBinding.refreshLayout)
                if (pageNum > 1) pageNum--
            }

        })

    }

    private fun loadDeviceNames() {
        RequestClient.getInstance().bindDeviceNameList(BodyCardList(Preferences.getString("business_id")))
            .subscribe(object : ProgressSubscriber<List<TradeTypeCodeInfo>>(mActivity,true){
                override fun onNext(t: List<TradeTypeCodeInfo>) {
                    // An empty response keeps the earlier device list.
                    t.takeIf { it.isNotEmpty() }?.let {
                        devices = t
                    }
                }
            })
    }

    private fun loadTradeCodes(){
        RequestClient.getInstance().tradeCodeInfo.subscribe(object : ProgressSubscriber<List<TradeCodeInfo>>(mActivity, true){
            override fun onNext(t: List<TradeCodeInfo>) {
                tradeCodes = t
            }
        })
    }

    /**
     * Built on first tap with the lists held at that moment; reassigning tradeCodes or devices
     * later does not reach an existing dialog, so both load behind the loading dialog.
     */
    private val filterDialog by lazy {
        FilterDialog(
        this,
        tradeCodes,
        devices
    ){
        // A new filter restarts at page 1, so the result replaces the list, and the stored values
        // apply to every later refresh and load-more.
        startTime,endTime,mapSelect,deviceAliasName->
            pageNum = 1
            startDate = startTime
            endDate = endTime
            filterMap = mapSelect
            this.deviceName = deviceAliasName
           loadTransactions()
    }
    }
}

/*
 * Shows a paged, pull-to-refresh list of items from the pageList request and opens the
 * confirmation screen for the tapped one. Refresh resets pageNum to 1 and load-more increments it,
 * and both then call loadPageList. Its response replaces the adapter's list on page 1 and appends
 * to it otherwise, so pageNum must be set before each request. A short page marks the list as
 * exhausted, and an empty result shows the empty layout.
 */
package com.sytalix.axd.tabmain.terminalapplication

import android.view.View
import androidx.core.content.ContextCompat
import app.util.ListDisplayUtils
import app.util.StatusBarUtils
import app.binding.ActivityTerminalApplicationBinding
import app.adapter.terminal.TerminalApplicationAdapter
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyPageList
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.tabmain.terminalapplication.model.PageListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class TerminalApplicationActivity : MyBaseVBActivity<ActivityTerminalApplicationBinding>() {

    override fun createBinding(): ActivityTerminalApplicationBinding {
        return ActivityTerminalApplicationBinding.inflate(layoutInflater)
    }

    /**
     * One adapter instance serves the activity's whole lifetime; it is created on first use and
     * reused across every refresh and load-more.
     */
    private val adapter: TerminalApplicationAdapter by lazy { TerminalApplicationAdapter() }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, R.color.white))
        setTitleText("终端申请")
        loadPageList()
        mBinding.recyclerview.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tapped row's id is passed as productId to the confirmation screen, which
                // needs it to submit.
                val pageBean = adapter.getItem(position) as PageListBean
                TerminalApplicationSureActivity.start(this@TerminalApplicationActivity, pageBean.id)
            }

        })
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances to the next page before requesting it, because loadPageList reads
                // pageNum both for the request body and to choose between appending and replacing.
                pageNum = pageNum + 1
                loadPageList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadPageList()
            }

        })
    }

    private fun loadPageList() {
        RequestClient.getInstance().pageList(BodyPageList(pageNum.toString(), pageSize.toString()))
                .subscribe(object : ProgressSubscriber<CommonListBean<PageListBean>>(mActivity, true) {
                    override fun onNext(t: CommonListBean<PageListBean>) {
                        ListDisplayUtils.finishRefresh(mBinding.refreshLayout)
                        // fewer rows than a full page: nothing more to load
                        if (t.rows.size < pageSize) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }

                        // Page 1 replaces the list, so a refresh discards older rows, while later
                        // pages append. For example, with pageSize 10 and 25 rows in total, pages
                        // 1 and 2 each add 10 rows, and page 3 adds 5 and stops load-more.
                        if (pageNum == 1)
                            adapter.setList(t.rows)
                        else
                            adapter.addData(t.rows)

                        if (adapter.data.size == 0)
                            adapter.setEmptyView(R.layout.empty_layout)
                    }
                })
    }

}

package com.sytalix.axd.tabmain.terminalapplication

import android.view.View
import androidx.core.content.ContextCompat
import app.util.ListDisplayUtils
import app.client.core.common.util.StatusBarUtils
import app.client.core.databinding.ActivityTerminalApplicationBinding
import app.adapter.terminal.TerminalApplicationAdapter
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyPageList
import com.sytalix.axd.common.model.CommonListBean
import com.sytalix.axd.tabmain.terminalapplication.model.PageListBean
import h.e.a.b.a.f_2
import h.e.a.b.a.b0.g_2
import h.v.a.b.b.j_2
import h.v.a.b.f.e_2

/**
 * Pages through the terminal application list. Tapping a row opens the confirmation screen with
 * that row's id.
 */
class TerminalApplicationActivity : MyBaseVBActivity<ActivityTerminalApplicationBinding>() {

    override fun inflateBinding(): ActivityTerminalApplicationBinding {
        return ActivityTerminalApplicationBinding.inflate(layoutInflater)
    }

    private val adapter: TerminalApplicationAdapter by lazy { TerminalApplicationAdapter() }

    override fun initViews() {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, R.color.white))
        setTitleText("终端申请")
        loadPageList()
        mBinding.recyclerview.adapter = adapter
        // Each clicked item is cast to PageListBean, so every entry in the adapter must be of that
        // type.
        adapter.h(object : g_2 {
            override fun a(adapter: f_2<*, *>, view: View, i: Int) {
                val i = adapter.l0(i)
                val pageBean = i as PageListBean
                TerminalApplicationSureActivity.start(this@TerminalApplicationActivity, pageBean.id)
            }

        })
        mBinding.refreshLayout.F(object : e_2 {
            override fun g(refreshLayout: j_2) {
                // Loading more bumps the page number before the request, so the request asks for
                // the next page.
                pageNum = pageNum + 1
                loadPageList()
            }

            override fun m(refreshLayout: j_2) {
                // Refresh restarts paging from page 1.
                pageNum = 1
                loadPageList()
            }

        })
    }

    private fun loadPageList() {
        val requestClient = RequestClient.getInstance()
        requestClient.pageList(BodyPageList(pageNum.toString(), pageSize.toString()))
                .a(object : ProgressSubscriber<CommonListBean<PageListBean>>(mActivity, true) {
                    override fun onNext(t: CommonListBean<PageListBean>) {
                        ListDisplayUtils.stopRefreshing(mBinding.refreshLayout)
                        // fewer rows than a full page: nothing more to load
                        if (t.rows.size < pageSize) {
                            mBinding.refreshLayout.t()
                        }

                        // Page 1 takes a different adapter call from the later pages.
                        if (pageNum == 1)
                            adapter.w1(t.rows)
                        else
                            adapter.y(t.rows)

                        // This checks all adapter data, not just this response, so an empty later
                        // page does not bring up the empty layout.
                        if (adapter.data.size == 0)
                            adapter.h1(R.layout.empty_layout)
                    }
                })
    }

}

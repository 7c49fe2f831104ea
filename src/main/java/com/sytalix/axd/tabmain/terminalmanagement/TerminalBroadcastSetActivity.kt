/*
 * Shows the store's broadcast entries in a list that only refreshes and never pages. loadList()
 * reads the entries for the saved business_id and replaces the adapter's list. A switch tap sends
 * the opposite state for the entry's targetNo and, once the server accepts it, calls loadList()
 * again. As a result, the switches show what the server returned, not a local change.
 */
package com.sytalix.axd.tabmain.terminalmanagement

import app.binding.ActivityTerminalApplicationBinding
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyBroadCastBind
import com.sytalix.axd.common.model.BodyBroadCastSetCard
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.tabmain.terminalmanagement.model.BrocastListBean
import terminal.manage.adapter.BroadcastSetAdapter

/**
 * 播报设置: the store's terminals that can announce its collections, each with its switch; a tap
 * turns it over on the server and the list is loaded again.
 */
class TerminalBroadcastSetActivity : MyBaseVBActivity<ActivityTerminalApplicationBinding>() {

    private val adapter = BroadcastSetAdapter()

    override fun createBinding() = ActivityTerminalApplicationBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("播报设置")
        // Load-more is off because the whole list comes back in one call.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener { loadList() }
        mBinding.recyclerview.adapter = adapter
        adapter.setOnSwitchClick(object : BroadcastSetAdapter.OnSwitchClickListener {
            override fun onSwitch(item: BrocastListBean) {
                // Only "1" turns to "0"; any other value, null included, is sent as "1".
                val state = if (item.state == "1") "0" else "1"
                // A null targetNo is sent as an empty string.
                RequestClient.getInstance().voiceBindCode(BodyBroadCastBind(Preferences.getString("business_id"), item.targetNo ?: "", state))
                    .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                        // The list is read again instead of flipping item.state here.
                        override fun onNext(t: Any) = loadList()
                    })
            }
        })
        loadList()
    }

    private fun loadList() {
        RequestClient.getInstance().voiceBindCodeList(BodyBroadCastSetCard(Preferences.getString("business_id")))
            .subscribe(object : ProgressSubscriber<List<BrocastListBean>>(mActivity, false) {
                override fun onNext(t: List<BrocastListBean>) {
                    // finishRefresh is called only on success.
                    mBinding.refreshLayout.finishRefresh()
                    adapter.setList(t)
                }
            })
    }
}

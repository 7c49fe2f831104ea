/*
 * Lists the terminals bound to the store and leads either to a terminal's detail or to binding a
 * new one. The list is fetched in onResume, not in initView, so coming back from the detail or
 * bind screen shows the server's current list. The add button opens a dialog whose confirm closes
 * it and opens TerminalBindActivity.
 */
package com.sytalix.axd.tabmain.terminalmanagement

import app.binding.TerminalManageBinding
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCardList
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.tabmain.terminalbind.TerminalBindActivity
import com.sytalix.axd.tabmain.terminalmanagement.model.DeviceListBean
import terminal.manage.adapter.TerminalAdapter
import terminal.manage.dialog.TerminalAddDialog

/**
 * 终端管理: the terminals bound to the current store, loaded again each time the screen shows. A
 * row opens its detail; "添加终端" leads to binding one.
 */
class TerminalManageActivity : MyBaseVBActivity<TerminalManageBinding>() {

    private val adapter = TerminalAdapter()

    /**
     * Built on first show; the lambda can name addDialog itself because it only runs after the
     * lazy value exists.
     */
    private val addDialog: TerminalAddDialog by lazy {
        TerminalAddDialog(this) {
            addDialog.dismiss()
            openActivity(TerminalBindActivity::class.java)
        }
    }

    override fun createBinding() = TerminalManageBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("终端管理")
        mBinding.recyclerView.adapter = adapter
        // The tapped DeviceListBean is passed whole to the detail screen.
        adapter.setOnItemClickListener { _, _, position -> TerminalManageDetailActivity.start(this, adapter.getItem(position)) }
        mBinding.stvAddTerminal.setOnClickListener { addDialog.show() }
    }

    override fun onResume() {
        super.onResume()
        RequestClient.getInstance().deviceList(BodyCardList(Preferences.getString("business_id")))
            .subscribe(object : ProgressSubscriber<List<DeviceListBean>>(mActivity, false) {
                override fun onNext(t: List<DeviceListBean>) {
                    adapter.setList(t)
                    // The empty layout is set only when the list comes back empty.
                    if (t.isEmpty()) adapter.setEmptyView(R.layout.empty_layout)
                }
            })
    }
}

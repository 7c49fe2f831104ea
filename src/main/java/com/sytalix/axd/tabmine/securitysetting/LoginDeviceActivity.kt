/*
 * Shows the devices the current account has logged in on. initView attaches the adapter to the
 * list and then requests the list once, sending the stored user id together with this device's id.
 * The response fills the adapter.
 */
package com.sytalix.axd.tabmine.securitysetting

import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyEquipment
import com.sytalix.axd.tabmine.securitysetting.model.EquipmentBean
import app.main.core.tabmine.security.adapter.EquipmentAdapter
import app.binding.ActivityLoginDeviceBinding
import app.core.AppData
import app.base.util.DeviceInfo

class LoginDeviceActivity : MyBaseVBActivity<ActivityLoginDeviceBinding>() {
    override fun createBinding(): ActivityLoginDeviceBinding = ActivityLoginDeviceBinding.inflate(layoutInflater)
    /**
     * Created lazily on first access, which is the assignment in initView, so the same instance
     * later receives the server list.
     */
    private val adapter: EquipmentAdapter by lazy { EquipmentAdapter() }

    override fun initView() {
        setTitleText("登录设备管理")
        mBinding.recyclerView.adapter = adapter
        loadEquipmentList()
    }

    private fun loadEquipmentList() {
        RequestClient.getInstance().getLogonEquipmentList(BodyEquipment(AppData.getInstance().getUser().userId, DeviceInfo.getDeviceId(mActivity))).subscribe(object :
            ProgressSubscriber<List<EquipmentBean>>(mActivity) {
            override fun onNext(t: List<EquipmentBean>) {
                adapter.setList(t)
                // An empty response still replaces any earlier rows, and then the empty-state
                // layout is set.
                if (t.isEmpty()) {
                    adapter.setEmptyView(R.layout.empty_layout)
                }
            }
        })
    }
}

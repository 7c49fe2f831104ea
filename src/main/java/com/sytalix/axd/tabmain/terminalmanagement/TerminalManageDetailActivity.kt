/*
 * Shows one bound terminal and lets it be renamed, have its broadcast set, or be changed for
 * another. The device travels as a fastjson string: start() serializes it into the "device" extra,
 * and initView() parses it back before filling the views. A rename updates the server first, then
 * the local copy and the label. The screen subscribes to EventBus in initView, unsubscribes in
 * onDestroy, and closes when an ACTION_REFRESH_TERMINAL message arrives.
 */
package com.sytalix.axd.tabmain.terminalmanagement

import android.content.Context
import android.content.Intent
import app.binding.TerminalManageDetailBinding
import app.core.ActionNames
import app.util.ImageLoader
import com.alibaba.fastjson.JSON
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyUpdateCode
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmain.terminalbind.TerminalBindActivity
import com.sytalix.axd.tabmain.terminalmanagement.model.DeviceListBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import terminal.manage.dialog.TerminalEditDialog

/**
 * One terminal of the store: rename it, set its broadcast, or change it for another terminal
 * (the screen closes once the change is done).
 */
class TerminalManageDetailActivity : MyBaseVBActivity<TerminalManageDetailBinding>() {

    companion object {
        fun start(context: Context, device: DeviceListBean) {
            // This entry point fills the "device" extra that initView() reads.
            context.startActivity(Intent(context, TerminalManageDetailActivity::class.java).putExtra("device", JSON.toJSONString(device)))
        }
    }

    /**
     * Set in initView() from the extra; rename() keeps its alias name in step with the label.
     */
    private lateinit var device: DeviceListBean

    override fun createBinding() = TerminalManageDetailBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("终端详情")
        // Registered here and unregistered in onDestroy, so each create is paired with one
        // unregister.
        EventBus.getDefault().register(this)
        device = JSON.parseObject(intent.getStringExtra("device"), DeviceListBean::class.java)
        ImageLoader.load(device.deviceImg, R.mipmap.icon_terminal_default, mBinding.ivTerminalDetail)
        mBinding.tvTerminalName.text = device.deviceTypeName
        mBinding.tvTerminalDetailName.text = device.deviceAliasName
        mBinding.tvTerminalDetailDeviceNum.text = device.deviceNum
        mBinding.tvTerminalDetailStoreName.text = device.businessName
        mBinding.tvTerminalDetailTime.text = device.createTime
        mBinding.terminalEditIcon.setOnClickListener { rename() }
        mBinding.broadcastSetLayout.setOnClickListener { openActivity(TerminalBroadcastSetActivity::class.java) }
        // The device number goes to TerminalBindActivity as "deviceNum"; this screen stays open
        // until the refresh event arrives.
        mBinding.changeTerminalView.setOnClickListener {
            startActivity(Intent(this, TerminalBindActivity::class.java).putExtra("deviceNum", device.deviceNum))
        }
    }

    private fun rename() {
        // Declared before it is built so the callback can dismiss the dialog that called it; the
        // callback runs only after the assignment.
        lateinit var dialog: TerminalEditDialog
        dialog = TerminalEditDialog(this, device.deviceAliasName ?: "") { name ->
            RequestClient.getInstance().updateBindDeviceName(BodyUpdateCode(device.deviceNum ?: "", name))
                .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                    override fun onNext(t: Any) {
                        // The local copy is updated as well, so a later rename opens with the new
                        // name.
                        device.deviceAliasName = name
                        mBinding.tvTerminalDetailName.text = name
                        // The dialog is closed only here, after the server accepts the name.
                        dialog.dismiss()
                    }
                })
        }
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        // Other message types are ignored.
        if (message.type == ActionNames.ACTION_REFRESH_TERMINAL) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

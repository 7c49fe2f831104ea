/*
 * Confirmation screen that shows a scanned terminal and, depending on isBind, either activates it
 * under a name the user types or swaps it in for an older terminal. start packs everything into
 * extras. initView reads them, sets the title, button text and input visibility, and wires the
 * confirm button. The button calls activateTerminal or changeTerminalDevice. Each sends the stored
 * business_id with the scanned code and finishes the screen on success.
 */
package com.sytalix.axd.tabmain.terminalbind

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.binding.ActivityTerminalBindSureBinding
import app.core.ActionNames
import app.util.ImageLoader
import app.util.showContextToastText
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyActivate
import com.sytalix.axd.common.model.BodyTerminalChange
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.common.util.Preferences
import org.greenrobot.eventbus.EventBus

class TerminalBindSureActivity : MyBaseVBActivity<ActivityTerminalBindSureBinding>() {

    companion object {
        /**
         * Each value is stored under its parameter name, and initView and the request methods read
         * it back by the same key. isBind true means bind; false means change, which needs oldSn.
         */
        fun start(
            context: Context,
            result: String?,
            deviceNum: String?,
            deviceTypeName: String?,
            imgUrl: String?,
            isBind: Boolean,
            oldSn: String?
        ) {
            val intent = Intent()
            intent.putExtra("result", result)
            intent.putExtra("deviceNum", deviceNum)
            intent.putExtra("deviceTypeName", deviceTypeName)
            intent.putExtra("imgUrl", imgUrl)
            intent.putExtra("isBind", isBind)
            intent.putExtra("oldSn", oldSn)
            intent.setClass(context, TerminalBindSureActivity::class.java)
            context.startActivity(intent)
        }
    }


    private var terminalCode = ""
    /**
     * Copied from the isBind extra in initView. Because the default is false, a launch without
     * that extra opens in change mode.
     */
    private var bindMode = false


    private fun activateTerminal() {
        // The request carries the business id from Preferences (empty if unset), the scanned code
        // from "result" and the name typed into setTerminalCode.
        RequestClient.getInstance().activate(
            BodyActivate(
                Preferences.getString("business_id", ""),
                intent.getStringExtra("result") ?: "",
                mBinding.setTerminalCode.text.toString()
            )
        ).subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
            override fun onNext(t: Any) {
                // On success it shows a toast and finishes. Unlike the change path, it posts no
                // refresh event.
                this@TerminalBindSureActivity.showContextToastText("终端绑定成功")
                finish()
            }
        })
    }

    private fun changeTerminalDevice() {
        // The one-argument Preferences.getString can return null, hence the fallback to "". An
        // absent oldSn extra also becomes "".
        RequestClient.getInstance().changeTerminal(
            BodyTerminalChange(
                Preferences.getString(
                    "business_id"
                ) ?: "",
                intent.getStringExtra("result") ?: "",
                intent.getStringExtra("oldSn") ?: ""
            )
        ).subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: Any) {
                this@TerminalBindSureActivity.showContextToastText("更换终端成功")
                // Subscribers listening for ACTION_REFRESH_TERMINAL are notified before the screen
                // finishes, so they can reload the terminal list.
                EventBus.getDefault().post(
                    EventMessage(
                        ActionNames.ACTION_REFRESH_TERMINAL,
                        ""
                    )
                )
                finish()
            }
        })
    }

    override fun initView() {

        bindMode = intent.getBooleanExtra("isBind", false)
        if (bindMode) {
            mBinding.stvTerminalSure.text = "确定"
            // In bind mode the name input is shown and required. In change mode it is hidden and
            // its text is never sent.
            mBinding.setTerminalCode.visibility = View.VISIBLE
            setTitleText("终端绑定")
        } else {
            mBinding.stvTerminalSure.text = "确定更换"
            mBinding.setTerminalCode.visibility = View.GONE
            setTitleText("更换终端")
        }
        mBinding.tvTerminalName.text = intent.getStringExtra("deviceTypeName")
        // Shows the deviceNum returned by the server lookup, not the scanned "result" string.
        mBinding.tvTerminalCode.text = intent.getStringExtra("deviceNum")
        ImageLoader.load(intent.getStringExtra("imgUrl"), mBinding.ivTerminal)
        mBinding.stvTerminalSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (bindMode) {
                    // An empty name stops the bind with a toast. A name of only spaces still
                    // passes, because only the length is checked.
                    if (TextUtils.isEmpty(mBinding.setTerminalCode.text)) {
                        this@TerminalBindSureActivity.showContextToastText("请输入设备名称")
                        return
                    }
                    activateTerminal()
                } else {
                    changeTerminalDevice()
                }
            }

        })
    }

    override fun createBinding(): ActivityTerminalBindSureBinding = ActivityTerminalBindSureBinding.inflate(layoutInflater)
}

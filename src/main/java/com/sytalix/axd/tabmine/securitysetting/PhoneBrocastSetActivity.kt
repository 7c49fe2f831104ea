/*
 * Shows and edits the phone voice-broadcast setting. loadVoiceSettings runs at the end of
 * initView: it fills voiceEnabled, voiceNotifyFlag and voiceTradeType from the server and sets the
 * switch, the llOpen panel and the two trade-type images to match. After that, each tap on the
 * switch or on a trade-type image updates the screen and these shared fields, then sends both
 * strings through pushVoiceConfig. Opening the store screen first passes the real-name check and
 * then the stored-business-id check.
 */
package com.sytalix.axd.tabmine.securitysetting

import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyUpdateConfig
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity
import com.sytalix.axd.tabmine.securitysetting.model.PhoneBrocastSetBean
import app.binding.ActivityPhoneBrocastSetBinding
import app.core.AppData
import app.util.ConfirmDialog
import app.util.showToastText
import com.sytalix.axd.common.util.Preferences

/**
 * 手机播报（语音播报）设置
 */
class PhoneBrocastSetActivity : MyBaseVBActivity<ActivityPhoneBrocastSetBinding>() {

    /**
     * Tracks whether broadcasting is shown as on; the switch listener reads it to decide which way
     * to flip the state.
     */
    private var voiceEnabled = false
    /**
     * Empty until the load returns. After that it holds the server value, or "0"/"1" once the user
     * flips the switch.
     */
    private var voiceNotifyFlag = ""
    /**
     * Empty until the load returns, and sent as is by any push made before then; taps on the
     * trade-type images set it to "1" or "2".
     */
    private var voiceTradeType = ""

    /**
     * Returns true, and shows a toast, when business_id is null or empty, so the caller stops.
     */
    private fun isBusinessIdMissing(): Boolean {
        val businessId = Preferences.getString("business_id")
        return if (businessId.isNullOrEmpty()) {
            showToastText("请先完成开通收款，认证商户！")
            true
        } else false
    }

    /**
     * 检查实名认证状态，未认证或需处理时弹窗跳转
     */
    private fun handleRealNameStatus(): Boolean {
        // Returns true when a dialog was shown, so the caller stops. Any status other than 0, 2 or
        // 3 returns false and shows nothing.
        val user = AppData.getInstance().getUser()
        val dialog = ConfirmDialog(mActivity)
        when (user.status) {
            2 -> {
                dialog.showConfirm("实名认证资料已上传，审核中", "确定", "取消") {}
                return true
            }
            // Statuses 3 and 0 share one dialog and differ only in the message; confirming it
            // opens identity authentication.
            3, 0 -> {
                dialog.showConfirm(
                    if (user.status == 3) "实名认证审核失败，请重新上传资料"
                    else "您还未实名认证，请前往认证",
                    "前往完善", "暂不开通"
                ) {
                    openActivity(IdentityAuthenticationActivity::class.java)
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Reads the switch and panel through findViewById and the trade-type images through mBinding.
     */
    private fun loadVoiceSettings() {
        RequestClient.getInstance().userConfigInfo()
            .subscribe(object : ProgressSubscriber<PhoneBrocastSetBean>(mActivity) {
                override fun onNext(settings: PhoneBrocastSetBean) {
                    // Any value other than exactly "0", including an empty string, counts as
                    // enabled.
                    voiceEnabled = "0" != settings.voiceNotifyFlag
                    if (voiceEnabled) {
                        findViewById<Switch>(R.id.sw).isChecked = true
                        findViewById<LinearLayout>(R.id.llOpen).visibility = View.VISIBLE
                    } else {
                        findViewById<Switch>(R.id.sw).isChecked = false
                        findViewById<LinearLayout>(R.id.llOpen).visibility = View.GONE
                    }
                    // The !! throws if the response leaves either field null.
                    voiceNotifyFlag = settings.voiceNotifyFlag!!
                    voiceTradeType = settings.voiceTradeType!!

                    // A trade type other than "1" or "2" leaves both images as they were.
                    if (settings.voiceTradeType == "2") {
                        mBinding.tradeTypeTwoCheck.setImageResource(R.drawable.check_selecter)
                        mBinding.tradeTypeOneCheck.setImageResource(R.drawable.check_normal)
                    } else if (settings.voiceTradeType == "1") {
                        mBinding.tradeTypeTwoCheck.setImageResource(R.drawable.check_normal)
                        mBinding.tradeTypeOneCheck.setImageResource(R.drawable.check_selecter)
                    }
                }
            })
    }

    /**
     * Sends the stored business_id with both values and ignores the result. The screen has already
     * changed, and nothing here reverts it on failure.
     */
    private fun pushVoiceConfig(voiceFlag: String, voiceType: String) {
        RequestClient.getInstance()
            .updateConfig(BodyUpdateConfig(Preferences.getString("business_id"), voiceFlag, voiceType))
            .subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
                override fun onNext(obj: Any) {}
            })
    }

    override fun createBinding(): ActivityPhoneBrocastSetBinding = ActivityPhoneBrocastSetBinding.inflate(layoutInflater)

    override fun initView() {

        setTitleText("手机播报设置")
        val binding = mBinding
        
        // 进入门店设置
        binding.storeSetLayout.setOnClickListener {
            // The real-name check runs first, so a user who fails both checks only sees the
            // dialog.
            if (handleRealNameStatus()) return@setOnClickListener
            if (isBusinessIdMissing()) return@setOnClickListener
            openActivity(PhoneBrocastStoreSetActivity::class.java)
        }

        // 语音播报开关
        binding.voiceSwitch.setOnClickListener {
            // The flip follows the cached voiceEnabled, not the switch's own state. For example,
            // true hides the panel, sets the flag to "0", and leaves voiceEnabled false.
            if (voiceEnabled) {
                binding.llOpen.visibility = View.GONE
                voiceNotifyFlag = "0"
            } else {
                binding.llOpen.visibility = View.VISIBLE
                voiceNotifyFlag = "1"
            }
            voiceEnabled = !voiceEnabled
            // The cached trade type goes along unchanged.
            pushVoiceConfig(voiceNotifyFlag, voiceTradeType)
        }

        // 交易类型 "2"
        binding.tradeTypeTwoCheck.setOnClickListener {
            // Tapping the already-selected type sends the same value again.
            binding.tradeTypeTwoCheck.setImageResource(R.drawable.check_selecter)
            binding.tradeTypeOneCheck.setImageResource(R.drawable.check_normal)
            voiceTradeType = "2"
            pushVoiceConfig(voiceNotifyFlag, voiceTradeType)
        }

        // 交易类型 "1"
        binding.tradeTypeOneCheck.setOnClickListener {
            binding.tradeTypeTwoCheck.setImageResource(R.drawable.check_normal)
            binding.tradeTypeOneCheck.setImageResource(R.drawable.check_selecter)
            voiceTradeType = "1"
            pushVoiceConfig(voiceNotifyFlag, voiceTradeType)
        }

        // Listeners are attached before this load finishes, so early taps work on the empty
        // initial fields.
        loadVoiceSettings()
    }
}

/*
 * Shows the store-level voice-broadcast switch. initView shows the stored business name and loads
 * the store detail using business_key. When the response arrives, the switch is set and only then
 * given a change listener, and the listener sends each toggle to updateMerchConfig under
 * business_id.
 */
package com.sytalix.axd.tabmine.securitysetting

import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyDeleteMessage
import com.sytalix.axd.common.model.BodyUpdateMerchConfig
import com.sytalix.axd.tabmain.debitcard.model.DebitCardBean
import app.binding.ActivityPhoneBrocastStoreSetBinding
import com.sytalix.axd.common.util.Preferences

/**
 * 手机播报-门店设置
 */
class PhoneBrocastStoreSetActivity : MyBaseVBActivity<ActivityPhoneBrocastStoreSetBinding>() {

    /**
     * Holds the loaded server value, then "1" or "0" after each toggle.
     */
    private var voiceNotifyFlag = ""
    private var voiceEnabled = true

    private fun loadStoreSettings() {
        RequestClient.getInstance()
            .selectBusinessAssistDetail(BodyDeleteMessage(Preferences.getString("business_key", "")))
            .subscribe(object : ProgressSubscriber<DebitCardBean>(mActivity, false) {
                override fun onNext(detail: DebitCardBean) {
                    // The !! throws if the value is null. The switch is checked only for exactly
                    // "1".
                    voiceNotifyFlag = detail.voiceNotifyFlag!!
                    mBinding.swStore.isChecked = voiceNotifyFlag == "1"
                    // Installed once the loaded state shows, so only later changes send "1" for checked and "0" otherwise.
                    mBinding.swStore.setOnCheckedChangeListener { _, checked ->
                        voiceNotifyFlag = if (checked) "1" else "0"
                        // Each toggle is sent at once, and nothing here reverts the switch if the
                        // update fails.
                        pushMerchConfig(voiceNotifyFlag)
                    }
                }

                // On failure the listener is never installed, so toggling the switch sends
                // nothing.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * The parameter shadows the field of the same name; the parameter's value is the one sent.
     */
    private fun pushMerchConfig(voiceNotifyFlag: String) {
        RequestClient.getInstance()
            .updateMerchConfig(BodyUpdateMerchConfig(Preferences.getString("business_id", ""), voiceNotifyFlag))
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(obj: Any) {}
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun createBinding(): ActivityPhoneBrocastStoreSetBinding = ActivityPhoneBrocastStoreSetBinding.inflate(layoutInflater)

    override fun initView() {

        setTitleText("手机播报设置")
        // Reads the name straight from preferences instead of from the loaded detail.
        mBinding.tvStore.text = Preferences.getString("business_name")
        loadStoreSettings()
    }
}

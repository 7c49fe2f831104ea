/*
 * Changes the account's phone number. The code button calls modifyMobile with a BodySendCode for
 * the typed new number. The update button sends the number, ID card number and code in a
 * BodyModifyMobile. On success the saved user gets the new mobile, so screens that read AppData
 * see it without a new fetch.
 */
package com.sytalix.axd.tabmine.securitysetting

import app.binding.ModifyPhoneBinding
import app.core.AppData
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyModifyMobile
import com.sytalix.axd.common.model.BodySendCode

/**
 * Changes the bound phone: an SMS code sent to the new number, then the number, the holder's ID
 * card number and the code.
 */
class ModifyPhoneActivity : MyBaseVBActivity<ModifyPhoneBinding>() {

    override fun createBinding(): ModifyPhoneBinding = ModifyPhoneBinding.inflate(layoutInflater)

    override fun initView() {
        // The clear buttons only empty their own fields.
        mBinding.ivForgetClear.setOnClickListener { mBinding.setForgetPhone.setText("") }
        mBinding.ivForgetClearIdCard.setOnClickListener { mBinding.setForgetIdCard.setText("") }
        mBinding.getPhoneCodeButton.setOnClickListener {
            if (getText(mBinding.setForgetPhone).isEmpty()) return@setOnClickListener showToast("请输入新手机号")
            // The code goes to the number typed as the new one.
            RequestClient.getInstance().modifyMobile(BodySendCode(getText(mBinding.setForgetPhone)))
                .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                    override fun onNext(t: Any) = showToast("发送成功")
                })
        }
        mBinding.btnUpdatePhone.setOnClickListener {
            val phone = getText(mBinding.setForgetPhone)
            val idCard = getText(mBinding.setForgetIdCard)
            val code = getText(mBinding.setForgetCode)
            // All three fields must be non-empty; no format is checked here.
            if (phone.isEmpty() || idCard.isEmpty() || code.isEmpty()) {
                return@setOnClickListener showToast("请填写手机号、身份证号和验证码")
            }
            RequestClient.getInstance().modifyMobile(BodyModifyMobile(phone, idCard, code))
                .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                    override fun onNext(t: Any) {
                        val user = AppData.getInstance().user
                        // Only the mobile is changed on the cached user before it is saved.
                        user.mobile = phone
                        AppData.getInstance().saveUser(user)
                        showToast("修改成功")
                        finish()
                    }
                })
        }
    }
}

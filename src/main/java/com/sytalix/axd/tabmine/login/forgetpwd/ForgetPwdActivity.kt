/*
 * Resets the password in two steps on one screen. The code button sends an SMS code to the typed
 * phone. The reset button checks the phone, code and new password, sends all three to getPassword,
 * and closes the screen once that succeeds.
 */
package com.sytalix.axd.tabmine.login.forgetpwd

import app.binding.ActivityForgetPwdBinding
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyGetPassword
import com.sytalix.axd.common.model.BodySendCode

/**
 * Forgot password: an SMS code to the phone, then a new password with the code; back to login.
 */
class ForgetPwdActivity : MyBaseVBActivity<ActivityForgetPwdBinding>() {

    override fun createBinding(): ActivityForgetPwdBinding = ActivityForgetPwdBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("忘记密码")
        mBinding.getPhoneCodeBtn.setOnClickListener {
            // Only emptiness is checked before the code is sent.
            if (getText(mBinding.setForgetPhone).isEmpty()) return@setOnClickListener showToast("手机号不能为空")
            RequestClient.getInstance().smsSendCode(BodySendCode(getText(mBinding.setForgetPhone)))
                .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                    override fun onNext(t: Any) = showToast("发送成功")
                })
        }
        mBinding.btnForget.setOnClickListener {
            val password = getText(mBinding.setForgetPwd)
            // The checks run in order, and the first one that fails shows its toast.
            when {
                getText(mBinding.setForgetPhone).isEmpty() -> showToast("手机号不能为空")
                getText(mBinding.setForgetCode).isEmpty() -> showToast("验证码不能为空")
                // The password must be eight or more letters and digits, not all digits and not
                // all letters. "abcd1234" passes; "12345678" and "abcdefgh" fail; "abc123" is too
                // short; "abcd_1234" fails on the underscore.
                !Regex("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,}\$").matches(password) -> showToast("密码必须包含字母、数字且不能少于8位")
                else -> RequestClient.getInstance()
                    .getPassword(BodyGetPassword(getText(mBinding.setForgetPhone), getText(mBinding.setForgetCode), password))
                    .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                        override fun onNext(t: Any) {
                            showToast("密码重置成功，请重新登录")
                            // Closes this screen after the toast asks the user to log in again.
                            finish()
                        }
                    })
            }
        }
    }
}

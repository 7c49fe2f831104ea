/*
 * Verifies a bank card for the signed-in user. The scan button first asks the server for a sign
 * and nonce for a fresh userId, then hands them to IdentityAuthHandler, which leads to
 * startOcrWithSign(). That method logs into the OCR SDK with those values and, on success, opens
 * the bank-card scan, whose number fills the card field. Submit checks that the card and phone
 * fields are not empty, sends both to creditCardAuth, and closes on success.
 */
package com.sytalix.axd.tabmine.IdentityAuthentication

import android.os.Bundle
import android.os.Parcelable
import app.binding.ActivityBankIdentityAuthenticationBinding
import app.core.AppData
import app.identity.handler.IdentityAuthHandler
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCreditCard
import com.sytalix.axd.common.model.BodyGetSign
import com.sytalix.axd.tabmine.IdentityAuthentication.model.RealNameBean
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK
import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXBankCardResult

/**
 * 银行卡认证: the card number, typed or read by the OCR SDK, and the bank's phone number are checked
 * by the server against the user's real name (creditCardAuth).
 */
class BankIdentityAuthenticationActivity : MyBaseVBActivity<ActivityBankIdentityAuthenticationBinding>() {

    /**
     * Gets the sign and nonce, then calls back into this screen to start the OCR.
     */
    private val ocrHandler = IdentityAuthHandler(this)
    /**
     * Kept in a field so startOcrWithSign() sends the same userId the sign was requested for.
     */
    private var userId = ""

    override fun createBinding() = ActivityBankIdentityAuthenticationBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("银行卡认证")
        // Prefilled with the saved user's mobile; with no user or no mobile the field is left
        // empty.
        mBinding.etMobile.setText(AppData.getInstance().user?.mobile)
        mBinding.btnScan.setOnClickListener {
            // A new id on each tap, e.g. "userId_" followed by the current milliseconds, so each
            // scan asks for its own sign.
            userId = "userId_" + System.currentTimeMillis()
            RequestClient.getInstance().getSign(BodyGetSign(userId, "NONCE"))
                .subscribe(object : ProgressSubscriber<RealNameBean>(mActivity) {
                    override fun onNext(signBean: RealNameBean) {
                        ocrHandler.sendSuccess(IdentityAuthHandler.MODE_OCR, signBean.sign, signBean.nonce, "", "")
                    }
                })
        }
        mBinding.btnSubmit.setOnClickListener {
            when {
                // Checked in order, the card first and then the phone; only emptiness is checked
                // here.
                getText(mBinding.etBankCard).isEmpty() -> showToast("请输入银行卡号")
                getText(mBinding.etMobile).isEmpty() -> showToast("请输入银行预留手机号")
                else -> RequestClient.getInstance().creditCardAuth(BodyCreditCard(getText(mBinding.etBankCard), getText(mBinding.etMobile)))
                    .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                        override fun onNext(t: Any) {
                            showToast("银行卡认证成功")
                            finish()
                        }
                    })
            }
        }
    }

    /** Reads the card by the OCR SDK once the server has signed the run (IdentityAuthHandler). */
    fun startOcrWithSign(sign: String?, nonce: String?) {
        // The order id is "axd" plus the current milliseconds; the nonce, userId and sign must
        // match the ones the server signed.
        val bundle = Bundle().apply {
            putSerializable("inputData", WbCloudOcrSDK.InputData("axd" + System.currentTimeMillis(), "YOUR_WBCLOUD_APP_ID", "1.0.0", nonce, userId, sign))
        }
        WbCloudOcrSDK.getInstance().init(this, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide, bundle, object : WbCloudOcrSDK.OcrLoginListener {
            override fun onLoginSuccess() {
                WbCloudOcrSDK.getInstance().startActivityForOcr(this@BankIdentityAuthenticationActivity, object : WbCloudOcrSDK.IDCardScanResultListener {
                    override fun onFinish(errorCode: String?, errorMsg: String?, result: Parcelable?) {
                        // Any result that is not a bank card result, null included, shows the
                        // toast; errorCode is not looked at.
                        if (result is EXBankCardResult) mBinding.etBankCard.setText(result.bankcardNo) else showToast("请识别正确的银行卡照片")
                    }
                })
            }

            // The SDK's own error message is shown.
            override fun onLoginFailed(errorCode: String?, errorMsg: String?) = showToast(errorMsg)
        })
    }
}

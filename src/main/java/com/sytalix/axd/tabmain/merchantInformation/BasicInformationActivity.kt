package com.sytalix.axd.tabmain.merchantInformation

import app.binding.BasicInformationBinding
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyDeleteMessage
import com.sytalix.axd.tabmain.debitcard.model.DebitCardBean
import app.support.core.storage.Preferences

class BasicInformationActivity : MyBaseVBActivity<BasicInformationBinding>() {

    override fun inflateBinding(): BasicInformationBinding {
        return BasicInformationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitleText("基本信息")
        loadBusinessDetail()
    }

    private fun loadBusinessDetail() {
        // The key defaults to an empty string, so the request is still sent when no business_key
        // has been stored.
        RequestClient.getInstance()
            .selectBusinessAssistDetail(BodyDeleteMessage(Preferences.getString("business_key", "")))
            .a(object : ProgressSubscriber<DebitCardBean>(this@BasicInformationActivity.mActivity, false) {
                // Error handling is left entirely to ProgressSubscriber.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                // Each null field is shown as "--" rather than left empty. All eight labels are
                // set on every response.
                override fun onNext(t: DebitCardBean) {
                    getBinding().tvBasicInfoBusinessCode.text = t.businessId ?: "--"
                    getBinding().tvBasicInfoBusinessName.text = t.businessName ?: "--"
                    getBinding().tvBasicInfoBusinessType.text = t.typeCodeName ?: "--"
                    getBinding().tvBasicInfoJYLM.text = t.mccCodeName ?: "--"
                    getBinding().tvBasicInfoStoreName.text = t.customerName ?: "--"
                    getBinding().tvBasicInfoPhone.text = t.phone ?: "--"
                    getBinding().tvBasicInfoAddress.text = t.region ?: "--"
                    getBinding().tvBasicInfoAddressDetail.text = t.detailAddress ?: "--"
                }
            })
    }
}

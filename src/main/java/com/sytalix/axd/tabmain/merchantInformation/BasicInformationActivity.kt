/*
 * Shows a merchant's basic details, fetched once when the view is set up. The saved "business_key"
 * preference, or an empty string when none is stored, is sent as the request body. The returned
 * record fills eight text views. Errors are passed straight to ProgressSubscriber's own handling,
 * so this screen adds nothing on failure.
 */
package com.sytalix.axd.tabmain.merchantInformation

import app.binding.BasicInformationBinding
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyDeleteMessage
import com.sytalix.axd.tabmain.debitcard.model.DebitCardBean
import com.sytalix.axd.common.util.Preferences

class BasicInformationActivity : MyBaseVBActivity<BasicInformationBinding>() {

    override fun createBinding(): BasicInformationBinding {
        return BasicInformationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitleText("基本信息")
        loadBusinessDetail()
    }

    private fun loadBusinessDetail() {
        RequestClient.getInstance()
            .selectBusinessAssistDetail(BodyDeleteMessage(Preferences.getString("business_key", "")))
            .subscribe(object : ProgressSubscriber<DebitCardBean>(this@BasicInformationActivity.mActivity, false) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                // Every field falls back to "--" when it is null. Each label therefore shows a
                // placeholder instead of staying blank when the server leaves that field out.
                override fun onNext(t: DebitCardBean) {
                    mBinding.tvBasicInfoBusinessCode.text = t.businessId ?: "--"
                    mBinding.tvBasicInfoBusinessName.text = t.businessName ?: "--"
                    mBinding.tvBasicInfoBusinessType.text = t.typeCodeName ?: "--"
                    mBinding.tvBasicInfoJYLM.text = t.mccCodeName ?: "--"
                    mBinding.tvBasicInfoStoreName.text = t.customerName ?: "--"
                    mBinding.tvBasicInfoPhone.text = t.phone ?: "--"
                    mBinding.tvBasicInfoAddress.text = t.region ?: "--"
                    mBinding.tvBasicInfoAddressDetail.text = t.detailAddress ?: "--"
                }
            })
    }
}

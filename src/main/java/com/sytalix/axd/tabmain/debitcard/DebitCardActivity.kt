/*
 * Shows the merchant's settlement card and starts the flow that changes it. The card details are
 * fetched on every onResume. A reply shows the card block and hides the empty view, and an error
 * does the reverse. The modify button first asks the server about the last change request. It then
 * takes one of three paths based on that request's reviewPass value.
 */
package com.sytalix.axd.tabmain.debitcard

import android.view.View
import app.binding.ActivityDebitCardBinding
import app.util.MoneyUtils
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyDeleteMessage
import com.sytalix.axd.common.model.BodyQueryInfo
import com.sytalix.axd.tabmain.debitcard.model.DebitCardBean
import com.sytalix.axd.tabmain.debitcard.model.QueryInfoBean
import com.gyf.immersionbar.ImmersionBar
import com.sytalix.axd.common.util.Preferences

class DebitCardActivity : MyBaseVBActivity<ActivityDebitCardBinding>() {
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setTitleText("结算卡")
        mBinding.btnModify.setOnClickListener {
            loadModifyInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // The request runs here rather than in initView, so the card details reload each time the
        // screen comes back to the front, such as after the edit screen closes.
        loadDebitCardDetail()
    }

    private fun loadModifyInfo() {
        val businessId = Preferences.getString("business_id")
        val body = BodyQueryInfo(businessId, "2")
        RequestClient.getInstance()
            .queryModifyInfo(body)
            .subscribe(object : ProgressSubscriber<QueryInfoBean>(mActivity, false) {
                override fun onNext(t: QueryInfoBean) {
                    super.onNext(t)
                    // Still under review: block; rejected: edit the previous data; otherwise start fresh
                    if (t.reviewPass == "PASSING") {
                        this@DebitCardActivity.showToast("结算卡信息正在审核中！")
                    } else if (t.reviewPass == "UNPASS") {
                        // A rejected request opens the edit screen with the earlier card number,
                        // bank, photo, region and bank codes and the review result, so the user
                        // can correct them. The !! on reviewPass holds here, because the value was
                        // just found equal to "UNPASS".
                        ModifyDebitCardActivity.Launcher.start(
                            this@DebitCardActivity,
                            t.bankCard,
                            t.bankName,
                            t.bankPicturezm,
                            t.bankPicturezmPath,
                            t.settleProvinceCode,
                            t.settleCityCode,
                            t.openningBankCode,
                            t.clearingBankCode,
                            t.settleProvinceName,
                            t.settleCityName,
                            t.reviewPass!!,
                            t.provinceId,
                            t.cityId,
                            t.reviewResult
                        )
                    } else {
                        // Any other value, null included, opens an empty edit form.
                        openActivity(ModifyDebitCardActivity::class.java)
                    }
                }
            })
    }

    override fun createBinding(): ActivityDebitCardBinding {
        return ActivityDebitCardBinding.inflate(layoutInflater)
    }

    private fun loadDebitCardDetail() {
        val businessId = Preferences.getString("business_key", "")
        val body = BodyDeleteMessage(businessId)
        RequestClient.getInstance().selectBusinessAssistDetail(body)
            .subscribe(object : ProgressSubscriber<DebitCardBean>(mActivity, false) {
                override fun onNext(card: DebitCardBean) {
                    mBinding.clBank.visibility = View.VISIBLE
                    mBinding.empty.root.visibility = View.GONE
                    mBinding.tvDebitName.text = card.bankName ?: ""
                    // A missing field shows as empty text instead of failing. The card number goes
                    // through MoneyUtils.formatCardNumber before it is shown.
                    mBinding.tvDebitNum.text = MoneyUtils.formatCardNumber(card.bankCard ?: "")
                    mBinding.tvDebitStore.text = card.businessName ?: ""
                }

                override fun onError(e: Throwable) {
                    // super.onError runs first, so ProgressSubscriber's own error handling still
                    // takes place before the empty layout replaces the card block.
                    super.onError(e)
                    mBinding.clBank.visibility = View.GONE
                    mBinding.empty.root.visibility = View.VISIBLE
                }
            })
    }

}

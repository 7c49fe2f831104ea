/*
 * Shows the merchant information menu and sends each tapped row to its screen, with the settlement
 * row gated behind real-name and business-id checks. Each time the screen resumes, loadSignStatus
 * queries the signing status for the stored business id and caches the result in rowStatus. It
 * then sets the signing row's visibility, label, colour, clickability and arrow from that result.
 * The signing row's click handler reads the cached rowStatus, so it can only navigate after a
 * response has arrived.
 */
package com.sytalix.axd.tabmain.merchantInformation

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyCardList
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity
import com.sytalix.axd.tabmine.login.model.User
import com.sytalix.axd.tabmain.debitcard.DebitCardActivity
import com.sytalix.axd.tabmain.merchantInformation.model.QueryLKLRowStatusBean
import app.core.AppData
import app.binding.MerchantInformationBinding
import app.contract.ContractNavigator
import app.util.ConfirmDialog
import app.util.ListDisplayUtils.setClickListeners
import app.util.showToastText
import com.sytalix.axd.common.util.Preferences

/**
 * 商户信息
 */
class MerchantInformationActivity : MyBaseVBActivity<MerchantInformationBinding>() {

    /**
     * Null until the first successful onNext in loadSignStatus, then holds the latest response,
     * whose originalId and path the signing row passes to ContractNavigator.
     */
    private var rowStatus: QueryLKLRowStatusBean? = null

    override fun createBinding(): MerchantInformationBinding {
        return MerchantInformationBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // Running the query in onResume instead of initView repeats it on every return to this
        // screen, so the signing row is rebuilt from a fresh response each time.
        loadSignStatus()
    }

    /**
     * Returns true, after a toast, when no business id is stored, telling the caller to stop;
     * false lets it continue.
     */
    private fun checkBusinessIdMissing(): Boolean {
        val businessId: String? = Preferences.getString("business_id")
        if (businessId.isNullOrEmpty()) {
            showToastText("请先完成开通收款，认证商户！")
            return true
        }
        return false
    }

    /**
     * Returns true after showing a dialog when the user's status blocks access: 2 gives an
     * under-review notice, and 3 (rejected) or 0 (not yet verified) offers a route to identity
     * authentication. Any other status returns false with no dialog.
     */
    private fun checkRealNameStatus(): Boolean {
        val merchant: User = AppData.getInstance().user
        val dialog = ConfirmDialog(mActivity)

        return when (merchant.status) {
            2 -> {
                dialog.showConfirm(
                    "实名认证资料已上传，审核中", "确定", "取消",
                    DismissListener
                )
                true
            }

            3, 0 -> {
                // Both blocked cases share one dialog and differ only in message: status 3 gets
                // the failure text, status 0 the not-yet-verified text.
                val message =
                    if (merchant.status == 3) "实名认证审核失败，请重新上传资料" else "您还未实名认证，请前往认证"
                // "前往完善" opens identity authentication.
                dialog.showConfirm(message, "前往完善", "暂不开通", object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        openActivity(IdentityAuthenticationActivity::class.java)
                    }
                })
                true
            }

            else -> false
        }
    }

    /**
     * Listener whose onConfirm does nothing, used for the under-review notice, where confirming
     * leads nowhere.
     */
    object DismissListener : ConfirmDialog.ConfirmListener {
        override fun onConfirm() {
        }
    }

    override fun initView() {
        setTitleText("商户信息")

        val clickableViews = arrayOf<View>(
            mBinding.sclMerchantJBXX, mBinding.sclMerchantSHED, mBinding.sclMerchantJSXX,
            mBinding.sclMerchantQYXX, mBinding.sclMerchantSign
        )
        // One handler serves all five rows and picks the action by view id.
        setClickListeners(clickableViews) { v: View ->
            when (v.id) {
                R.id.sclMerchantJBXX -> {
                    openActivity(BasicInformationActivity::class.java)
                }

                R.id.sclMerchantSHED -> {
                    openActivity(MerchantQuotaActivity::class.java)
                }

                R.id.sclMerchantJSXX -> {
                    // The real-name check runs first, so an unverified user sees the
                    // authentication dialog rather than the missing business-id toast.
                    if (checkRealNameStatus()) {
                        return@setClickListeners
                    }
                    if (checkBusinessIdMissing()) {
                        return@setClickListeners
                    }
                    openActivity(DebitCardActivity::class.java)
                }

                R.id.sclMerchantQYXX -> {
                    openActivity(SubscriptionActivity::class.java)
                }

                R.id.sclMerchantSign -> {
                    // Taps before the status query succeeds are ignored because rowStatus is still
                    // null.
                    if (rowStatus != null) {
                        ContractNavigator.open(this, rowStatus!!.originalId, rowStatus!!.path)
                    }
                }
            }
        }
    }

    /**
     * 获取签约状态
     */
    private fun loadSignStatus() {
        val businessNo: String = Preferences.getString("business_id")
        RequestClient.getInstance().queryLklRowStatus(BodyCardList(businessNo))
            .subscribe(object : ProgressSubscriber<QueryLKLRowStatusBean>(mActivity, true) {
                @RequiresApi(api = Build.VERSION_CODES.N)
                override fun onNext(data: QueryLKLRowStatusBean) {
                    // Cached before the views change so the click handler sees the same response
                    // the row displays.
                    rowStatus = data

                    // 按需显示商户签约模块
                    mBinding.sclMerchantSign.visibility =
                        if ("0" == data.showFlag) View.GONE else View.VISIBLE

                    // 设置签约状态
                    if ("1" == data.lklRowStatus) {
                        mBinding.tvSignStatus.text = "已签署"
                        mBinding.tvSignStatus.setTextColor(
                            resources.getColor(
                                R.color.text_ys_gray
                            )
                        )
                        // A signed row stops taking clicks; the else branch turns clicks back on,
                        // since a later resume may bring an unsigned status.
                        mBinding.sclMerchantSign.setClickable(false)
                        mBinding.ivArrow.visibility = View.GONE
                    } else {
                        mBinding.tvSignStatus.text = "待签署"
                        mBinding.tvSignStatus.setTextColor(
                            resources.getColor(
                                R.color.text_ys_blue
                            )
                        )
                        mBinding.sclMerchantSign.setClickable(true)
                        mBinding.ivArrow.visibility = View.VISIBLE
                    }
                }
            })
    }
}

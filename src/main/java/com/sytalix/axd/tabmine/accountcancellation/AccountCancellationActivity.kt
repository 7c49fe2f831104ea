/*
 * Screen for cancelling the user's account. It sets the title, makes part of the privacy text
 * tappable and wires the cancel button. The button only proceeds when the checkbox is ticked, then
 * asks for confirmation in a dialog. Only a confirm triggers the log-off request, and a value from
 * that request shows a toast and calls logout().
 */
package com.sytalix.axd.tabmine.accountcancellation

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.binding.ActivityAccountCancellationBinding
import app.util.ConfirmDialog
import app.util.showContextToastText
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity

class AccountCancellationActivity : MyBaseVBActivity<ActivityAccountCancellationBinding>() {
    private fun setupPrivacyText() {
        val spannableString = SpannableStringBuilder(getString(R.string.string_account_privacy))
        // Characters 4 to 15 of the privacy text act as a link without underline
        spannableString.setSpan(object : ClickableSpan() {
            // The tap only shows a toast. No screen is opened here.
            override fun onClick(widget: View) {
                showContextToastText(this@AccountCancellationActivity, "我跳转界面")
            }

            // super applies the default link styling first, so only the underline is removed and
            // the link color stays.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 4, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent highlight
        // hides the colored background shown while the span is pressed.
        mBinding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvPrivacy.highlightColor = resources.getColor(R.color.transparent)
        mBinding.tvPrivacy.text = spannableString
    }

    override fun initView() {
        setTitleText("注销账号")
        setupPrivacyText()
        mBinding.btnCancel.setOnClickListener {
            // Returning early when unchecked means neither the dialog nor the request is reached.
            if (!mBinding.checkbox.isChecked) {
                showContextToastText(this, "请确认您已了解相关风险！")
                return@setOnClickListener
            }
            ConfirmDialog(this).showConfirm("温馨提示", "是否确认注销当前账号？", "确认", "取消", object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    RequestClient.getInstance()
                        .userLogOff()
                        .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                            // This runs only when the request emits a value. No error callback is
                            // overridden here.
                            override fun onNext(obj: Any) {
                                showContextToastText(this@AccountCancellationActivity, "注销成功")
                                logout()
                            }

                        })
                }

            })
        }
    }

    override fun createBinding(): ActivityAccountCancellationBinding {
        return ActivityAccountCancellationBinding.inflate(layoutInflater)
    }
}

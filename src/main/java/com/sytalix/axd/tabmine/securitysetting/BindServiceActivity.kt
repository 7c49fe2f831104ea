/*
 * Lets the user bind a service-provider invitation code, or shows a code that is already bound.
 * The static start call passes any existing code as the registerCode extra, and initView reads it
 * to choose which layout section is visible. Submitting sends the typed code to the server through
 * RequestClient. On success it writes the code into the cached User held by AppData and closes the
 * screen.
 */
package com.sytalix.axd.tabmine.securitysetting

import android.content.Context
import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyInvitation
import com.sytalix.axd.tabmine.login.model.User
import app.binding.ActivityBindServiceBinding
import app.core.AppData
import app.util.showContextToastText

class BindServiceActivity: MyBaseVBActivity<ActivityBindServiceBinding>() {
    companion object {
        /**
         * registerCode may be empty. initView treats null and empty alike and shows the entry form
         * in either case.
         */
        fun start(context: Context, registerCode: String) {
            val intent = Intent()
            intent.putExtra("registerCode", registerCode)
            intent.setClass(context, BindServiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): ActivityBindServiceBinding = ActivityBindServiceBinding.inflate(layoutInflater)
    override fun initView() {
        setTitleText("绑定服务商")
        ImmersionBar.with(this).init()
        mBinding.btnSubmit.setOnClickListener {
            submitInvitationCode()
        }
        val registerCode = intent.getStringExtra("registerCode")
        // With no bound code yet, the input section is shown and the bound-code display is hidden.
        // A non-empty code does the reverse and copies the code into tvInvitationCode.
        if (registerCode.isNullOrEmpty()) {
            mBinding.sllBindCode.visibility = View.GONE
            mBinding.sllCode.visibility = View.VISIBLE
            mBinding.iv.visibility = View.VISIBLE
        } else {
            mBinding.sllBindCode.visibility = View.VISIBLE
            mBinding.sllCode.visibility = View.GONE
            mBinding.iv.visibility = View.INVISIBLE
            mBinding.tvInvitationCode.text = intent.getStringExtra("registerCode")
        }

    }

    private fun submitInvitationCode() {
        // Empty input stops here with a toast, and no request is sent.
        if (getText(mBinding.setInvitationCode).isEmpty()) {
            showContextToastText(this, "邀请码不能为空")
            return
        }
        RequestClient.getInstance().updateRegisterCode(BodyInvitation(getText(mBinding.setInvitationCode))).subscribe(object : ProgressSubscriber<Any>(mActivity) {
            override fun onNext(t: Any) {
                showContextToastText(this@BindServiceActivity, "设置邀请码成功")
                // The local User changes only after the server accepts the code. It is saved back
                // so that later reads through AppData see the new registerCode.
                val user: User = AppData.getInstance().getUser()
                    user.registerCode = getText(mBinding.setInvitationCode)
                AppData.getInstance().saveUser(user)
                finish()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })

    }
}

/*
 * Displays the verification outcome from the "success" and "reason" extras that start puts in the
 * intent. Success shows the success text and the confirm button, while failure hides the button
 * and shows the reason or a default text. The back control and the confirm button both post
 * ACTION_FINISH_PAGE and "action_refresh_user_info", then finish.
 */
package com.sytalix.axd.tabmine.IdentityAuthentication

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.core.ActionNames
import app.binding.ActivityIdentityAuthenticationSuccessOrFailBinding
import app.util.StatusBarUtils
import com.sytalix.axd.R
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.EventMessage
import org.greenrobot.eventbus.EventBus

class IdentityAuthenticationSuccessOrFailActivity : MyBaseVBActivity<ActivityIdentityAuthenticationSuccessOrFailBinding>() {



    /**
     * 打开实名认证结果页面
     * 参数 context 上下文
     * 参数 success 成功还是失败
     * 参数 reason  失败原因说明
     */
    companion object {

        /**
         * Both callers pass the verification screen as context and finish it right after; reason
         * may be null or empty.
         */
        fun start(context: Context, success:Boolean, reason:String?) {

            val intent=Intent()
            intent.putExtra("success", success)
            intent.putExtra("reason", reason)
            intent.setClass(context,IdentityAuthenticationSuccessOrFailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setTitleText("实名认证")
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this,R.color.white))


        // A missing extra reads as false, so the failure layout is shown.
        val success:Boolean = intent.getBooleanExtra("success", false)
        if (success) {
            mBinding.btnConfirm.text="确认"
            mBinding.tvSuccess.visibility= View.VISIBLE
            mBinding.tvFail.visibility= View.GONE
            mBinding.btnConfirm.visibility= View.VISIBLE
        } else {

            // The label is set, but the button is GONE in this branch, so the back control is the
            // only way out.
            mBinding.btnConfirm.text="重新认证"
            mBinding.tvSuccess.visibility= View.GONE
            mBinding.tvFail.visibility= View.VISIBLE
            mBinding.btnConfirm.visibility= View.GONE
            val reason = intent.getStringExtra("reason")
            // A null or empty reason, such as the "" from loadUserInfo's early exit, shows the
            // default "认证失败".
            if (reason.isNullOrEmpty()) {
                mBinding.tvReason.setText("认证失败")
            } else {
                mBinding.tvReason.setText(intent.getStringExtra("reason"))
            }
        }

        mBinding.abBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // ACTION_FINISH_PAGE closes any subscribed verification screen. The second event
                // carries the same "action_refresh_user_info" type that submitRealName posts.
                EventBus.getDefault().post(EventMessage(ActionNames.ACTION_FINISH_PAGE, ""))
                EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
                finish()
            }

        })
        mBinding.btnConfirm.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                EventBus.getDefault().post(EventMessage(ActionNames.ACTION_FINISH_PAGE, ""))
                EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
                finish()
            }

        })
    }

    override fun createBinding(): ActivityIdentityAuthenticationSuccessOrFailBinding =ActivityIdentityAuthenticationSuccessOrFailBinding.inflate(layoutInflater);
}

/*
 * Lets a user change their password. Three password fields each get an eye icon that toggles
 * masking, and a submit button checks the entries before sending the old and new password to the
 * server. initView hands the shared view binding to every listener. SubmitClickListener runs its
 * checks in a fixed order and calls performUpdatePassword only when all of them pass. On a
 * successful response the screen shows a toast and closes.
 */
package com.sytalix.axd.tabmine.modifypwd

import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyUpdatePassword
import com.gyf.immersionbar.ImmersionBar
import app.util.showContextToastText
import app.binding.ModifyPwdBinding

class ModifyPwdActivity : MyBaseVBActivity<ModifyPwdBinding>() {

    /**
     * Styles the status bar first, then attaches one listener to each eye icon and one to the
     * submit button.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.ys_bg)
            .statusBarDarkFont(true)
            .init()

        val binding = mBinding
        binding.eyeIcon.setOnClickListener(ToggleNewPwdVisibilityListener(binding))
        binding.eyeTopIcon.setOnClickListener(ToggleOldPwdVisibilityListener(binding))
        binding.eyeCenterIcon.setOnClickListener(TogglePwdVisibilityListener(binding))
        binding.pwdButton.setOnClickListener(SubmitClickListener(binding,this))
    }

    /**
     * Treats the field as visible only when inputType equals the bare visible-password constant.
     * Any other value, including the field's starting type, switches to visible on the first tap.
     */
    class ToggleNewPwdVisibilityListener(private val binding: ModifyPwdBinding)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            if (binding.setNewPwd.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                binding.setNewPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.eyeIcon.setImageResource(R.mipmap.icon_eye_close)
            } else {
                binding.setNewPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.eyeIcon.setImageResource(R.mipmap.icon_eye_open)
            }
            // Puts the cursor back at the end of the text after the input type changes; text!!
            // throws if the field's text is null.
            binding.setNewPwd.setSelection(binding.setNewPwd.text!!.length)
        }
    }

    /**
     * Same toggle as above, applied to the old-password field and eyeTopIcon.
     */
    class ToggleOldPwdVisibilityListener(private val binding: ModifyPwdBinding)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            if (binding.setOldPwd.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                binding.setOldPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.eyeTopIcon.setImageResource(R.mipmap.icon_eye_close)
            } else {
                binding.setOldPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.eyeTopIcon.setImageResource(R.mipmap.icon_eye_open)
            }
            binding.setOldPwd.setSelection(binding.setOldPwd.text!!.length)
        }
    }

    /**
     * Same toggle as above, applied to the new-password field and eyeCenterIcon.
     */
    class TogglePwdVisibilityListener(private val binding: ModifyPwdBinding)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            if (binding.setPwd.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                binding.setPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.eyeCenterIcon.setImageResource(R.mipmap.icon_eye_close)
            } else {
                binding.setPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.eyeCenterIcon.setImageResource(R.mipmap.icon_eye_open)
            }
            binding.setPwd.setSelection(binding.setPwd.text!!.length)
        }
    }

    class SubmitClickListener(private val binding: ModifyPwdBinding,
                              private val activity : ModifyPwdActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The checks run in this order, and the first failure shows a single toast and
            // returns, so no request is sent.
            val oldPwdStr = activity.getText(binding.setOldPwd)
            if (oldPwdStr.isEmpty()) {
                showContextToastText(activity, "请输入旧密码")
                return
            }
            val pwdStr = activity.getText(binding.setPwd)
            if (pwdStr.isEmpty()) {
                showContextToastText(activity, "请输入新密码")
                return
            }
            val pwdAgainStr = activity.getText(binding.setNewPwd)
            if (pwdAgainStr.isEmpty()) {
                showContextToastText(activity, "请再次输入密码")
                return
            }
            // setPwd holds the new password and setNewPwd its repeat; the two must match exactly.
            if (!TextUtils.equals(activity.getText(binding.setPwd), activity.getText(binding.setNewPwd))) {
                showContextToastText(activity, "请确认两次密码输入是否一致")
                return
            }
            // Rejects a new password that is identical to the old one.
            if(TextUtils.equals(activity.getText(binding.setOldPwd),activity.getText(binding.setPwd))) {
                showContextToastText(activity, "新密码和旧密码不能相同")
                return
            }
            // 定义正则表达式模式
            val pattern = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,}\$"
            // The lookaheads reject strings made only of digits or only of letters, and the class
            // allows ASCII letters and digits only, at least 8 of them. For example, "abcd1234"
            // passes, while "12345678", "abcdefgh" and "abc_1234" all fail.
            val regex = Regex(pattern)
            if (!regex.matches(activity.getText(activity.mBinding.setPwd))) {
                showContextToastText(activity, "密码必须包含字母、数字且不能少于8位")
                return
            }
            // Reached only when every check above has passed.
            activity.performUpdatePassword()
        }
    }

    private fun performUpdatePassword() {
        // Sends setNewPwd as the new password; it equals setPwd at this point because the submit
        // checks required a match.
        RequestClient.getInstance().updatePassword(
            BodyUpdatePassword(
                getText(mBinding.setOldPwd),
                getText(mBinding.setNewPwd)
            )
        ).subscribe(object : ProgressSubscriber<Any>(mActivity) {
            // Only a successful emission shows the toast and closes the screen; no error callback
            // is overridden here.
            override fun onNext(obj: Any) {
                showContextToastText(this@ModifyPwdActivity, "修改密码成功")
                finish()
            }
        })
    }

    /**
     * Inflates the view binding that serves as this screen's layout.
     */
    override fun createBinding(): ModifyPwdBinding = ModifyPwdBinding.inflate(layoutInflater)
}

/*
 * Tests the password reset screen and defines logsIn, which the other screen tests use to ask the
 * server whether a phone and password are accepted. The reset test steps the form through each
 * rejection in order and reads the code the server sent from smsOutbox. It then checks that the
 * new password logs in and the old one no longer does.
 */
package com.sytalix.axd.tabmine.login.forgetpwd

import android.widget.EditText
import app.login.callback.LoginCallback
import app.login.presenter.LoginPresenter
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.login.model.body.BodyLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Logs in through the app's presenter: true when the server takes the password. */
fun logsIn(phone: String, password: String): Boolean {
    var ok = false
    // Success comes through the callback and a refusal only as a toast, so comparing against this
    // count lets the wait end on either outcome.
    val toasts = ShadowToast.shownToastCount()
    LoginPresenter(RuntimeEnvironment.getApplication(), object : LoginCallback {
        override fun onSucceed(o: Any?) { ok = true }
        override fun onLoginRequired(b: BodyLogin?) {}
    }).login(phone, password)
    Server.await { ok || ShadowToast.shownToastCount() > toasts }
    return ok
}

@RunWith(RobolectricTestRunner::class)
class ForgetPwdActivityTest {

    @Before
    fun setUp() {
        Server.reset()
    }

    @Test
    fun resetWithTheSmsCodeThenLogInWithTheNewPassword() {
        val a = Robolectric.buildActivity(ForgetPwdActivity::class.java).setup().get()
        val set = { id: Int, text: String -> a.findViewById<EditText>(id).setText(text) }
        val submit = { toast: String -> a.mBinding.btnForget.performClick(); Server.await { ShadowToast.getTextOfLatestToast() == toast } }
        set(R.id.setForgetPhone, "13800000001")
        submit("验证码不能为空")
        a.mBinding.getPhoneCodeBtn.performClick()
        Server.await { ShadowToast.getTextOfLatestToast() == "发送成功" }
        set(R.id.setForgetCode, "000000")
        // With the password still empty its rule fires first, so the wrong code is not judged
        // until the next step.
        submit("密码必须包含字母、数字且不能少于8位")
        set(R.id.setForgetPwd, "newpass99")
        submit("验证码错误")
        set(R.id.setForgetCode, Server.server.smsOutbox["13800000001"]!!)
        submit("密码重置成功，请重新登录")
        assertTrue(a.isFinishing)
        assertTrue(logsIn("13800000001", "newpass99"))
        assertFalse(logsIn("13800000001", "abc12345"))
        // The failed logsIn above leaves the server's refusal as the latest toast.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Drives LoginActivity under Robolectric against the test Server. setUp resets the server and then
 * builds a fresh activity. Each test types into the binding's fields, clicks, and waits with
 * Server.await for the toast, started screen or server state the step should produce. The two
 * session tests sign in, then clear or take over the server session. They follow MainActivity's
 * redirect intent into a new LoginActivity to see how it handles the code extra.
 */
package com.sytalix.axd.tabmine.login

import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.core.AppData
import com.sytalix.axd.MainActivity
import com.sytalix.axd.R
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.login.forgetpwd.ForgetPwdActivity
import com.sytalix.axd.tabmine.login.forgetpwd.logsIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var a: LoginActivity

    @Before
    fun setUp() {
        Server.reset()
        a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /**
     * Passes once the newest toast has this exact text. If the previous toast already had it, it
     * passes at once, so each step expects a new message.
     */
    private fun toast(text: String) = Server.await { ShadowToast.getTextOfLatestToast() == text }

    /**
     * nextStartedActivity removes the intent it returns, so each call moves on to the next started
     * screen, or gives null when none is left.
     */
    private fun next() = shadowOf(a).nextStartedActivity

    private fun login(phone: String, password: String) {
        a.mBinding.setLoginPhone.setText(phone)
        a.mBinding.setLoginPwd.setText(password)
        a.mBinding.btnLogin.performClick()
    }

    @Test
    fun theRightPasswordOpensTheMainScreenAndAWrongOneShowsTheServersMessage() {
        // Ten digits, one short of the eleven used elsewhere, so the phone-number message is
        // expected.
        login("1380000000", "abc12345")
        toast("请输入正确的手机号码")
        login("13800000001", "wrong")
        toast("手机号或密码错误")
        assertNull(AppData.getInstance().user)
        login("13800000001", "abc12345")
        // peek leaves the intent queued, so next() on the following line still gets it.
        Server.await { shadowOf(a).peekNextStartedActivity() != null }
        val main = next()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(a.isFinishing)
        assertEquals("1001", AppData.getInstance().user.userId)
        // The token the app saved under user_token is a key of the server's session map, and it
        // maps to 1001.
        assertEquals("1001", Server.server.sessions[Preferences.getString("user_token")])
        // the home figures, asked before a store is chosen, arrive with no error
        val toasts = ShadowToast.shownToastCount()
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // substring(5) cuts the year and its dash from yyyy-MM-dd, so the wait ends when the left
        // label shows month-day for six days before today.
        Server.await { home.findViewById<TextView>(R.id.tvLeftData).text == LocalDate.now().minusDays(6).toString().substring(5) }
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun registerWithTheSmsCodeThenLogIn() {
        val b = a.mBinding
        b.llTitleRegister.performClick()
        assertEquals(View.VISIBLE, b.nsv.visibility)
        b.setRegisterPhone.setText("13900000009")
        b.getPhoneCodeBtn.performClick()
        // Sending the code first asks for confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        toast("发送成功")
        assertTrue(b.getPhoneCodeBtn.text.endsWith("s后重新获取"))
        b.setRegisterCode.setText(Server.server.smsOutbox["13900000009"])
        // Digits only, so the letter-and-digit password rule rejects it.
        b.setRegisterPwd.setText("12345678")
        b.btnRegister.performClick()
        toast("密码必须包含字母、数字且不能少于8位")
        b.setRegisterPwd.setText("pw123456")
        b.btnRegister.performClick()
        toast("请勾选阅读相关协议")
        b.cb.isChecked = true
        b.btnRegister.performClick()
        toast("注册成功")
        assertEquals(View.GONE, b.nsv.visibility)
        login("13900000009", "pw123456")
        Server.await { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("13900000009", AppData.getInstance().user.mobile)
        // an account of its own: no store yet
        assertTrue(Server.server.rows("stores", "userId", AppData.getInstance().user.userId).isEmpty())
    }

    @Test
    fun agreementLinksAndForgotPassword() {
        val text = a.mBinding.tvLoginPrivacy
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        // the links come with the agreement list: tap until it has arrived
        val links = spans.map { span ->
            var link = ""
            // Until the agreement list arrives the link extra is empty, so the block taps the span
            // again each time the await retries it.
            Server.await { span.onClick(text); link = next().getStringExtra(MyCommonWebPageActivity.EXTRA_LINK_URL)!!; link.isNotEmpty() }
            link
        }
        assertEquals(listOf("register.html", "privacy.html"), links.map { it.substringAfterLast('/') })
        a.mBinding.tvForgetPwd.performClick()
        assertEquals(ForgetPwdActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun anEndedSessionReturnsToLogin() {
        Server.signIn()
        // Clearing the sessions makes the token MainActivity sends unknown, which brings it back
        // to login with code 401.
        Server.server.sessions.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Server.await { shadowOf(main).peekNextStartedActivity() != null }
        val back = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, back.component!!.className)
        assertEquals("401", back.getStringExtra("code"))
        // Built from MainActivity's intent, so the new LoginActivity receives the code extra.
        Robolectric.buildActivity(LoginActivity::class.java, back).setup()
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast())
        assertNull(AppData.getInstance().user)
    }

    @Test
    fun aLoginOnAnotherDeviceEndsThisSession() {
        Server.signIn()
        // A different ANDROID_ID makes the logsIn below count as a login from another device,
        // which ends this device's session.
        Settings.Secure.putString(a.contentResolver, Settings.Secure.ANDROID_ID, "another phone")
        assertTrue(logsIn("13800000001", "abc12345"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Server.await { shadowOf(main).peekNextStartedActivity() != null }
        val back = shadowOf(main).nextStartedActivity
        assertEquals("201", back.getStringExtra("code"))
        Robolectric.buildActivity(LoginActivity::class.java, back).setup()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_msg).text.startsWith("您的账号已在其他设备登录"))
    }
}

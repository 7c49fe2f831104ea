package app.login

import com.alibaba.fastjson.JSON
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.model.BodyRegister
import com.sytalix.axd.common.model.BodySendCode
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.login.model.body.BodyLogin
import app.login.callback.LoginCallback
import app.login.presenter.LoginPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private var succeeded: String? = null

    @Before
    fun startServer() {
        Server.reset()
    }

    private fun login(phone: String, password: String) {
        LoginPresenter(context, object : LoginCallback {
            override fun onSucceed(`object`: Any?) {
                succeeded = `object` as String
            }

            override fun onLoginRequired(bodyLogin: BodyLogin?) {}
        }).login(phone, password)
        Server.await { succeeded != null || ShadowToast.getLatestToast() != null }
    }

    @Test
    fun loginWithTheRightPasswordOpensTheSignedAnswer() {
        login("13800000001", "abc12345")
        val user = JSON.parseObject(succeeded).getJSONObject("user")
        assertEquals("1001", user.getString("userId"))
        assertNotNull(user.getString("userToken"))
    }

    @Test
    fun loginWithAWrongPasswordShowsTheServersError() {
        login("13800000001", "wrong")
        assertNull(succeeded)
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun registerWithTheSmsCodeThenLogIn() {
        var done = false
        val client = RequestClient.getInstance()
        client.smsSendCode(BodySendCode("13900000009")).subscribe(object : ProgressSubscriber<Any>(context, false) {
            override fun onNext(t: Any) {
                done = true
            }
        })
        Server.await { done }
        val code = Server.server.smsOutbox["13900000009"]!!
        done = false
        client.register(BodyRegister("13900000009", code, "pw123456", "", "device"))
            .subscribe(object : ProgressSubscriber<Any>(context, false) {
                override fun onNext(t: Any) {
                    done = true
                }
            })
        Server.await { done }
        login("13900000009", "pw123456")
        assertEquals("13900000009", JSON.parseObject(succeeded).getJSONObject("user").getString("mobile"))
    }
}

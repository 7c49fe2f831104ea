/*
 * Drives a two-tab sign-in screen: one tab logs in with phone and password, the other registers
 * with phone, SMS code, password and an invite field. Taps are routed through a single click
 * handler keyed by view id, and field-level listeners show or hide each clear icon. Login goes
 * through LoginPresenter, which reports back through onSucceed; registration, SMS sending and the
 * agreement links call RequestClient directly. The agreement link values arrive asynchronously
 * into two fields that the clickable privacy text reads only when tapped. Each time the screen
 * resumes, it wipes the stored session and the customer-service user state.
 */
package com.sytalix.axd.tabmine.login

import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.fastjson.JSON
import app.core.AppData
import app.binding.ActivityLoginBinding
import app.login.callback.LoginCallback
import app.login.presenter.LoginPresenter
import app.util.ConfirmDialog
import com.app.common.ui.util.LoadingHelper
import app.main.core.common.util.ChatHelper
import com.app.common.ui.util.SmsCountDownTimer
import app.util.ListDisplayUtils.setClickListeners
import com.gyf.immersionbar.ImmersionBar
import com.sytalix.axd.ApplicationContext
import com.sytalix.axd.MainActivity
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.common.model.AppInfo
import com.sytalix.axd.common.model.BodyRegister
import com.sytalix.axd.common.model.BodySendCode
import com.sytalix.axd.tabmine.login.forgetpwd.ForgetPwdActivity
import com.sytalix.axd.tabmine.login.model.User
import com.sytalix.axd.tabmine.login.model.body.BodyLogin
import com.sytalix.axd.common.util.Preferences
import com.qiyukf.unicorn.api.Unicorn
import app.base.util.DeviceInfo
import com.tools.common.util.Validator
import org.json.JSONException
import org.json.JSONObject
import tabmine.EmptyCallback

class LoginActivity : MyBaseVBActivity<ActivityLoginBinding>(), SmsCountDownTimer.Listener, LoginCallback {

    /**
     * Created in initView; doLogin calls it with a safe call, so a tap arriving before initView
     * has run does nothing rather than crash.
     */
    private var presenter: LoginPresenter? = null
    /**
     * Both agreement links stay empty until loadAgreements succeeds, and they keep whatever value
     * they last held if parsing fails.
     */
    private var registerAgreement: String = ""
    private var privacyAgreement: String = ""
    /**
     * Assigned in initView and cancelled in onDestroy, so onDestroy depends on initView having run
     * first.
     */
    private lateinit var countDownTimer: SmsCountDownTimer

    override fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initView() {

        ImmersionBar.with(this).statusBarDarkFont(true).init()
        presenter = LoginPresenter(this, this)
        // Counts 60,000 ms in 1,000 ms steps, giving 60 ticks on getPhoneCodeBtn, and reports back
        // to this activity as its listener.
        countDownTimer = SmsCountDownTimer(60_000L, 1_000L, mBinding.getPhoneCodeBtn, this)

        // The "code" extra selects which message to show on arrival: one value shows a toast,
        // another shows a confirm dialog, and any other value or a missing extra shows nothing.
        if (intent != null) {
            intent.getStringExtra("code")?.let {
                if (it == "401") {
                    showToast("请重新登录")
                } else if (it == "201") {
                    ConfirmDialog(mActivity).showConfirm(
                        null,
                        "您的账号已在其他设备登录，此设备已退出，如果非本人操作，请您及时修改密码，注意账号安全",
                        "确定",
                        null,
                        EmptyCallback
                    )
                }
            }
        }

        // 登录 注册切换
        setClickListeners(
            mBinding.btnLogin,
            mBinding.llTitleLogin,
            mBinding.llTitleRegister,
            mBinding.tvForgetPwd,
            mBinding.btnRegister,
            mBinding.getPhoneCodeBtn,
            mBinding.ivLoginEye,
            mBinding.ivLoginClear,
            mBinding.ivRegisterClear,
            mBinding.ivRegisterEye,
            mBinding.ivRegisterClearYqm
        ) { view ->
            when (view.id) {
                R.id.btnLogin -> {
                    // Checks the raw text, spaces included: "13800000000" passes, "1380000000" (10
                    // characters) and "138 0000 0000" (13 characters) both fall to the
                    // wrong-number toast, even though doLogin strips spaces later.
                    if (getText(mBinding.setLoginPhone).startsWith("1") && getText(mBinding.setLoginPhone).length == 11) {
                        if (getText(mBinding.setLoginPhone).isEmpty()) {
                            showToast("请输入手机号")
                            return@setClickListeners
                        }
                        if (getText(mBinding.setLoginPwd).isEmpty()) {
                            showToast("请输入密码")
                            return@setClickListeners
                        }
                        doLogin()
                    } else {
                        showToast("请输入正确的手机号码")
                    }
                }

                R.id.btnRegister -> {
                    if (validateRegisterInput()) {
                        doRegister()
                    }
                }

                R.id.getPhoneCodeBtn -> {
                    if (getText(mBinding.setRegisterPhone).isEmpty()) {
                        showToast("请输入手机号")
                        return@setClickListeners
                    }
                    // Applies the same 11-character, leading-1 rule as login. The SMS is only sent
                    // from onConfirm, so cancelling the dialog leaves the button and the countdown
                    // untouched.
                    if (getText(mBinding.setRegisterPhone).startsWith("1") && getText(mBinding.setRegisterPhone).length == 11) {
                        ConfirmDialog(this).showConfirm(
                            "确认给手机号" + mBinding.setRegisterPhone.text + "发送短信吗？",
                            "确认",
                            "取消",
                            object : ConfirmDialog.ConfirmListener {
                                override fun onConfirm() {
                                    sendSmsCode()
                                }
                            }
                        )
                    } else {
                        showToast("请输入正确的手机号码")
                    }
                }

                R.id.ivLoginClear -> mBinding.setLoginPhone.setText("")
                R.id.ivLoginEye -> {
                    // Decides by comparing with the visible-password constant exactly. Any other
                    // input type, including the initial one, is treated as hidden and switches to
                    // visible.
                    if (mBinding.setLoginPwd.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        mBinding.setLoginPwd.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
                        mBinding.ivLoginEye.setImageResource(R.mipmap.icon_eye_close)
                    } else {
                        mBinding.setLoginPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        mBinding.ivLoginEye.setImageResource(R.mipmap.icon_eye_open)
                    }
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the typed password.
                    mBinding.setLoginPwd.setSelection(mBinding.setLoginPwd.text!!.length)
                }

                R.id.ivRegisterClear -> mBinding.setRegisterPhone.setText("")
                R.id.ivRegisterClearYqm -> mBinding.setRegisterYqm.setText("")
                R.id.ivRegisterEye -> {
                    if (mBinding.setRegisterPwd.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        mBinding.setRegisterPwd.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
                        mBinding.ivRegisterEye.setImageResource(R.mipmap.icon_eye_close)
                    } else {
                        mBinding.setRegisterPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        mBinding.ivRegisterEye.setImageResource(R.mipmap.icon_eye_open)
                    }
                    mBinding.setRegisterPwd.setSelection(mBinding.setRegisterPwd.text!!.length)
                }

                // Login tab state. The register scroll view is made INVISIBLE rather than GONE, so
                // it keeps its layout space; doRegister's success path repeats these same settings
                // and must be kept in step.
                R.id.llTitleLogin -> {
                    mBinding.nsv.visibility = View.GONE
                    mBinding.llLogin.visibility = View.VISIBLE
                    mBinding.svLogin.visibility = View.VISIBLE
                    mBinding.svRegister.visibility = View.INVISIBLE
                    mBinding.tvTitleLogin.setTextColor(resources.getColor(R.color.text_ys_black))
                    mBinding.tvTitleRegister.setTextColor(resources.getColor(R.color.text_ys_gray))
                }

                // Register tab state, the mirror image of the login tab branch above.
                R.id.llTitleRegister -> {
                    mBinding.llLogin.visibility = View.GONE
                    mBinding.nsv.visibility = View.VISIBLE
                    mBinding.svRegister.visibility = View.VISIBLE
                    mBinding.svLogin.visibility = View.INVISIBLE
                    mBinding.tvTitleRegister.setTextColor(resources.getColor(R.color.text_ys_black))
                    mBinding.tvTitleLogin.setTextColor(resources.getColor(R.color.text_ys_gray))
                }

                R.id.tvForgetPwd -> openActivity(ForgetPwdActivity::class.java)
            }
        }

        // The spans read registerAgreement and privacyAgreement only at click time, so building
        // them before loadAgreements answers still opens the values that arrive later.
        setupPrivacyText()
        loadAgreements()

        // The clear icon follows the text length while typing; the focus listener below hides it
        // whenever the field loses focus.
        mBinding.setLoginPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.length > 0) {
                        mBinding.ivLoginClear.visibility = View.VISIBLE
                    } else {
                        mBinding.ivLoginClear.visibility = View.INVISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.setLoginPhone.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (mBinding.setLoginPhone.text!!.isNotEmpty()) {
                        mBinding.ivLoginClear.visibility = View.VISIBLE
                    } else {
                        mBinding.ivLoginClear.visibility = View.INVISIBLE
                    }
                } else {
                    mBinding.ivLoginClear.visibility = View.INVISIBLE
                }
            }
        }

        // Same typing and focus pattern as the login phone field, applied to the invite field and
        // its clear icon.
        mBinding.setRegisterYqm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.length > 0) {
                        mBinding.ivRegisterClearYqm.visibility = View.VISIBLE
                    } else {
                        mBinding.ivRegisterClearYqm.visibility = View.INVISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.setRegisterYqm.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (mBinding.setRegisterYqm.text!!.isNotEmpty()) {
                        mBinding.ivRegisterClearYqm.visibility = View.VISIBLE
                    } else {
                        mBinding.ivRegisterClearYqm.visibility = View.INVISIBLE
                    }
                } else {
                    mBinding.ivRegisterClearYqm.visibility = View.INVISIBLE
                }
            }
        }

        // Same pattern again for the register phone field and ivRegisterClear.
        mBinding.setRegisterPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.length > 0) {
                        mBinding.ivRegisterClear.visibility = View.VISIBLE
                    } else {
                        mBinding.ivRegisterClear.visibility = View.INVISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.setRegisterPhone.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (mBinding.setRegisterPhone.text!!.isNotEmpty()) {
                        mBinding.ivRegisterClear.visibility = View.VISIBLE
                    } else {
                        mBinding.ivRegisterClear.visibility = View.INVISIBLE
                    }
                } else {
                    mBinding.ivRegisterClear.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun setupPrivacyText() {
        // Character range 9 to 13 of the string resource opens the register link, and 14 to the
        // end opens the privacy link. These fixed offsets only line up while the resource text
        // keeps that layout.
        val spannableStringBuilder = SpannableStringBuilder(getString(R.string.string_privacy))
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                MyCommonWebPageActivity.startWithLink(this@LoginActivity, "", registerAgreement)
            }

            // Keeps the span's default link styling from super but removes the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 9, 13, Editable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                MyCommonWebPageActivity.startWithLink(this@LoginActivity, "", privacyAgreement)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 14, getString(R.string.string_privacy).length, Editable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, the ClickableSpans would not receive taps. The transparent
        // highlight hides the colored box that normally flashes on the tapped span.
        mBinding.tvLoginPrivacy.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvLoginPrivacy.highlightColor = getResources().getColor(R.color.transparent)
        mBinding.tvLoginPrivacy.text = spannableStringBuilder
    }

    override fun onLoginRequired(body: BodyLogin?) {
    }

    private fun doLogin() {
        // Turns the loading indicator on here; onSucceed toggles it again to turn it off. Chat
        // state is reset before the new login starts.
        LoadingHelper.toggleLoading(mActivity)
        ChatHelper.reset()
        // Spaces are stripped from both phone and password before they are sent, unlike the format
        // check in the click handler.
        presenter?.login(
            getText(mBinding.setLoginPhone).replace(" ", ""),
            getText(mBinding.setLoginPwd).replace(" ", "")
        )
    }

    private fun doRegister() {
        // Sends the field text unstripped, along with the device id, and is only reached after
        // validateRegisterInput has passed.
        RequestClient.getInstance()
            .register(
                BodyRegister(
                    getText(mBinding.setRegisterPhone),
                    getText(mBinding.setRegisterCode), getText(mBinding.setRegisterPwd),
                    getText(mBinding.setRegisterYqm), DeviceInfo.getDeviceId(mActivity)
                )
            )
            .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                // On success, switches back to the login tab the same way the llTitleLogin branch
                // does, then empties every register field and unchecks the agreement box, so a
                // second registration starts from scratch.
                override fun onNext(obj: Any) {
                    this@LoginActivity.showToast("注册成功")

                    mBinding.llLogin.visibility = View.VISIBLE
                    mBinding.nsv.visibility = View.GONE

                    mBinding.svLogin.visibility = View.VISIBLE
                    mBinding.svRegister.visibility = View.INVISIBLE

                    mBinding.tvTitleLogin.setTextColor(resources.getColor(R.color.text_ys_black))
                    mBinding.tvTitleRegister.setTextColor(resources.getColor(R.color.text_ys_gray))

                    mBinding.setRegisterYqm.setText("")
                    mBinding.setRegisterCode.setText("")
                    mBinding.setRegisterPhone.setText("")
                    mBinding.setRegisterPwd.setText("")
                    mBinding.cb.isChecked = false
                }
            })
    }

    private fun sendSmsCode() {
        // Checks the number a second time with Validator.isPhone. If that check fails after the
        // dialog was confirmed, no request is made and no message is shown.
        if (getText(mBinding.setRegisterPhone).isNotEmpty() && Validator.isPhone(getText(mBinding.setRegisterPhone))) {
            RequestClient.getInstance()
                .smsSendCode(BodySendCode(getText(mBinding.setRegisterPhone)))
                .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                    // Only a successful send clears the code field, starts the 60-tick countdown,
                    // grays the button and makes it unclickable.
                    override fun onNext(obj: Any) {
                        mBinding.setRegisterCode.setText("")
                        showToast("发送成功")
                        countDownTimer.start()
                        mBinding.getPhoneCodeBtn.setTextColor(resources.getColor(R.color.text_ys_gray))
                        mBinding.getPhoneCodeBtn.isClickable = false
                    }
                })
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: phone, code, password,
     * password format, then the agreement checkbox.
     */
    private fun validateRegisterInput(): Boolean {
        if (getText(mBinding.setRegisterPhone).isEmpty()) {
            showToast("手机号不能为空")
            return false
        }
        if (getText(mBinding.setRegisterCode).isEmpty()) {
            showToast("验证码不能为空")
            return false
        }
        if (getText(mBinding.setRegisterPwd).isEmpty()) {
            showToast("密码不能为空")
            return false
        }
        // The lookaheads reject all-digit and all-letter passwords, and the body allows only ASCII
        // letters and digits, at least 8 of them. For example, "abc12345" passes, while
        // "12345678", "abcdefgh", "abc123" (too short) and "abc1234!" (symbol) all fail.
        val pattern = Regex("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,}\$")
        val isMatched = pattern.matches(getText(mBinding.setRegisterPwd))
        if (!isMatched) {
            showToast("密码必须包含字母、数字且不能少于8位")
            return false
        }
        if (!mBinding.cb.isChecked) {
            showToast("请勾选阅读相关协议")
            return false
        }
        return true
    }

    private fun loadAgreements() {
        RequestClient.getInstance().getAgreementList()
            .subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
                override fun onNext(response: Any) {
                    try {
                        // The response text is parsed as JSON. getString throws JSONException when
                        // a key is missing; this is caught, so with "register" present but
                        // "privacy" missing, only registerAgreement is updated.
                        val jsonObject = JSONObject(response.toString())
                        registerAgreement = jsonObject.getString("register")
                        privacyAgreement = jsonObject.getString("privacy")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Restores the blue text color that sendSmsCode switches to gray when the countdown starts.
     */
    override fun resetSendCodeButton() {
        mBinding.getPhoneCodeBtn.setTextColor(resources.getColor(R.color.text_ys_blue))
    }

    /**
     * Runs every time the screen comes back to the foreground, not only the first time. Any
     * session, customer-service login and chat state is dropped while this screen is showing.
     */
    override fun onResume() {
        super.onResume()
        AppData.getInstance().clearSession()
        Unicorn.logout()
        Unicorn.clearCache()
        Unicorn.setUserInfo(null)
        ChatHelper.reset()
    }

    /**
     * A countdown still running stops with the screen, so it no longer holds or updates it.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    override fun onSucceed(response: Any?) {
        // The response is parsed with fastjson; "user" and "version" are nested objects read as
        // strings and parsed again into their own types.
        val jsonObject = JSON.parseObject(response.toString())
        val user = JSON.parseObject(jsonObject.getString("user"), User::class.java)
        // The key and token are written to Preferences before the user is saved to AppData and
        // before MainActivity is opened.
        Preferences.putString("aes_key", user.encryptKey)
        Preferences.putString("user_token", user.userToken)
        val appInfo = JSON.parseObject(jsonObject.getString("version"), AppInfo::class.java) as AppInfo
        ApplicationContext.getInstance().isLoggedOut = false
        AppData.getInstance().saveUser(user)
        AppData.getInstance().user.avatar
        // Second toggle, pairing with the one in doLogin, so the loading indicator is turned off
        // on success.
        LoadingHelper.toggleLoading(mActivity)
        showToast("登录成功")
        openActivity(MainActivity::class.java)
        // Finishing removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }
}

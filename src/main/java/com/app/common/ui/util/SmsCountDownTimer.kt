package com.app.common.ui.util

import android.os.CountDownTimer
import android.widget.TextView

/**
 * The send-code button's countdown: the seconds left while it runs; at the end the button reads
 * "获取验证码" again, can be tapped, and the listener restores its look.
 */
class SmsCountDownTimer(millisInFuture: Long, interval: Long, private val button: TextView, private val listener: Listener) :
    CountDownTimer(millisInFuture, interval) {

    interface Listener {
        fun resetSendCodeButton()
    }

    override fun onTick(millisUntilFinished: Long) {
        button.text = "${millisUntilFinished / 1000}s后重新获取"
    }

    override fun onFinish() {
        button.text = "获取验证码"
        button.isClickable = true
        listener.resetSendCodeButton()
    }
}

package com.sytalix.axd.common.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.AppData
import app.util.showContextToastText
import com.sytalix.axd.ApplicationContext
import com.sytalix.axd.R

/**
 * The base of every screen: the title in the layout's title bar (ab_title), toasts, opening a
 * screen by class, reading a text field, logging out, and a broadcast receiver for the actions a
 * screen names in getActions().
 */
abstract class MyBaseActivity : AppCompatActivity() {

    @JvmField
    var mActivity: AppCompatActivity = this

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = onRegisterReceiver(context, intent)
    }
    private var receiverRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actions = getActions()
        if (actions.isNotEmpty()) {
            val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
            else registerReceiver(receiver, filter)
            receiverRegistered = true
        }
    }

    override fun onDestroy() {
        if (receiverRegistered) unregisterReceiver(receiver)
        super.onDestroy()
    }

    /** The broadcast actions this screen receives in onRegisterReceiver; none by default. */
    open fun getActions(): MutableList<String> = mutableListOf()

    open fun onRegisterReceiver(context: Context?, intent: Intent?) {}

    fun setTitleText(title: String?) {
        findViewById<TextView>(R.id.ab_title)?.text = title
    }

    fun showToast(msg: String?) = showContextToastText(msg)

    fun openActivity(cls: Class<*>) = startActivity(Intent(this, cls))

    fun getText(view: TextView): String = view.text.toString().trim()

    /**
     * Ends the session and goes back to the start screen (the launcher activity, which is the
     * login screen), closing every screen above it.
     */
    fun logout() {
        AppData.getInstance().clearSession()
        ApplicationContext.getInstance().isLoggedOut = true
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}

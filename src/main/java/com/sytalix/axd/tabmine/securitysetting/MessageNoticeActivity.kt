/*
 * Shows whether the app may post notifications and opens the system screen where the user can
 * change that. initView wires one button to PhoneBrocastSetActivity and the other to the
 * notification settings. onResume rereads the permission each time the screen returns to the
 * front, so the status label reflects any change made in system settings.
 */
package com.sytalix.axd.tabmine.securitysetting

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.sytalix.axd.common.base.MyBaseVBActivity
import app.binding.ActivityMessageNoticeBinding

class MessageNoticeActivity : MyBaseVBActivity<ActivityMessageNoticeBinding>() {

    override fun createBinding(): ActivityMessageNoticeBinding =
        ActivityMessageNoticeBinding.inflate(layoutInflater)

    override fun initView()
    {
        setTitleText("消息通知")
        mBinding.btnPhoneSetting.setOnClickListener {
            openActivity(PhoneBrocastSetActivity::class.java)
        }
        mBinding.btnOpenSettings.setOnClickListener {
            openNotificationSettings()
        }
    }

    //去设置
    private fun openNotificationSettings() {
        val intent = Intent()
        // The action and extras depend on the OS level. From Android O the package extra under its
        // provider name is used, and from Lollipop the app_package and app_uid extras are used.
        // Older versions fall back to the app's details page, addressed by a package URI.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            else -> {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", packageName, null)
            }
        }
        // NEW_TASK starts the settings screen in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }


    private fun isNotificationEnabled(): Boolean {
        // If the check throws, the trace is printed and false is returned, so the label then shows
        // the not-enabled text.
        try {
            return NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the settings screen opened above,
        // so the label follows the current system setting.
        if (!isNotificationEnabled()) {
            mBinding.tvIsOpen.text = "未开启"
        } else {
            mBinding.tvIsOpen.text = "已开启"
        }
    }

}

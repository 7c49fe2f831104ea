/*
 * Security settings menu. initView sets the title and binds four items, and each one opens its own
 * screen without checks or extra data.
 */
package com.sytalix.axd.tabmine.securitysetting

import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.tabmine.accountcancellation.AccountCancellationActivity
import com.sytalix.axd.tabmine.modifypwd.ModifyPwdActivity
import app.binding.ActivitySecuritySetBinding

class SecuritySetActivity : MyBaseVBActivity<ActivitySecuritySetBinding>() {

    override fun createBinding(): ActivitySecuritySetBinding = ActivitySecuritySetBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText( "安全设置")
        mBinding.modifyPwdItem.setOnClickListener {
            openActivity(ModifyPwdActivity::class.java)
        }
        mBinding.accountCancellationItem.setOnClickListener {
            openActivity(AccountCancellationActivity::class.java)
        }
        // LoginDeviceActivity and ModifyPhoneActivity are resolved from this package, without
        // imports.
        mBinding.loginDeviceItem.setOnClickListener {
            openActivity(LoginDeviceActivity::class.java)
            
        }
        mBinding.modifyPhoneItem.setOnClickListener {
            openActivity(ModifyPhoneActivity::class.java)
            
        }
    }
}

package com.sytalix.axd.tabmine.securitysetting

import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.tabmine.accountcancellation.AccountCancellationActivity
import com.sytalix.axd.tabmine.modifypwd.ModifyPwdActivity
import app.main.common.databinding.ActivitySecuritySetBinding

/**
 * Entry list for account security screens.
 */
class SecuritySetActivity : MyBaseVBActivity<ActivitySecuritySetBinding>() {

    override fun inflateBinding(): ActivitySecuritySetBinding = ActivitySecuritySetBinding.inflate(layoutInflater)

    /**
     * Each row opens its screen directly. No real-name or merchant check runs first, unlike the
     * store settings entry.
     */
    override fun initView() {
        setTitleText( "安全设置")
        mBinding.modifyPwdItem.setOnClickListener {
            startActivity(ModifyPwdActivity::class.java)
        }
        mBinding.accountCancellationItem.setOnClickListener {
            startActivity(AccountCancellationActivity::class.java)
        }
        mBinding.loginDeviceItem.setOnClickListener {
            startActivity(LoginDeviceActivity::class.java)
            
        }
        mBinding.modifyPhoneItem.setOnClickListener {
            startActivity(ModifyPhoneActivity::class.java)
            
        }
    }
}

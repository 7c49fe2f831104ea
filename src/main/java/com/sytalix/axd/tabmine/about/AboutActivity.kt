package com.sytalix.axd.tabmine.about

import app.binding.ActivityAboutBinding
import app.core.AppData
import com.sytalix.axd.common.base.MyBaseVBActivity

/**
 * About: the app's name (in the layout) and its version.
 */
class AboutActivity : MyBaseVBActivity<ActivityAboutBinding>() {

    override fun createBinding(): ActivityAboutBinding = ActivityAboutBinding.inflate(layoutInflater)

    override fun initView() {
        setTitleText("关于我们")
        mBinding.tvVersion.text = "版本号 V" + AppData.version
    }
}

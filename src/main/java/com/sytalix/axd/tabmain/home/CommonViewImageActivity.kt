/*
 * Shows one image, given as a string through the "picDetail" intent extra, under a fixed title.
 * The companion start method builds that intent, so callers never handle the extra key themselves.
 */
package com.sytalix.axd.tabmain.home

import android.content.Context
import android.content.Intent
import app.binding.CommonViewImageBinding
import app.util.ImageLoader
import com.sytalix.axd.common.base.MyBaseVBActivity

class CommonViewImageActivity : MyBaseVBActivity<CommonViewImageBinding>() {
    override fun createBinding(): CommonViewImageBinding {
        return CommonViewImageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        setTitleText("活动专区")
        val picDetail = intent.getStringExtra("picDetail")
        // When the extra is missing or empty, the image view is left as laid out and no load is
        // started.
        if (!picDetail.isNullOrEmpty()) {
            ImageLoader.load(picDetail, 0, mBinding.ivImage)
        }
    }

    companion object launcher {
        fun start(context: Context, picDetail: String?) {
            val intent = Intent()
            intent.putExtra("picDetail", picDetail)
                    .setClass(context, CommonViewImageActivity::class.java)
            context.startActivity(intent)
        }
    }
}

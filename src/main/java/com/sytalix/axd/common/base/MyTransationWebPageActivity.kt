/*
 * Shows the web page whose address comes in the "url" extra; start() builds that intent from any
 * context.
 */
package com.sytalix.axd.common.base

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import app.binding.CommonTransformWebpageBinding

/**
 * A full-screen web page (the bill's e-receipt) under a floating back button.
 */
class MyTransationWebPageActivity : MyBaseVBActivity<CommonTransformWebpageBinding>() {

    override fun createBinding() = CommonTransformWebpageBinding.inflate(layoutInflater)

    override fun initView() {
        mBinding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links loading inside this view instead of handing
        // them to a browser.
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, MyTransationWebPageActivity::class.java).putExtra("url", url))
        }
    }
}

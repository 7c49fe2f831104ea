package com.sytalix.axd.tabmain.terminalbind

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.sytalix.axd.R
import com.sytalix.axd.common.base.MyBaseActivity
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils

/**
 * Scans a QR code or barcode and hands it back to the screen that started it for a result:
 * result_type 1 with the code in result_string, or 2 when nothing could be read.
 */
class CustomTerminalScanActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_terminal_scan)
        findViewById<View>(R.id.ab_back).setOnClickListener { finish() }
        setTitleText("扫一扫")
        val captureFragment = CaptureFragment()
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)
        captureFragment.setAnalyzeCallback(object : CodeUtils.AnalyzeCallback {
            override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) = finishWith(CodeUtils.RESULT_SUCCESS, result)

            override fun onAnalyzeFailed() = finishWith(CodeUtils.RESULT_FAILED, "")
        })
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit()
    }

    private fun finishWith(type: Int, result: String?) {
        setResult(RESULT_OK, Intent().putExtra(CodeUtils.RESULT_TYPE, type).putExtra(CodeUtils.RESULT_STRING, result))
        finish()
    }
}

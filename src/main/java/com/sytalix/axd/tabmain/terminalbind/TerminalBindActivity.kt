/*
 * Lets the user scan a terminal's QR code, looks the code up on the server and opens
 * TerminalBindSureActivity with the terminal's details. A tap on llScan goes to
 * ensureCameraPermission, which may show the explanation dialog, and then to
 * requestCameraPermission. Once permission is granted, that call opens CustomTerminalScanActivity
 * for a result. onActivityResult takes the scanned string and passes it to queryTerminal, which
 * opens the confirm screen when the lookup succeeds. The explanation dialog is shared state: it is
 * closed when the permission result arrives or when the screen resumes.
 */
package com.sytalix.axd.tabmain.terminalbind

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import app.binding.ActivityTerminalBindBinding
import app.dialog.customer.PermissionDialog
import app.util.ListDisplayUtils
import app.util.showContextToastText
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodySelect
import com.sytalix.axd.tabmain.terminalbind.model.SelectBean
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.uuzuche.lib_zxing.activity.CodeUtils

class TerminalBindActivity : MyBaseVBActivity<ActivityTerminalBindBinding>(){

    companion object {
        const val SCAN_REQUEST_CODE = 100
    }

    /**
     * Set in initView. Because it is lateinit, ensureCameraPermission, the permission callback and
     * onResume would throw if any of them ran before initView.
     */
    private lateinit var dialog: PermissionDialog


    private fun queryTerminal(code:String) {
        // Only onNext is overridden, so a failed lookup is left to ProgressSubscriber's own
        // handling and does not open the confirm screen.
        RequestClient.getInstance().select(BodySelect(code)).subscribe(object : ProgressSubscriber<SelectBean>(mActivity, true) {
            override fun onNext(terminal: SelectBean) {
                // The scanned code becomes "result". This screen's own "deviceNum" extra (the
                // terminal to change, from the terminal detail) is forwarded as oldSn; without it
                // the confirm screen binds.
                TerminalBindSureActivity.start(
                    this@TerminalBindActivity,
                    code,
                    terminal.deviceNum,
                    terminal.deviceTypeName,
                    terminal.imgUrl,
                    intent.getStringExtra("deviceNum") == null,
                    intent.getStringExtra("deviceNum")
                )
            }
        })
    }

    private fun requestCameraPermission(){
        // PermissionX shows the reason dialog after a first denial and the settings dialog once
        // the permission is permanently denied. The request callback receives whether everything
        // was granted.
        PermissionX.init(this@TerminalBindActivity)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "我们需要获取相机权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限", "确定", "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted){
                    // Closes the explanation dialog from ensureCameraPermission before the scanner
                    // opens. The isShowing check is there because the dialog is not shown when the
                    // permission was already granted.
                    if (dialog.isShowing){
                        dialog.dismiss()
                    }
                    val intent = Intent(
                        this@TerminalBindActivity,
                        CustomTerminalScanActivity::class.java
                    )
                    // The scan result comes back to onActivityResult under SCAN_REQUEST_CODE.
                    startActivityForResult(
                        intent,
                        SCAN_REQUEST_CODE
                    )
                }else{
                    if (dialog.isShowing){
                        dialog.dismiss()
                    }
                    // A denial only shows a toast, so the user has to tap scan again to retry.
                    showToast("请先同意权限请求方可操作")
                }
            }
    }

    private fun ensureCameraPermission() {
        // Both branches call requestCameraPermission. They differ only in the explanation dialog
        // shown beside the system prompt. If the permission is already granted, the callback
        // reports success straight away and the scanner opens.
        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            dialog.setContent("相机权限使用说明","我们需要您的相机权限，用于扫描二维码使用")
            if (!dialog.isShowing) {
                dialog.show()
            }
            requestCameraPermission()
        }else{
            requestCameraPermission()
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setTitleText("终端绑定")
        dialog = PermissionDialog(mActivity)

        // The when matches views by id, so a new clickable view must be added to both the array
        // and the when.
        ListDisplayUtils.setClickListeners(*arrayOf(
                mBinding.llScan
            )) {
            when (it.id) {
                R.id.llScan -> {
                    ensureCameraPermission()
                }
            }
        }
    }

    override fun createBinding(): ActivityTerminalBindBinding = ActivityTerminalBindBinding.inflate(layoutInflater)

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCAN_REQUEST_CODE) {
            if (data == null) {
                return
            }
            // If there is no intent or no extras, for example when the scanner is backed out of,
            // the method returns without doing anything.
            val bundle = data.extras ?: return
            // Only RESULT_SUCCESS and RESULT_FAILED lead to an action. Any other result type is
            // ignored.
            if (bundle.getInt(
                    CodeUtils.RESULT_TYPE
                )
                == CodeUtils.RESULT_SUCCESS
            ) {
                val result = bundle.getString(CodeUtils.RESULT_STRING)
                if (result != null) {
                    // a scanned link carries the terminal code as its last path segment
                    if (result.contains("http")) {
                        // For example, a result containing "http" whose text after the last "/" is
                        // ABC123 queries ABC123. A result without "http" is queried unchanged.
                        val sn = result.split("/").last()
                        queryTerminal(sn)
                    } else {
                        queryTerminal(result)
                    }
                }
            } else if (bundle.getInt(
                    CodeUtils.RESULT_TYPE
                )
                == CodeUtils.RESULT_FAILED
            ) {
                showContextToastText("解析二维码失败")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs when returning from the system prompt or settings, so the explanation dialog closes
        // even if the request callback has not fired.
        if (dialog.isShowing){
            dialog.dismiss()
        }
    }
}

/*
 * Shows a payment QR code for the stored business and lets the user attach a fixed amount or start
 * a camera scan. Every QR refresh goes through loadQrCode, which sends the current amount to
 * orderCreate and then redraws the QR image, the pay-mode list and the scan entry from the
 * response. An amount is set through NewCollectionSetAmountActivity, which reports back to
 * onActivityResult under request code 1001. Setting or clearing the amount updates the amount
 * field and requests a new code. The scan entry first needs an amount, and then camera permission,
 * before it opens CustomScanActivity.
 */
package com.sytalix.axd.tabmain.qrcodepayment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyOrderCreate
import com.sytalix.axd.tabmain.qrcodepayment.model.QrPaymentBean
import com.sytalix.axd.tabmain.terminalbind.CustomScanActivity
import app.binding.ActivityNewCollectionQRcodePaymentBinding
import app.core.adapter.PayModeAdapter
import app.dialog.customer.PermissionDialog
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import app.util.ListDisplayUtils
import com.sytalix.axd.common.util.Preferences
import com.permissionx.guolindev.PermissionX

class NewCollectionQRCodePaymentActivity : MyBaseVBActivity<ActivityNewCollectionQRcodePaymentBinding>() {

    private val adapter by lazy {
        PayModeAdapter()
    }

    /**
     * Empty means no fixed amount. The value is sent unchanged to orderCreate, and it decides
     * whether tapping llScan asks for an amount or starts scanning.
     */
    private var amount = ""
    private var remark = ""
    private var reference = ""

    /**
     * Created in initView. onResume and the permission callback both dismiss it, so initView must
     * run before either of them.
     */
    private lateinit var dialog: PermissionDialog
    /**
     * Replaced only when a response has a non-empty counter_url; otherwise the image already on
     * screen stays.
     */
    private var qrBitmap: Bitmap? = null

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, R.color.text_ys_blue))
        setTitleText("二维码收款")
        mBinding.rvPay.adapter = adapter

        // On first load amount is still "", so the amount text starts out empty.
        mBinding.tvPaymentMoney.text = amount
        dialog = PermissionDialog(mActivity)

        // FLAG_SECURE blocks screenshots of the QR code and hides the window contents in the
        // recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        //店铺名称
        mBinding.tvPaymentStore.text = Preferences.getString("business_name", "--")

        // 统一设置点击事件
        ListDisplayUtils.setClickListeners(mBinding.tvScanRefresh, mBinding.llScan, mBinding.llSaveCode, mBinding.tvSetClearMoney) { v ->
            when (v.id) {
                R.id.llSaveCode -> {
                    // The codes "03" and "01" open the same screen. Any other value, including an
                    // unset one, does nothing.
                    val code = Preferences.getString("business_org_code")
                    if (code == "03") {
                        openActivity(NewSaveCodePicActivity::class.java)
                    } else if (code == "01") {
                        // 跳转到NewSaveCodePicActivity
                        openActivity(NewSaveCodePicActivity::class.java)
                    }
                }
                R.id.llScan -> {
                    // With no amount, the amount screen opens with isMoney true. It is started
                    // without a request code, so onActivityResult never receives an amount from
                    // it.
                    if (amount.isNullOrEmpty()){
                        val mIntent = Intent()
                        mIntent.putExtra("isMoney", true)
                        mIntent.setClass(this, NewCollectionSetAmountActivity::class.java)
                        startActivity(mIntent)
                    }else{
                        // Without camera permission, the explanation dialog is shown first and the
                        // permission request starts at once. The request callback or onResume
                        // closes the dialog.
                        if (!PermissionX.isGranted(this,Manifest.permission.CAMERA)) {
                            dialog.setContent(
                                "相机权限使用说明",
                                "我们需要您的相机权限，用于扫描二维码使用"
                            )
                            if (!dialog.isShowing) {
                                dialog.show()
                            }
                            startCameraScanWithPermission()
                        } else {
                            startCameraScanWithPermission()
                        }
                    }

                }

                // 刷新二维码
                R.id.tvScanRefresh -> {
                    loadQrCode()
                }

                // 设置/清空金额
                R.id.tvSetClearMoney -> {
                    // The button label acts as the mode flag. "设置金额" means no amount is set, and
                    // any other label means the tap clears the amount.
                    val value = getText(mBinding.tvSetClearMoney)
                    if (value == "设置金额") {
                        val mIntent = Intent()
                        mIntent.putExtra("isMoney", false)
                        mIntent.setClass(this, NewCollectionSetAmountActivity::class.java)
                        startActivityForResult(mIntent, 1001)
                    } else {
                        // Resetting amount to "" makes the next loadQrCode request a code with no
                        // amount.
                        amount = ""
                        mBinding.tvSetClearMoney.text = "设置金额"
                        mBinding.llMoney.visibility = View.GONE
                        loadQrCode() // 重新加载二维码
                    }
                }
            }
        }
        // 首次加载二维码
        loadQrCode()
    }

    private fun loadQrCode() {
        // The request body holds the business_id (or "" if none is stored), the current amount, ""
        // and "0". Each call requests a new code for the current amount.
        RequestClient.getInstance().orderCreate(
            BodyOrderCreate(
                Preferences.getString("business_id", ""),
                amount, "", "0"
            )
        ).subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity, true) {
            override fun onNext(payment: QrPaymentBean) {
                payment.let {
                    if (!it.counter_url.isNullOrEmpty()) {
                        qrBitmap = QrCodeUtils.createQrBitmap(it.counter_url, 250, 250)
                        mBinding.ivQrCode.setImageBitmap(qrBitmap)
                    }
                    // An empty list leaves the adapter showing the previous pay modes.
                    if (it.payModeList.isNotEmpty()) {
                        adapter.setList(it.payModeList)
                    }
                    // Only the exact value "1" shows the scan entry and its divider. Any other
                    // value hides both.
                    if (it.is_scan == "1") {
                        mBinding.llScan.visibility = View.VISIBLE
                        mBinding.viewLine.visibility = View.VISIBLE
                    } else {
                        mBinding.llScan.visibility = View.GONE
                        mBinding.viewLine.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * 打开相机扫描（带权限检查）
     */
    private fun startCameraScanWithPermission() {
        // If the user denies the permission, PermissionX explains the reason. If the denial is
        // permanent, it offers a route to the system settings. The request callback then receives
        // the final result.
        PermissionX
            //传入本次请求权限的context
            .init(this)
            //本次请求需要的权限
            .permissions(Manifest.permission.CAMERA)
            //被拒绝时说明申请原因
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
            }
            // 设置权限说明
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取相机权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n" +
                            "设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                    "确定", "取消"
                )
            }
            //发起请求权限申请，返回授权成功的权限和授权失败的权限
            .request { allGranted, _, _ ->
                //当所有权限都开启时
                if (allGranted) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // amount is non-empty here, because llScan only reaches this point when an
                    // amount is set.
                    CustomScanActivity.start(this, amount)
                } else {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    showToast("请先同意权限请求方可操作")
                }
            }
    }


    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent, such as from a plain back press, keeps the current amount and the current
        // QR code.
        if (data == null) {
            return
        }
        // Only result code 1 (RESULT_FIRST_USER) from request 1001 is handled.
        if (resultCode == 1 && requestCode == 1001) {
            // The amount extra is required here; if it is absent, !! throws a
            // NullPointerException.
            amount = data.getStringExtra("amount")!!
            mBinding.tvSetClearMoney.text = "清空金额"
            mBinding.tvPaymentMoney.text = amount
            // An empty returned amount still switches the label to "清空金额" but hides the amount
            // row. The next tap on the label then just resets the empty amount.
            if (amount.isEmpty()) {
                mBinding.llMoney.visibility = View.GONE
            } else mBinding.llMoney.visibility = View.VISIBLE
            loadQrCode() // 重新加载二维码
        }

    }

    override fun onResume() {
        super.onResume()
        // Closes the explanation dialog when the user returns from the system permission prompt or
        // from settings.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun createBinding()=ActivityNewCollectionQRcodePaymentBinding.inflate(layoutInflater)
}

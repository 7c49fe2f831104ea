/*
 * Shows a payment QR code for the saved business, optionally tied to a fixed amount, and lets the
 * user set or clear that amount, open the records or save screens, or start a camera scan.
 * initView reads the launch extras, sets which amount row is visible, wires every click and
 * requests the first code. onActivityResult takes the amount chosen on the set-amount screen and
 * requests a new code. The amount field is shared state: generateQrCode sends it with the business
 * id, and the scan path hands it to CustomScanActivity. The permission dialog is built in
 * initView, so it must exist before any click, permission result or onResume uses it.
 */
package com.sytalix.axd.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyOrderCreate
import com.sytalix.axd.tabmain.qrcodepayment.model.QrPaymentBean
import com.sytalix.axd.tabmain.terminalbind.CustomScanActivity
import com.sytalix.axd.tabmain.transactionrecords.TransactionRecordsActivity

import app.util.ListDisplayUtils
import app.util.QrCodeUtils
import app.util.StatusBarUtils
import app.dialog.customer.PermissionDialog
import app.binding.ActivityQRcodePaymentBinding
import com.sytalix.axd.common.util.Preferences

import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ForwardScope

class QRCodePaymentActivity : MyBaseVBActivity<ActivityQRcodePaymentBinding>() {

    /**
     * Empty means no fixed amount; each order request and scan reads the value current at that
     * moment.
     */
    private var amount = ""
    /**
     * Set true when a non-empty amount comes back from the set-amount screen, and false when an
     * empty one does.
     */
    private var amountSet: Boolean = false
    /**
     * Launch flag that only picks the first layout: the amount row or the set-and-save row.
     */
    private var isHome = false


    /**
     * Creates an order from the saved business_id (empty string if none is stored) and the current
     * amount. On success it draws counter_url as a 250 by 250 bitmap. A null or empty URL leaves
     * the previous image in place. Each call, including refresh and clear, makes a new order
     * request.
     */
    private fun generateQrCode() {
        RequestClient.getInstance()
            .orderCreate(
                BodyOrderCreate(Preferences.getString("business_id", ""), amount)
            )
            .subscribe(object : ProgressSubscriber<QrPaymentBean>(mActivity, true) {
                override fun onNext(payment: QrPaymentBean) {
                    if (!payment.counter_url.isNullOrEmpty()) {
                        val bitmap: Bitmap? =
                            QrCodeUtils.createQrBitmap(payment.counter_url, 250, 250)
                        mBinding.ivQrCode.setImageBitmap(bitmap)
                    }
                }
            })
    }
    /**
     * Assigned in initView; the click handler, the permission callback and onResume all assume it
     * is already set.
     */
    private lateinit var dialog: PermissionDialog

    override fun initView() {
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(this, R.color.text_ys_blue))
        //设置title
        setTitleText("二维码收款")

        dialog = PermissionDialog(mActivity)
        // The launcher must pass an "amount" extra, since !! throws on a missing one; an empty
        // string starts with no fixed amount.
        amount = intent.getStringExtra("amount")!!
        isHome = intent.getBooleanExtra("isHome", false)
        // The same pair of visibility toggles is repeated when clearing the amount and in
        // onActivityResult, so the two rows always show opposite states.
        if (isHome) {
            mBinding.llPaymentSetMoney.visibility = View.VISIBLE
            mBinding.tvPaymentSetAndSave.visibility = View.GONE
        } else {
            mBinding.llPaymentSetMoney.visibility = View.GONE
            mBinding.tvPaymentSetAndSave.visibility = View.VISIBLE
        }
        mBinding.tvPaymentMoney.text = amount


        //禁止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Falls back to "--" when no business name has been saved.
        mBinding.tvPaymentStore.text = Preferences.getString("business_name", "--")

        // One listener serves all six views, and the when block picks the action by view id.
        ListDisplayUtils.setClickListeners(
            arrayOf(
                mBinding.tvPaymentSetMoney,
                mBinding.tvPaymentSave,
                mBinding.tvScanRefresh,
                mBinding.tvClearAmount,
                mBinding.llScan,
                mBinding.llRecords
            )
        ) {

            when (it.id) {
                R.id.llRecords -> {
                    openActivity(TransactionRecordsActivity::class.java)
                }
                R.id.llScan -> {
                    // With no amount, scanning first opens the set-amount screen under request
                    // code 1002. onActivityResult only handles 1001, so that result is not
                    // processed here.
                    if (amount.isEmpty()) {
                        val intent = Intent(this, NewCollectionSetAmountActivity::class.java)// 设置金额
                        intent.putExtra("isMoney", true)
                        startActivityForResult(intent, 1002)
                    } else {
                        //权限
                        if ((!PermissionX.isGranted(
                                this@QRCodePaymentActivity,
                                Manifest.permission.CAMERA
                            ))
                        ) {
                            // The explanation dialog appears only when the camera is not yet
                            // granted. Both branches then call requestCameraAndScan, and the
                            // dialog is closed in its result callback or in onResume.
                            dialog.setContent(
                                "相机权限使用说明",
                                "我们需要您的相机权限，用于扫描二维码使用"
                            )
                            if (!dialog.isShowing) {
                                dialog.show()
                            }
                            requestCameraAndScan()
                        } else {
                            requestCameraAndScan()
                        }
                    }
                }
                R.id.tvClearAmount -> {
                    // Clearing resets the amount and switches to the no-amount layout before
                    // requesting a code that carries an empty amount.
                    amount = ""
                    mBinding.llPaymentSetMoney.visibility = View.GONE
                    mBinding.tvPaymentSetAndSave.visibility = View.VISIBLE
                    generateQrCode()
                }
                R.id.tvPaymentSave -> {
                    openActivity(NewSaveCodePicActivity::class.java)

                }
                R.id.tvPaymentSetMoney -> {
                    val intent = Intent(this, NewCollectionSetAmountActivity::class.java)
                    intent.putExtra("isMoney", false)
                    // Request code 1001 is the only one onActivityResult acts on; isMoney false
                    // marks this entry point.
                    startActivityForResult(intent, 1001)
                }
                R.id.tvScanRefresh -> {
                    generateQrCode()
                }
            }
        }
        generateQrCode()
    }

    override fun createBinding(): ActivityQRcodePaymentBinding {
        return ActivityQRcodePaymentBinding.inflate(layoutInflater)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 for request 1001 is handled. The !! then requires the returned Intent
        // to hold an "amount" extra.
        if (resultCode == 1 && requestCode == 1001) {
            amount = data?.getStringExtra("amount")!!
            // An empty amount switches back to the no-amount layout and, as clearing does,
            // requests a fresh code with no fixed amount.
            if (amount.isNotEmpty()) {
                mBinding.tvPaymentMoney.text = amount
                amountSet = true
                mBinding.llPaymentSetMoney.visibility = View.VISIBLE
                mBinding.tvPaymentSetAndSave.visibility = View.GONE
                generateQrCode()
            } else {
                amountSet = false
                mBinding.llPaymentSetMoney.visibility = View.GONE
                mBinding.tvPaymentSetAndSave.visibility = View.VISIBLE
                generateQrCode()
            }
        }
    }

    /**
     * Requests CAMERA through PermissionX, using CustomScanActivity's rationale and a settings
     * dialog when the permission has been refused permanently. Both outcomes close the explanation
     * dialog. On a grant it starts the scanner with the current amount; otherwise it shows a
     * toast.
     */
    private fun requestCameraAndScan() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason(CustomScanActivity.PermissionRationale)
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取相机权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                        "确定", "取消"
                    )
                }
            })
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    if (allGranted) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        CustomScanActivity.start(this@QRCodePaymentActivity, amount)
                    } else {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        showToast("请先同意权限请求方可操作")
                    }
                }
            })
    }

    /**
     * Closes the explanation dialog whenever the activity returns to the front, for example after
     * the system permission prompt or the settings screen.
     */
    override fun onResume() {
        super.onResume()
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

}

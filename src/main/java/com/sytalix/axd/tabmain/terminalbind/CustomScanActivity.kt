/*
 * Takes a payment code from either the live camera scanner or a QR image picked from the gallery,
 * and submits it with the "amount" extra through transPay. A final trade state ("1" or "2") ends
 * the screen at once. Any other state shows a loading dialog and starts a 60-second timer that
 * polls the transaction detail by outTradeNo about every 10 seconds. A final polled state, or the
 * timer running out, opens AmountResultActivity and closes this screen. initView must create
 * loadingDialog and countDownTimer before any scan result can reach requestPay, and onStart
 * rebuilds the scan-line animation each time the screen becomes visible.
 */
package com.sytalix.axd.tabmain.terminalbind

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.RequiresApi

import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyReceiptDetail
import com.sytalix.axd.common.model.BodyTransPay
import com.sytalix.axd.tabmain.terminalbind.model.PayScanResultBean
import com.sytalix.axd.tabmain.transactionrecords.model.TransationDetailBean

import lib.util.DimenUtils
import app.dialog.customer.PermissionDialog
import app.dialog.customer.LoadingDialog
import app.binding.ActivityCustomScanBinding
import app.util.QrCodeUtils
import com.sytalix.axd.common.util.Preferences
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.uuzuche.lib_zxing.activity.CodeUtils

import com.sytalix.axd.R

/**
 * Expects an "amount" string extra, as set by Launcher.start; requestPay uses it with !!, so a
 * missing extra throws when a code is submitted.
 */
class CustomScanActivity : MyBaseVBActivity<ActivityCustomScanBinding>() {
    private lateinit var permissionDialog: PermissionDialog
    /**
     * Stays up while the trade state is polled; it is dismissed only when a poll returns a final
     * state.
     */
    private lateinit var loadingDialog:LoadingDialog
    private lateinit var captureFragment: CaptureFragment

    /**
     * Stays null until the first layout pass after onStart builds the animation.
     */
    private var scanLineAnimation: TranslateAnimation? = null

    private lateinit var countDownTimer: CountDownTimer
    /**
     * Empty until the transPay response arrives; every poll identifies the trade by this value.
     */
    private var outTradeNo:String = ""
    /**
     * Holds the last polled state. It stays "" if no poll answer has arrived when the timer ends,
     * and is passed unchanged to the result screen.
     */
    private var tradeState:String? = ""
    private var tradeStateName:String? = ""

    /**
     * Submits the scanned or decoded code. The business id comes from Preferences (default ""),
     * and the amount comes from the launching intent.
     */
    private fun requestPay(result: String) {
        RequestClient.getInstance()
            .transPay(BodyTransPay(Preferences.getString("business_id", ""), result, intent.getStringExtra("amount")!!))
            .subscribe(object : ProgressSubscriber<PayScanResultBean>(mActivity) {
                override fun onNext(t: PayScanResultBean) {
                    outTradeNo = t.outTradeNo
                    // Only "1" and "2" count as final here; any other value, including null, falls
                    // to polling.
                    when (t.tradeState) {
                        "1" -> {
                            this@CustomScanActivity.showToast("收款成功")
                            finish()
                        }
                        "2" -> {
                            this@CustomScanActivity.showToast("收款失败")
                            finish()
                        }
                        else -> {
                            // Gives the dialog the same 60 seconds as countDownTimer, so both run
                            // over one window.
                            loadingDialog.setTimeout(60 * 1000L)
                            loadingDialog.show()
                            // Android's CountDownTimer fires its first onTick right after start,
                            // so the first query is not delayed by the 10-second interval.
                            countDownTimer.start()
                        }
                    }
                }

                // Any request error closes the screen, so no polling can start.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    finish()
                }
            })
    }

    /**
     * Polls one trade by outTradeNo, with an empty first field. It is called only from the timer's
     * ticks, so a request fires about every 10 seconds until it is cancelled.
     */
    private fun queryTransactionDetail() {
        RequestClient.getInstance()
            .getQueryTransactionDetail(BodyReceiptDetail("", outTradeNo))
            .subscribe(object : ProgressSubscriber<TransationDetailBean>(mActivity, false) {
                override fun onNext(t: TransationDetailBean) {
                    // Saved even for non-final states, so onFinish can report the latest value
                    // seen.
                    tradeState = t.tradeState
                    tradeStateName = t.tradeStateName

                    // Non-final states do nothing here; the next tick queries again.
                    when (t.tradeState) {
                        "1" -> {
                            // Cancelling first keeps onFinish from opening a second result screen
                            // after this one.
                            countDownTimer.cancel()
                            loadingDialog.dismiss()
                            AmountResultActivity.Launcher.start(
                                this@CustomScanActivity,
                                t.tradeState,
                                outTradeNo,
                                tradeStateName
                            )
                            finish()
                        }
                        "2" -> {
                            countDownTimer.cancel()
                            loadingDialog.dismiss()
                            AmountResultActivity.Launcher.start(
                                this@CustomScanActivity,
                                t.tradeState,
                                outTradeNo,
                                tradeStateName
                            )
                            finish()
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * On full grant, dismisses the explanation dialog and opens the system image picker; the
     * chosen image returns through onActivityResult under PICK_IMAGE_REQUEST. Any denial dismisses
     * the dialog and shows a toast instead.
     */
    private fun requestStoragePermission() {
            PermissionX.init(this).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
                .onExplainRequestReason(PermissionRationale)
                .onForwardToSettings { scope, deniedList -> scope.showForwardToSettingsDialog(deniedList, "我们需要获取存储权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + resources.getString(R.string.app_name) + "->权限", "确定", "取消") }
                .request(object : RequestCallback {
                    @Suppress("DEPRECATION")
                    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                        if (allGranted) {
                            if(permissionDialog.isShowing){
                                permissionDialog.dismiss()
                            }
                            val intent = Intent()
                            intent.action = Intent.ACTION_PICK // 使用 ACTION_PICK
                            intent.type = "image/*"
                            startActivityForResult(intent, PICK_IMAGE_REQUEST)
                        } else {
                            if(permissionDialog.isShowing){
                                permissionDialog.dismiss()
                            }
                            showToast("请先同意权限请求方可操作")
                        }
                    }
                })
    }

    /**
     * Shared rationale step that shows the system reason dialog for whichever permissions are
     * still denied.
     */
    object PermissionRationale : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用","确定","取消")
        }
    }

    /**
     * Creates the dialogs and the timer before adding the scanner fragment, because scan results
     * lead to requestPay, which uses both.
     */
    override fun initView() {
        ImmersionBar.with(this).init()
        setTitleText("")

        permissionDialog = PermissionDialog(mActivity)

        loadingDialog = LoadingDialog(this)

        // Runs for 60 seconds in total and ticks every 10 seconds; it is started only from
        // requestPay's non-final branch.
        countDownTimer = object : CountDownTimer(60 * 1000L, 10 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                queryTransactionDetail()
            }
            // Reached only if no poll saw "1" or "2". The result screen then gets the last polled
            // values, which may be "" or a non-final state.
            override fun onFinish() {
                AmountResultActivity.Launcher.start(
                    this@CustomScanActivity,
                    tradeState,
                    outTradeNo,
                    tradeStateName
                )
                finish()
            }
        }

        captureFragment = CaptureFragment()
        // Makes the scanner inflate R.layout.my_camera; onStart later looks up ivScanLine and
        // llScanLine inside that layout.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)
        captureFragment.setAnalyzeCallback(scanCallback)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_my_container, captureFragment)
            .commit()


        // Shows the amount text as passed in, with no formatting.
        mBinding.tvScanAmount.text = intent.getStringExtra("amount")
        mBinding.tvScanMessage.text = "请扫码确定收款金额"

        // The explanation dialog is shown only when neither storage permission is already granted;
        // both branches go on to the same PermissionX request.
        mBinding.btnAlbum.setOnClickListener {
            // 请求选择图片的权限
            if (!PermissionX.isGranted(
                    this@CustomScanActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) && !PermissionX.isGranted(
                    this@CustomScanActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                permissionDialog.setContent(
                    "相册权限使用说明",
                    "我们需要您的相册权限，用于选择相册中的二维码图片使用"
                )
                permissionDialog.show()
                requestStoragePermission()
            } else {
                requestStoragePermission()
            }
        }
    }

    /**
     * A failed decode returns RESULT_FAILED and closes the screen. A successful decode records the
     * text as the activity result but stays open while requestPay decides what happens next.
     */
    private val scanCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeFailed() {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED)
            bundle.putString(CodeUtils.RESULT_STRING, "")
            intent.putExtras(bundle)
            this@CustomScanActivity.setResult(Activity.RESULT_OK, intent)
            this@CustomScanActivity.finish()
        }
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
            bundle.putString(CodeUtils.RESULT_STRING, result)
            intent.putExtras(bundle)
            this@CustomScanActivity.setResult(Activity.RESULT_OK, intent)
            requestPay(result)
        }
    }

    /**
     * Handles only the image-picker request; other request codes and a null data intent are
     * ignored.
     */
    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE_REQUEST && data != null) {
            // A null result or a result with no text shows the same failure toast, and no payment
            // is sent.
            val scanResult = QrCodeUtils.parseQrCode(this, data.data)
            val failMessage = "解析失败，请扫描正确二维码"
            // 无法取出文本时，同样只提示解析失败
            if (scanResult?.text != null) {
                requestPay(scanResult.text)
            } else {
                Toast.makeText(this@CustomScanActivity, failMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Cancelling the timer stops further polls and the onFinish launch once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        scanLineAnimation!!.cancel()
        countDownTimer.cancel()
    }

    /**
     * Clears the explanation dialog when the user returns from the system permission prompt or the
     * settings screen.
     */
    override fun onResume() {
        super.onResume()
        if(permissionDialog.isShowing){
            permissionDialog.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The cast relies on initView having placed a CaptureFragment in fl_my_container.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_my_container) as CaptureFragment
        val scanLine = fragment.view?.findViewById<ImageView>(R.id.ivScanLine)

        val llScanLine = fragment.view?.findViewById<LinearLayout>(R.id.llScanLine)!!
        // This listener is added on every onStart and removes itself on the first layout pass after
        // it, which replaces scanLineAnimation with a new infinite animation.
        llScanLine.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                llScanLine.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The travel distance is the container width minus 50dp. For example, with a width
                // of 300px at density 2, the line travels 300 − 100 = 200px.
                val animationEnd= llScanLine.width.toFloat() - DimenUtils.dp2px(mActivity, 50f)
                // Only the Y arguments are non-zero, so the line moves downward by a distance
                // taken from the container's width.
                scanLineAnimation= TranslateAnimation(
                    0F, 0F, 0F, animationEnd
                )
                // Each sweep lasts one second and repeats without end, restarting from the top
                // each time.
                scanLineAnimation!!.duration = 1000
                scanLineAnimation!!.repeatCount = Animation.INFINITE
                scanLine?.animation = scanLineAnimation
                scanLineAnimation!!.start()
            }
        })
    }

    /**
     * Supplies the view binding that the base class exposes as mBinding.
     */
    override fun createBinding(): ActivityCustomScanBinding {
        return ActivityCustomScanBinding.inflate(layoutInflater)
    }

    /**
     * start builds an explicit intent that carries the amount. PICK_IMAGE_REQUEST is the request
     * code that onActivityResult matches to the gallery pick.
     */
    companion object Launcher {
        const val PICK_IMAGE_REQUEST = 112
        fun start(context: Context, amount:String) {
            val intent = Intent()
            intent.putExtra("amount", amount)
            intent.setClass(context, CustomScanActivity::class.java)
            context.startActivity(intent)
        }
    }
}

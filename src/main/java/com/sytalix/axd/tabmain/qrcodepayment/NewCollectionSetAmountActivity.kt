/*
 * Lets the user type a collection amount on an on-screen keypad (the system keyboard is
 * suppressed), pads it to two decimals and passes it on. On start a server request fills
 * effectiveTime and limit, which the info icon's MoneyDialog shows. Confirming validates the
 * amount, then either starts the camera-permission flow that opens the scan screen, or returns the
 * amount as a result and, when nothing awaits that result, opens the QR payment screen. The
 * PermissionDialog created in initView is shared by the permission flow and onResume.
 */
package com.sytalix.axd.tabmain.qrcodepayment

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.TextView
import app.binding.ActivitySetAmountBinding
import app.dialog.customer.MoneyDialog
import app.dialog.customer.PermissionDialog
import app.util.ListDisplayUtils.setClickListeners
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.tabmain.terminalbind.CustomScanActivity
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ForwardScope
import com.sytalix.axd.common.util.Preferences
import org.json.JSONException
import org.json.JSONObject

/**
 * @Describe:收款金额
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
class NewCollectionSetAmountActivity : MyBaseVBActivity<ActivitySetAmountBinding>() {

    /**
     * Empty until the info response arrives; a MoneyDialog opened before then receives empty
     * strings.
     */
    private var effectiveTime = ""
    private var limit = ""
    private var reserved = ""
    /**
     * Must be assigned in initView before ensureCameraPermission or onResume reads it, or
     * accessing it throws.
     */
    private lateinit var dialog: PermissionDialog

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setTitleText("设置金额")
        dialog = PermissionDialog(mActivity)
        //隐藏系统键盘
        mBinding.etSetMoney.showSoftInputOnFocus = false
        // 获取收款时效和收款限额
        loadEffectiveTimeAndLimit()
        // 设置点击事件
        setClickListeners(
            arrayOf(
                mBinding.one,
                mBinding.two,
                mBinding.three,
                mBinding.four,
                mBinding.five,
                mBinding.six,
                mBinding.seven,
                mBinding.eight,
                mBinding.nine,
                mBinding.zero,
                mBinding.delete,
                mBinding.dian,
                mBinding.stvSure,
                mBinding.ivLook,
                mBinding.ivClear
            )
        ) {
            when (it.id) {
                R.id.one, R.id.two, R.id.three,
                R.id.four, R.id.five, R.id.six,
                R.id.seven, R.id.eight, R.id.nine,
                R.id.zero, R.id.dian ->
                    (it as TextView).run {
                        // A dot typed into an empty field becomes "0.", so the amount never starts
                        // with a dot.
                        if (mBinding.etSetMoney.text.isEmpty() && it.text.toString() == ".") {
                            appendDigit("0.")
                        } else {
                            // Clears a lone leading zero before a digit is added, so "0" then "5"
                            // gives "5" rather than "05"; "0" then "." keeps the zero and gives
                            // "0.".
                            if (!mBinding.etSetMoney.text.startsWith("0") || mBinding.etSetMoney.text.contains(".") || it.text.toString() == ".") {
                                //可以输入
                            } else {
                                mBinding.etSetMoney.setText("")
                            }
                            appendDigit(it.text.toString())
                        }
                    }

                R.id.delete -> removeLastDigit()
                R.id.ivLook ->
                    // 显示弹窗
                    MoneyDialog(this, effectiveTime, limit).show()

                R.id.ivClear ->
                    mBinding.etSetMoney.setText("")

                R.id.stvSure -> {
                    if (getText(mBinding.etSetMoney).isNullOrEmpty()) {
                        showToast("请输入金额")
                        return@setClickListeners
                    }
                    // Catches zero amounts such as "0", "0." or "0.00", since each parses to 0.0.
                    if (getText(mBinding.etSetMoney).toFloat() <= 0) {
                        showToast("请输入有效金额")
                        return@setClickListeners
                    }
                    // The isMoney extra chooses between the scan flow and returning the amount.
                    if (intent.getBooleanExtra("isMoney", false)) {
                        ensureCameraPermission()
                    } else {
                        // Result code 1 carries the padded amount, e.g. "8.5" is sent as "8.50".
                        setResult(
                            1, Intent().putExtra(
                                "amount",
                                getText(mBinding.etSetMoney) + computeDecimalSuffix(getText(mBinding.etSetMoney))
                            )
                        )
                        // Opened from home, where no screen waits for the result: the amount goes on to the collection code.
                        if (callingActivity == null) startActivity(Intent(this, QRCodePaymentActivity::class.java).putExtra("amount", getText(mBinding.etSetMoney) + computeDecimalSuffix(getText(mBinding.etSetMoney))).putExtra("isHome", true))
                        finish()
                    }
                }
            }

        }
    }

    /**
     * Returns what must be appended to reach two decimals: "12" gives ".00", "12." gives "00",
     * "12.34" gives "" and "12.5" gives "0". The last branch only covers one fraction digit
     * because appendDigit never allows more than two.
     */
    private fun computeDecimalSuffix(amount: String): String {
        return when {
            !amount.contains(".") -> ".00"
            amount.contains(".") && amount.split(".")[1].isEmpty() -> "00"
            amount.split(".")[1].length == 2 -> ""
            else -> "0"
        }

    }

    // 加载收款时效和收款限额
    private fun loadEffectiveTimeAndLimit() {
        // onError only defers to the ProgressSubscriber default, so a failed request leaves both
        // values empty.
        RequestClient.getInstance().info()
            .subscribe(object : ProgressSubscriber<Any>(mActivity) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: Any) {
                    try {
                        // The keys are suffixed with the stored business_org_code, so each
                        // organisation reads its own time and limit; a missing key yields an empty
                        // string.
                        val json = JSONObject(t.toString())
                        effectiveTime =
                            json.optString("receive_money_effective_time_" + Preferences.getString("business_org_code"))
                                ?: ""
                        limit =
                            json.optString("receive_money_limit_" + Preferences.getString("business_org_code"))
                                ?: ""
                        // The info icon is hidden only when both values are empty.
                        mBinding.ivLook.visibility =
                            if (effectiveTime.isEmpty() && limit.isEmpty()) View.GONE else View.VISIBLE
                    } catch (e: JSONException) {
                        // Malformed JSON leaves the fields and the icon as they were.
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Without camera permission the explanation dialog is shown first; the request is made in both
     * branches.
     */
    private fun ensureCameraPermission() {
        val isGranted = PermissionX.isGranted(this, Manifest.permission.CAMERA)
        if (!isGranted) {
            dialog.setContent("相机权限使用说明", "我们需要您的相机权限，用于扫描二维码使用")
            if (!dialog.isShowing) {
                dialog.show()
            }
            requestCameraPermission()
        } else {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        // PermissionX shows the rationale from CustomScanActivity, and for permissions denied
        // permanently it offers a dialog that points to the system settings.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason(CustomScanActivity.PermissionRationale)
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取相机权限，用于二维码扫描、扫描相册二维码功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                        "确定",
                        "取消"
                    )
                }
            })
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    // On grant, the scan screen receives the padded amount and this screen
                    // finishes. On denial it stays open with the amount kept and a toast.
                    if (allGranted) {
                        if (dialog.isShowing)dialog.dismiss()
                        CustomScanActivity.start(
                            this@NewCollectionSetAmountActivity,
                            getText(mBinding.etSetMoney) + computeDecimalSuffix(getText(mBinding.etSetMoney))
                        )
                        finish()
                    } else {
                        if (dialog.isShowing)dialog.dismiss()
                        showToast("请先同意权限请求方可操作")
                        return
                    }
                }
            })
    }

    // 输入数字的方法
    private fun appendDigit(input: String) {
        // Text is inserted at the cursor, not appended at the end.
        val inputAmount = mBinding.etSetMoney.text.toString()
        val stringBuilder = StringBuilder(inputAmount)
        val start = mBinding.etSetMoney.selectionStart
        // A second dot is ignored.
        if (input == "."){
            if (mBinding.etSetMoney.text.contains(".")) {
                return
            }
        }
        // Insertion is allowed only while there is no dot or fewer than two fraction digits. With
        // "12.34", every key is ignored wherever the cursor is, including before the dot.
        if (mBinding.etSetMoney.text.isEmpty() || !mBinding.etSetMoney.text.contains(".") || mBinding.etSetMoney.text.split(".")[1].length < 2) {
            stringBuilder.insert(start, input)
            mBinding.etSetMoney.setText(
                Editable.Factory.getInstance().newEditable(stringBuilder.toString())
            )
            // The cursor moves past the inserted text, by two for "0.", by one otherwise.
            mBinding.etSetMoney.setSelection(if (input.length == 2) start + 2 else start + 1)
        }
    }

    // 删除光标前一位的方法
    private fun removeLastDigit() {
        val inputAmount = mBinding.etSetMoney.text.toString()
        val stringBuilder = StringBuilder(inputAmount)
        val start = mBinding.etSetMoney.selectionStart
        // Deletes the character before the cursor; with the cursor at the start or an empty field
        // nothing changes.
        if (stringBuilder.isNotEmpty() && start != 0) {
            stringBuilder.deleteCharAt(start - 1)
            mBinding.etSetMoney.setText(
                Editable.Factory.getInstance().newEditable(stringBuilder.toString())
            )
            mBinding.etSetMoney.setSelection(start - 1)
        }
    }

    // 返回页面时关闭权限说明弹窗
    override fun onResume() {
        super.onResume()
        // Dismisses the permission explanation when the screen comes back, for example after the
        // permission prompt or the settings page.
        if (dialog.isShowing)dialog.dismiss()
    }

    override fun createBinding(): ActivitySetAmountBinding =
        ActivitySetAmountBinding.inflate(layoutInflater)
}

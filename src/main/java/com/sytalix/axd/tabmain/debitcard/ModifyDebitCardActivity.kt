/*
 * Lets the user change the card their settlements go to, fill in or correct its details, and send
 * them for review. If the launch intent has reviewPass "UNPASS", initView fills the form from the
 * extras of a rejected request and shows the rejection reason. A card photo goes through the photo
 * popup, a PermissionX request and PictureSelector, then onActivityResult, then
 * uploadBankCardImage. That upload sets bankPicturezm and runs recognizeCard to fill in the card
 * number. Address and branch come back from BankAddressActivity and BankBranchActivity through
 * onActivityResult, and validateAndSubmit checks the form before submitSettleCard posts it.
 */
package com.sytalix.axd.tabmain.debitcard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import app.binding.ActivityModifyDebitCardBinding
import app.core.AppData
import app.dialog.customer.PermissionDialog
import app.engine.MeSandboxFileEngine
import app.util.ImageCompressEngine
import app.util.GlideEngine
import app.util.ImageLoader
import app.util.ListDisplayUtils
import app.util.showContextToastText
import app.view.popup.PhotoPopupWindow
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyOcr
import com.sytalix.axd.common.model.BodySettleCard
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import com.sytalix.axd.common.util.Preferences

/**
 * 申请修改结算卡
 *
 */
class ModifyDebitCardActivity : MyBaseVBActivity<ActivityModifyDebitCardBinding>() {
    /**
     * The fields below hold the values that go into BodySettleCard. initView fills them from
     * launch extras, and onActivityResult and the upload callback change them later, so the
     * request uses whatever was picked last.
     */
    private var provinceId = ""
    private var settleProvinceName = ""
    private var settleCityName = ""
    private var cityId = ""
    private var bankName = ""
    private var openingBankCode = ""
    private var settleProvinceCode = ""
    private var settleCityCode = ""
    private var clearingBankCode = ""
    /**
     * Holds the picture reference returned by the upload, not a local path. validateAndSubmit
     * refuses to submit while it is empty.
     */
    private var bankPicturezm = ""
    /**
     * The same explanation dialog is used for the camera and the gallery. onResume reads it, so
     * initView must assign it before then.
     */
    private lateinit var dialog: PermissionDialog
    private lateinit var mPopupWindow: PhotoPopupWindow
    /**
     * One rationale callback shared by both the camera and the gallery requests, so both show the
     * same text for denied permissions.
     */
    private object PermissionRationale : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }

    override fun createBinding(): ActivityModifyDebitCardBinding {
        return ActivityModifyDebitCardBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitleText("修改结算卡")

        // 权限说明对话框
        dialog = PermissionDialog(mActivity)

        val user = AppData.getInstance().user
        mBinding.tvIdentityName.setText(user.userName)

        val reviewPass = intent.getStringExtra("reviewPass")
        // A form is filled in only for a rejected request. In every other case the fields stay
        // empty and the user enters everything.
        if (!reviewPass.isNullOrEmpty()) {
            if (reviewPass == "UNPASS") {
                // In this branch each extra read with !! must be present, or a
                // NullPointerException ends the screen. Launcher.start writes all of them, but
                // callers may pass nulls.
                settleCityName = intent.getStringExtra("settleCityName")!!
                settleProvinceName = intent.getStringExtra("settleProvinceName")!!
                mBinding.etBankNumber.setText(intent.getStringExtra("bankCard"))
                mBinding.etBankAddress.setText("$settleProvinceName $settleCityName")
                mBinding.etBranch.setText(intent.getStringExtra("bankName"))
                bankPicturezm = intent.getStringExtra("bankPicturezm")!!
                settleProvinceCode = intent.getStringExtra("settleProvinceCode")!!
                settleCityCode = intent.getStringExtra("settleCityCode")!!
                // The key has to match the spelling Launcher.start uses when it writes the extra.
                openingBankCode = intent.getStringExtra("openningBankCode")!!
                clearingBankCode = intent.getStringExtra("clearingBankCode")!!
                provinceId = intent.getStringExtra("provinceId")!!
                cityId = intent.getStringExtra("cityId")!!

                // 这边从上一个界面把银行卡图片的地址传过来
                val bankPicturezmPath = intent.getStringExtra("bankPicturezmPath")
                // Shows the old photo from the path passed in. bankPicturezm keeps the reference
                // already on the server, so the user does not have to upload it again.
                ImageLoader.load(bankPicturezmPath, mBinding.ivIdBack)

                mBinding.sclFail.visibility = View.VISIBLE
                val reviewResult = intent.getStringExtra("reviewResult")
                if (!reviewResult.isNullOrEmpty()) {
                    mBinding.tvFailResult.setText(intent.getStringExtra("reviewResult"))
                }
            }
        }

        // 选择拍照方式对话框
        val onClickListener = View.OnClickListener { v: View ->
            if (mPopupWindow.isShowing) {
                mPopupWindow.dismiss()
            }
            when (v.id) {
                R.id.btn_take_photo -> {
                    // 1. 检查是否授权相机权限
                    if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
                        dialog.setContent("相机权限使用说明", "我们需要您的相机权限，用于拍摄您的银行卡上传使用")
                        if (!dialog.isShowing) { dialog.show() }
                    }
                    // 2. 通过权限框架获取相机权限
                    requestCameraPermission(requestImageId)
                }
                R.id.btn_pick_photo -> {
                    // 1. 检查是否授权存储权限
                    if (!PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        !PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        dialog.setContent("相册权限使用说明", "我们需要您的相册权限，用于选择相册中的银行卡上传使用")
                        dialog.show()
                    }
                    // 2. 通过权限框架获取文件权限
                    requestGalleryPermission(requestImageId)
                }

            }
        }
        // Built after the listener because the listener is passed in. The listener refers to
        // mPopupWindow, which works because the popup is assigned before any click can happen.
        mPopupWindow = PhotoPopupWindow(mActivity, onClickListener)

        // 添加点击事件
        ListDisplayUtils.setClickListeners(
            arrayOf(
                mBinding.ivIdBack, mBinding.llBankAddress, mBinding.llBankName, mBinding.stvModifyCard,
            ), click = { v: View->
                when (v.id) {
                    R.id.stvModifyCard -> {
                        // 提交修改
                        validateAndSubmit()
                    }
                    R.id.ivIdBack -> {
                        if (!mPopupWindow.isShowing) {
                            mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0)
                        }
                    }
                    R.id.llBankAddress -> {
                        // 选择开户地址
                        val selectAddress = Intent(this, BankAddressActivity::class.java)
                        // Both picker screens use request code 100, so onActivityResult tells them
                        // apart by the result code alone.
                        startActivityForResult(selectAddress, 100)
                    }
                    R.id.llBankName -> {
                        // 选择开户银行
                        if (isEmpty(mBinding.etBankAddress)) {
                            showContextToastText(this, "开户地址不能为空")
                            return@setClickListeners
                        }
                        val intent = Intent(this, BankBranchActivity::class.java)
                        intent.putExtra("provinceId", provinceId)
                        intent.putExtra("cityId", cityId)
                        startActivityForResult(intent, 100)
                    }
                }
            }
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 covers both the address and branch screens. Any other request code is handled
        // as an image picker result.
        if (requestCode == 100) {
            // A RESULT_OK result is read as a province and city choice. Result code 2 is read as a
            // bank branch choice.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    settleProvinceName = data.getStringExtra("provinceName")!!
                    settleProvinceCode = data.getStringExtra("provinceCode")!!
                    settleCityName = data.getStringExtra("cityName")!!
                    provinceId = data.getStringExtra("provinceId")!!
                    cityId = data.getStringExtra("cityId")!!
                    settleCityCode = data.getStringExtra("cityCode")!!
                    mBinding.etBankAddress.setText("$settleProvinceName $settleCityName")
                    // The branch text is cleared because a branch picked for the old address no
                    // longer applies. validateAndSubmit then makes the user choose a branch again.
                    mBinding.etBranch.setText("")
                }
            } else if (resultCode == 2) {
                if (data != null) {
                    bankName = data.getStringExtra("bankName")!!
                    openingBankCode = data.getStringExtra("alliedBankNo")!!
                    clearingBankCode = data.getStringExtra("joinBankNo")!!
                    mBinding.etBranch.setText(bankName)
                }
            }
        } else {
            // The request code is passed on to the upload. Only requestImageId (13001) makes the
            // upload store the picture. Any other code still uploads and runs OCR but keeps
            // nothing.
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                val selectList = PictureSelector.obtainSelectorList(data)
                // Only the first selected item is used. An empty list or a missing availablePath
                // does nothing.
                val localMedia = selectList.firstOrNull()
                if (localMedia != null) {
                    val chooseImagePath = localMedia.availablePath
                    if (chooseImagePath != null) {
                        uploadBankCardImage(chooseImagePath, requestCode)
                    }
                }
            }
        }
    }

    /**
     * 申请相机权限，通过后打开相机拍照
     * */
    private fun requestCameraPermission(imageId: Int) {
        // The camera opens only when every requested permission is granted. Either way the
        // explanation dialog opened by the popup listener is closed.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)

            .onExplainRequestReason(PermissionRationale)
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取相机权限，用于拍照使用\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                    "确定",
                    "取消"
                )
            }
            .request { allGranted, grantResults, _ ->
                if (allGranted) {
                    if (dialog.isShowing) { dialog.dismiss() }
                    // forResultActivity delivers the photo back through onActivityResult with
                    // imageId as its request code, in the same way as the gallery.
                    PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(ImageCompressEngine())
                        .forResultActivity(imageId)
                } else {
                    if (dialog.isShowing) { dialog.dismiss() }
                }
            }

    }

    /**
     * Same flow as requestCameraPermission, but it asks for both storage permissions and opens the
     * gallery with a single-image limit.
     */
    private fun requestGalleryPermission(imageId: Int) {
        // 动态申请读写权限
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

            .onExplainRequestReason(PermissionRationale)
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取相册权限，用于图片选择\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                    "确定",
                    "取消"
                )
            }
            .request { allGranted, grantResults, _ ->
                if (allGranted) {
                    // 1. 通过相册权限，关闭对话框
                    if (dialog.isShowing) { dialog.dismiss() }
                    // 2. 通过框架打开相册
                    PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(ImageCompressEngine())
                        .setSandboxFileEngine(MeSandboxFileEngine.create())
                        .setMaxSelectNum(1)
                        .isDisplayCamera(false)
                        .forResult(imageId)
                } else {
                    if (dialog.isShowing) { dialog.dismiss() }
                }
            }
    }

    /**
     * 提交银行卡修改信息
     * */
    private fun submitSettleCard() {
        // If no business_id is saved, the request is sent with an empty string.
        val businessId = Preferences.getString("business_id", "")
        val name = getText(mBinding.tvIdentityName)
        val settleCardNo = getText(mBinding.etBankNumber)
        val openingBankName = getText(mBinding.etBranch)
        // The argument order is positional and must follow BodySettleCard's constructor. The
        // province, city and bank codes come from the fields, not from the text views.
        val settle = BodySettleCard(businessId, name, settleProvinceCode, settleProvinceName, settleCityCode, settleCityName, settleCardNo, openingBankName, openingBankCode, clearingBankCode, bankPicturezm)
        // The screen closes only after a successful response. Errors are left to
        // ProgressSubscriber's own handling, and the screen stays open.
        RequestClient.getInstance().addSettleCard(settle).subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
            override fun onNext(t: Any) {
                super.onNext(t)
                showContextToastText(this@ModifyDebitCardActivity, "提交成功")
                finish()
            }
        })
    }

    /**
     * OCR银行卡识别
     * */
    private fun recognizeCard(cardPhoto: String) {
        // Sends the uploaded picture reference, not the local file, for recognition.
        RequestClient.getInstance().ocr(BodyOcr("02",cardPhoto,"")).subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
            override fun onNext(t: Any) {
                // The card number sits three levels deep: the response's Data is a JSON string,
                // its data is another JSON string, and that holds cardNumber. A missing key makes
                // getString throw JSONException.
                val json = JSONObject(t.toString())
                val bankData = json.getString("Data")
                val cardData = JSONObject(bankData).getString("data")
                val bankInfo = JSONObject(cardData)
                // The recognized number replaces anything the user already typed in the card
                // number field.
                mBinding.etBankNumber.setText(bankInfo.getString("cardNumber") ?: "")
            }

        })
    }

    /**
     * 信息提交前校验
     * */
    private fun validateAndSubmit() {
        // Each check stops at the first failure with one toast. The photo is checked first, then
        // account name, card number, address and branch.
        if (bankPicturezm.isEmpty()) {
            showContextToastText(this, "银行卡照片不能为空")
            return
        }

        if (isEmpty(mBinding.tvIdentityName)) {
            showContextToastText(this, "账户名不能为空")
            return
        }
        if (isEmpty(mBinding.etBankNumber)) {
            showContextToastText(this, "银行卡号不能为空")
            return
        }
        if (isEmpty(mBinding.etBankAddress)) {
            showContextToastText(this, "开户地址不能为空")
            return
        }
        if (isEmpty(mBinding.etBranch)) {
            showContextToastText(this, "开户银行不能为空")
            return
        }

        submitSettleCard()
    }

    /**
     * Empty means getText returns a string of length zero.
     */
    private fun isEmpty(view: TextView) = getText(view).isEmpty()

    private fun uploadBankCardImage(chooseImagePath: String, requestCode: Int) {
        val file = File(chooseImagePath) // 生成文件
        // The whole file is sent as one part named "file".
        val photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, photoRequestBody)
        // The upload is sent with bucketCode 1.
        val bucketCode = 1

        RequestClient.getInstance().upload(bucketCode, part).subscribe(object :
            ProgressSubscriber<Any>(mActivity, true) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: Any) {
                // The response's result field is the stored picture reference. An empty value
                // counts as a failed upload. A missing key makes getString throw JSONException.
                val uploadedPicture = JSONObject(t.toString()).getString("result")
                if (!TextUtils.isEmpty(uploadedPicture)) { // 上传成功
                    when (requestCode) {
                        requestImageId-> {// 修改银行卡图片
                            // The preview comes from the local path, and the server reference is
                            // kept for submission. If an upload fails, the previous picture stays
                            // in place.
                            ImageLoader.load(chooseImagePath, mBinding.ivIdBack)         // 图片
                            bankPicturezm = uploadedPicture
                        }
                    }
                    showContextToastText(this@ModifyDebitCardActivity, "图片上传成功")
                    // 调用OCR识别
                    recognizeCard(uploadedPicture)
                } else {
                    showContextToastText(this@ModifyDebitCardActivity, "图片上传失败，请重新上传")
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Closes the explanation dialog when the screen comes back from the system permission
        // screen or settings, in case a callback left it open.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    companion object Launcher {
        /**
         * This one request code serves both the camera and the gallery, and uploadBankCardImage
         * checks it before storing the picture.
         */
        const val requestImageId = 13001
        /**
         * Puts each argument into an extra under the key initView reads. Only reviewPass must be
         * non-null. The other values are used only when reviewPass is "UNPASS".
         */
        fun start(
            context: Context,
            bankCard: String?,
            bankName: String?,
            bankPicturezm: String?,
            bankPicturezmPath: String?,
            settleProvinceCode: String?,
            settleCityCode: String?,
            openningBankCode: String?,
            clearingBankCode: String?,
            settleProvinceName: String?,
            settleCityName: String?,
            reviewPass: String,
            provinceId: String?,
            cityId: String?,
            reviewResult: String?
            ) {
            // 设置传递的参数
            val intent = Intent()
            intent.putExtra("bankCard", bankCard)
            intent.putExtra("bankName", bankName)
            intent.putExtra("bankPicturezm", bankPicturezm)
            intent.putExtra("bankPicturezmPath", bankPicturezmPath)
            intent.putExtra("settleProvinceCode", settleProvinceCode)
            intent.putExtra("settleCityCode", settleCityCode)
            intent.putExtra("openningBankCode", openningBankCode)
            intent.putExtra("clearingBankCode", clearingBankCode)
            intent.putExtra("settleProvinceName", settleProvinceName)
            intent.putExtra("settleCityName", settleCityName)
            intent.putExtra("reviewPass", reviewPass)
            intent.putExtra("provinceId", provinceId)
            intent.putExtra("cityId", cityId)
            intent.putExtra("reviewResult", reviewResult)
            // Sets the target class on the Intent so it opens this screen directly.
            intent.setClass(context, ModifyDebitCardActivity::class.java)
            context.startActivity(intent)
        }
    }
}

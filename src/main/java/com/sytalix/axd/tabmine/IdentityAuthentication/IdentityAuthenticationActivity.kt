/*
 * Runs the real-name verification screen, where the user fills in name, ID number and validity
 * dates and supplies both ID card images through OCR SDK capture, the camera or the gallery. Each
 * image is uploaded and the returned file name is kept in frontImageUrl or backImageUrl. Camera
 * and gallery uploads then go to the server's OCR, while an SDK capture fills the fields itself.
 * On submit, when faceVerifySwitch is "0" the form goes straight to realName or realNameEdit.
 * Otherwise startGradeVerify fetches a sign and a faceId for authHandler, startFaceVerifySdk runs
 * the face SDK, and reportFaceAuth sends the result and opens the result page. The Preferences
 * keys "id_card_name" and "id_card_num" hold the last recognized or loaded values, which
 * reportFaceAuth compares against and onDestroy removes.
 */
package com.sytalix.axd.tabmine.IdentityAuthentication

import android.view.Gravity
import android.widget.CompoundButton
import app.util.showContextToastText
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import app.core.ActionNames
import app.core.AppData
import app.binding.ActivityIdentityAuthenticationBinding
import app.config.AppConfig
import app.dialog.customer.PermissionDialog
import app.util.CommonUtils
import app.util.ImageLoader
import app.util.ListDisplayUtils
import app.util.ImageCompressEngine
import app.util.GlideEngine
import app.engine.MeSandboxFileEngine
import app.tabmine.identity.handler.DatePickerHelper
import app.identity.handler.IdentityAuthHandler
import app.tabmine.popup.ActionPopupWindow
import com.google.gson.Gson
import com.sytalix.axd.R
import com.sytalix.axd.common.api.ProgressSubscriber
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyBaseVBActivity
import com.sytalix.axd.common.model.BodyFaceAuth
import com.sytalix.axd.common.model.BodyFaceId
import com.sytalix.axd.common.model.BodyGetSign
import com.sytalix.axd.common.model.BodyOcr
import com.sytalix.axd.common.model.BodyRealName
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.tabmine.IdentityAuthentication.model.ErrorAuth
import com.sytalix.axd.tabmine.IdentityAuthentication.model.FaceAuth
import com.sytalix.axd.tabmine.IdentityAuthentication.model.FaceIdBean
import com.sytalix.axd.tabmine.IdentityAuthentication.model.RealNameBean
import com.sytalix.axd.tabmine.login.model.User
import com.bumptech.glide.Glide
import com.permissionx.guolindev.PermissionX
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK.WBOCRTYPEMODE
import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXIDCardResult
import com.tencent.cloud.huiyansdkocr.tools.WbCloudOcrConfig
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sytalix.axd.common.util.Preferences
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody

/**
 * Registers with EventBus in initView and unregisters in onDestroy. In between, it finishes itself
 * when an ACTION_FINISH_PAGE message arrives.
 */
class IdentityAuthenticationActivity : MyBaseVBActivity<ActivityIdentityAuthenticationBinding>() {

    /**
     * Explains a pending camera or storage request. The permission callbacks in openGallery and
     * openCamera, and onResume, dismiss it.
     */
    private lateinit var dialog: PermissionDialog   // 权限提示对话框
    /**
     * Created in initViews and shown by IdCardClickListener. Its buttons start OCR capture, the
     * camera or the gallery for the side that was tapped last.
     */
    private lateinit var mPopupWindow: ActionPopupWindow //拍照上传弹窗

    /**
     * Stays null until initProgressDialog runs in initView. startGradeVerify and fetchOcrSign show
     * it with !!, and SDK login callbacks or request errors close it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Receives the outcomes of fetchGradeSign, requestFaceId and fetchOcrSign through sendSuccess
     * and sendFailure.
     */
    private val authHandler = IdentityAuthHandler(this)

    /**
     * Base64 of the front image, taken from the downloaded picture in loadUserInfo or the local
     * file in uploadImage. requestFaceId sends it, and sends it empty if neither has run.
     */
    private var imageBase64: String = ""
    /**
     * Server file names from uploadImage, or the user's stored URLs when loadUserInfo sees status
     * 3. Submit stops while either one is empty.
     */
    private var frontImageUrl: String = ""
    private var backImageUrl: String = ""
    private var orderId: String = ""
    private var sourceType: String = ""
    /**
     * Local path of the last uploaded front image, decoded again to produce imageBase64.
     */
    private var picUrl: String = ""

    private var isCameraCapture = false             // 是否为拍照上传

    /**
     * Set by IdCardClickListener on each ID image tap, before the popup can be used. startOcrSdk
     * reads it, so OCR needs an earlier tap to initialize this lateinit field.
     */
    private lateinit var type: WBOCRTYPEMODE
    private var dataMode = ""
    /**
     * Lets only the first loadUserInfo response prefill the form.
     */
    private var isUserInfoLoaded = false
    /**
     * Starts from user.editFlg and is recomputed in reportFaceAuth before it is sent.
     */
    private var editFlag = ""
    private var userStatus = -2                      // 用户的认证状态

    /**
     * 初始化页面，设置标题
     */
    override fun initView() {
        setTitleText("实名认证")
        // The popup handlers, the permission callbacks and onResume all read this lateinit dialog.
        dialog = PermissionDialog(mActivity)
        // Paired with unregister in onDestroy. It lets the result page close this screen through
        // ACTION_FINISH_PAGE.
        EventBus.getDefault().register(this)
        // Must run before any request, so that the !! in startGradeVerify and fetchOcrSign finds a
        // dialog.
        initProgressDialog()
        // Fills faceVerifySwitch asynchronously. Until the reply arrives, a submit takes the
        // face-verification path because the switch is not "0".
        loadAppConfig()
        // Runs in parallel with loadAppConfig and may either close the page or prefill the form
        // from the stored profile.
        loadUserInfo()
        // Creates mPopupWindow, which the click listener wired here reads on the first ID image
        // tap.
        initViews()
    }

    companion object {
        /**
         * These codes serve as PictureSelector request codes and also as the side marker that
         * onActivityResult and uploadImage use to choose front or back.
         */
        const val REQUEST_CODE_FRONT = 12002          // 身份证正面请求码
        const val REQUEST_CODE_BACK = 12003           // 身份证反面请求码
    }

    // Used by IdCardClickListener below.
    fun getPopupWindow() = mPopupWindow
    fun setOcrType(mode: WBOCRTYPEMODE) { type = mode }
    fun setBackSide(back: Boolean) { isBackSide = back }
    fun setEditingStartDate(start: Boolean) { isEditingStartDate = start }
    fun getFrontImageUrl() = frontImageUrl
    fun getBackImageUrl() = backImageUrl
    /**
     * Submit compares this value with "0". A value of "0" calls submitRealName, and any other
     * value, including empty, calls startGradeVerify.
     */
    fun getFaceVerifySwitch() = faceVerifySwitch
    private fun initViews() {
        val ui = mBinding

        // The picker writes into the start or end field according to isEditingStartDate, which
        // IdCardClickListener sets just before showing it.
        val datePickerHelper = DatePickerHelper(this) { value ->
            if (isEditingStartDate) {
                ui.tvIdentityStartDate.text = value
            } else {
                ui.tvIdentityEndDate.text = value
                // A concrete end date turns the long-term box off. The end-date picker only opens
                // while the box is already off.
                if (value.isNotEmpty()) ui.cb.isChecked = false
            }
        }

        // LongTermCheckListener rewrites the end date on every change of cb, including the
        // programmatic changes in loadUserInfo and in both OCR paths.
        ui.cb.setOnCheckedChangeListener(LongTermCheckListener(ui))
        // One IdCardClickListener serves all five views and branches on the view id.
        ListDisplayUtils.setClickListeners(
            arrayOf<View>(ui.btnSubmit, ui.ivIdFront, ui.ivIdBack, ui.tvIdentityStartDate, ui.tvIdentityEndDate),
            click = IdCardClickListener(ui, this, datePickerHelper)
        )
        // The popup is dismissed first. Each button then relies on isBackSide and type, both set
        // by the ID image tap that opened the popup.
        mPopupWindow = ActionPopupWindow(mActivity, View.OnClickListener {
            if (mPopupWindow.isShowing) mPopupWindow.dismiss()
            when (it.id) {
                R.id.btn_take_photo -> {    // 点击进入OCR流程，拍摄身份证照片并通过SDK自动上传
                    // With isTakingPhoto set, uploadImage skips server OCR because the SDK result
                    // has already filled the fields.
                    isTakingPhoto = true
                    startOcrMode()
                }
                R.id.btn_pick_photo -> {    // 点击跳转相机应用，用户手机拍摄，再自行上传图片
                    isTakingPhoto = false
                    isCameraCapture = true
                    // The explanation dialog is only shown here. openCamera runs either way, and
                    // its callback or onResume dismisses the dialog.
                    val hasCameraPermission = PermissionX.isGranted(this, Manifest.permission.CAMERA)
                    // 判断权限没有通过，就展示弹窗
                    if (!hasCameraPermission) {
                        dialog.setContent(
                            "相机权限使用说明",
                            "我们需要您的相机权限，用于拍摄您的身份证上传实名认证使用。"
                        )
                        if (!dialog.isShowing) dialog.show()
                    }
                    // The side travels as the request code, so onActivityResult uploads the photo
                    // for the correct image.
                    if (isBackSide) {
                        openCamera(REQUEST_CODE_BACK)
                    } else {
                        openCamera(REQUEST_CODE_FRONT)
                    }
                }
                R.id.btn_pick_album -> {    // 点击从手动相册选取图片
                    isTakingPhoto = false
                    isCameraCapture = false
                    // 判断权限没有通过，就展示弹窗
                    val hasReadPermission =
                        PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    val hasWritePermission =
                        PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // The explanation appears only when neither storage permission is granted.
                    // openGallery runs in both branches and requests both permissions, so with
                    // read granted and write denied no explanation appears but the request still
                    // asks for write.
                    if (!hasReadPermission && !hasWritePermission) {
                        if (isBackSide) {
                            openGallery(REQUEST_CODE_BACK)
                        } else {
                            openGallery(REQUEST_CODE_FRONT)
                        }
                        dialog.setContent(
                            "相册存储权限使用说明",
                            "我们需要您的相册存储权限，用于选择身份证上传实名认证使用。"
                        )
                        if (!dialog.isShowing) dialog.show()
                    } else {
                        if (isBackSide) {
                            openGallery(REQUEST_CODE_BACK)
                        } else {
                            openGallery(REQUEST_CODE_FRONT)
                        }
                    }
                }
            }
        })
    }

    /**
     * Returning from a system permission prompt or from the settings screen resumes the activity,
     * so an explanation dialog that is still open gets closed here.
     */
    override fun onResume() {
        super.onResume()
        // 如果权限弹窗是显示状态，就取消显示状态
        if (dialog.isShowing) {
            dialog.dismiss()

        }
    }

    /**
     * True from face SDK init until onFinish or onLoginFailed. startGradeVerify returns
     * immediately while it is set, so a repeated submit cannot start a second session.
     */
    private var isFaceVerifying = false

    private var isSubmitted = false
    /**
     * 初始化 ProgressDialog
     */
    private fun initProgressDialog() {
        // Dismisses any earlier dialog, so calling this again leaves none visible behind the new
        // one.
        progressDialog?.dismiss()

        // Both branches build the same dialog; below ICE_CREAM_SANDWICH it also forces the inverse
        // background.
        progressDialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ProgressDialog(this)
        } else {
            ProgressDialog(this).apply {
                setInverseBackgroundForced(true)
            }
        }
        progressDialog?.apply {
            setMessage("加载中...")
            isIndeterminate = true
            // Back presses and outside taps cannot cancel it, so it stays until dismissProgress or
            // an SDK callback closes it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
    }


    private var isProcessing = false
    /**
     * Builds the SDK input from the faceId and orderNum obtained in requestFaceId, the sign and
     * nonce, and the userId field set by fetchGradeSign. It then logs in and starts verification
     * once login succeeds.
     */
    fun startFaceVerifySdk(sign: String?, nonce: String, faceId: String, orderNum: String) {
        val bundle = Bundle().apply {
            putSerializable(
                "inputData",
                WbCloudFaceVerifySdk.InputData(
                    faceId, orderNum, "YOUR_WBCLOUD_APP_ID", "1.0.0", nonce, userId, sign,
                    FaceVerifyStatus.Mode.GRADE, AppConfig.ENCODED_CONFIG
                )
            )
            putBoolean("videoUpload", true)
            putBoolean("videoCheck", true)
            putBoolean("isEnableLog", false)
            putString("customerTipsInLive", "请将镜头对准您的面部")
        }

        // Set before login starts, so startGradeVerify ignores a submit made during the login
        // round trip.
        isFaceVerifying = true
        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle,
            object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    // The spinner shown by startGradeVerify closes once login succeeds, before
                    // verification opens.
                    dismissProgress()
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(this@IdentityAuthenticationActivity,
                        object : WbCloudFaceVerifyResultListener {
                            override fun onFinish(result: WbFaceVerifyResult?) {
                                isFaceVerifying = false
                                if (result != null) {
                                    // A success, or a failure in the
                                    // "WBFaceErrorDomainCompareServer" domain, is reported to the
                                    // server. Any other failure only shows its description as a
                                    // toast.
                                    if (result.isSuccess || (!result.isSuccess && result.error.domain == "WBFaceErrorDomainCompareServer")) {
                                        // A successful result can carry no error object. An empty
                                        // WbFaceError is put in so the ErrorAuth fields below fall
                                        // back to "". For example, a success with no error gives
                                        // an empty code, reason, domain and desc.
                                        if (result.error == null) {
                                            result.error = WbFaceError()
                                        }
                                        val error = ErrorAuth(
                                            result.error.code ?: "",
                                            result.error.reason ?: "",
                                            result.error.domain ?: "",
                                            result.error.desc ?: ""
                                        )
                                        // Serialized with Gson and sent as faceAuthJson, while
                                        // liveRate and similarity are also passed as separate
                                        // fields.
                                        val faceAuth = FaceAuth(
                                            result.orderNo ?: "",
                                            result.sign ?: "",
                                            result.similarity ?: "",
                                            error,
                                            result.isSuccess
                                        )
                                        reportFaceAuth(
                                            result.isSuccess,
                                            result.liveRate ?: "",
                                            result.similarity ?: "",
                                            Gson().toJson(faceAuth)
                                        )
                                    } else {
                                        this@IdentityAuthenticationActivity.showContextToastText(
                                            result.error.desc
                                        )
                                    }
                                } else {
                                    Log.e("TAG", "sdk返回结果为空！")
                                }
                                // Sets a new userId after every result. fetchGradeSign replaces it
                                // again before the next sign request.
                                userId = "axd" + System.currentTimeMillis()
                                // Released after every result, successful or not; the
                                // login-failure branch below releases as well.
                                WbCloudFaceVerifySdk.getInstance().release()
                            }
                        }
                    )
                }
                override fun onLoginFailed(error: WbFaceError) {
                    // Clearing the flag lets the user submit again after a failed login.
                    isFaceVerifying = false
                    dismissProgress()
                    if (error.domain == "WBFaceErrorDomainParams") {
                    }
                    WbCloudFaceVerifySdk.getInstance().release()
                }
            }
        )
    }

    /**
     * Reads ocrOrderId and userId, set by fetchOcrSign, and type, set by the last ID image tap. A
     * successful login opens the OCR screen, and the result fills the matching side.
     */
    fun startOcrSdk(sign: String, nonce: String) {
        val bundle = Bundle().apply {
            putSerializable(
                "inputData",
                WbCloudOcrSDK.InputData(
                    ocrOrderId,
                    "YOUR_WBCLOUD_APP_ID",
                    "1.0.0",
                    nonce,
                    userId,
                    sign
                )
            )
            putString("title_bar_color", "#ffffff")
            putString("title_bar_content", "身份证识别")
        }
        // The code below reads frontCropSrc and backCropSrc from the result and uploads those
        // paths.
        WbCloudOcrConfig.getInstance().setRetCrop(true);
        WbCloudOcrSDK.getInstance().init(this, type, bundle, object : WbCloudOcrSDK.OcrLoginListener {
            override fun onLoginSuccess() {
                progressDialog?.dismiss()
                WbCloudOcrSDK.getInstance().startActivityForOcr(
                    this@IdentityAuthenticationActivity,
                    object : WbCloudOcrSDK.IDCardScanResultListener {
                        override fun onFinish(errorInfo: String?, errorMsg: String?, result: Parcelable?) {
                            runOnUiThread {
                                // A null result only produces this toast. The processing below is
                                // skipped because it needs a non-null result.
                                if (result == null) {
                                    this@IdentityAuthenticationActivity.showContextToastText("请识别正确身份证照片")
                                }
                            }
                            // Four modes pass this check, but only FrontSide and BackSide have
                            // branches below, so Normal and Continus results change nothing.
                            if ((type == WBOCRTYPEMODE.WBOCRSDKTypeNormal ||
                                        type == WBOCRTYPEMODE.WBOCRSDKTypeContinus ||
                                        type == WBOCRTYPEMODE.WBOCRSDKTypeFrontSide ||
                                        type == WBOCRTYPEMODE.WBOCRSDKTypeBackSide) && result != null
                            ) {
                                val ocrResult = result as EXIDCardResult
                                // For the front side, name and number fill the form and are stored
                                // as the baseline that reportFaceAuth compares against. The crop
                                // is uploaded as the front image without server OCR, because the
                                // popup set isTakingPhoto before OCR started.
                                if (type == WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) {
                                    if (!ocrResult.name.isNullOrEmpty()) {
                                        mBinding.etIdentityName.setText(ocrResult.name ?: "")
                                        Preferences.putString("id_card_name", ocrResult.name)
                                    }
                                    if (!ocrResult.cardNum.isNullOrEmpty()) {
                                        mBinding.etIdentityIDCard.setText(ocrResult.cardNum ?: "")
                                        Preferences.putString("id_card_num", ocrResult.cardNum)
                                    }
                                    if (!ocrResult.frontCropSrc.isNullOrEmpty()) {
                                        uploadImage(ocrResult.frontCropSrc, REQUEST_CODE_FRONT)
                                    }
                                }
                                if (type == WBOCRTYPEMODE.WBOCRSDKTypeBackSide) {
                                    if (!ocrResult.backCropSrc.isNullOrEmpty()) {
                                        uploadImage(ocrResult.backCropSrc, REQUEST_CODE_BACK)
                                    }
                                    // The validity period is split on "-". For example,
                                    // "2015.03.01-2035.03.01" gives start "2015.03.01", end
                                    // "2035.03.01" and cb off. Unlike in recognizeIdCard, the dots
                                    // are kept.
                                    if (!ocrResult.validDate.isNullOrEmpty() && ocrResult.validDate.contains("-")) {
                                        val dateRange = ocrResult.validDate.split("-")
                                        mBinding.tvIdentityStartDate.setText(dateRange.first())
                                        // cb is set before the end text. Its listener writes "长期"
                                        // or clears the field, and the setText that follows leaves
                                        // the OCR value in place either way.
                                        mBinding.cb.isChecked =
                                            dateRange[dateRange.size - 1] == "长期"
                                        mBinding.tvIdentityEndDate.setText(dateRange[dateRange.size - 1])
                                    }
                                }
                            }
                        }
                    }
                )
            }

            override fun onLoginFailed(errorCode: String, errorMsg: String) {
                // A failed OCR login only closes the spinner.
                progressDialog?.dismiss()
                if (errorCode == "-20000") {
                }
            }
        })
    }

    private var isTakingPhoto = false  // 是否通过 OCR 拍摄上传

    private var isBackSide = false  // 是否选择的反面

    /**
     * Regenerated by each sign request as "userId_" plus the current time, then reused by the
     * request and SDK calls that follow.
     */
    private var userId: String = ""

    /**
     * Set by fetchOcrSign to "axd" plus the current time and passed first in the OCR InputData.
     */
    private var ocrOrderId: String = ""

    private var isEditingStartDate = true       // 是否正在编辑证件开始日期

    /**
     * 开始鉴权人像比对，进行活体检测
     */
    fun startGradeVerify() {
        // Prevents a second face session from starting while one is running.
        if (isFaceVerifying) return
        // progressDialog is non-null here because initView ran initProgressDialog.
        progressDialog!!.show()
        fetchGradeSign(IdentityAuthHandler.MODE_GRADE)
    }

    /**
     * 获取活体检测签名
     */
    private fun fetchGradeSign(dataMode: String) {
        // A fresh userId for each attempt. The sign request, requestFaceId and startFaceVerifySdk
        // all use this value.
        userId = "userId_" + System.currentTimeMillis()
        RequestClient.getInstance().getSign(BodyGetSign(userId, "SIGN"))
            .subscribe(object : ProgressSubscriber<RealNameBean>(
                mActivity, false
            ) {
                override fun onNext(signBean: RealNameBean) {
                    val sign = signBean.sign

                    // A missing sign, empty text or the literal string "null" counts as a failure
                    // and goes to authHandler.sendFailure.
                    if (!sign.isNullOrEmpty() && sign != "null") {
                        requestFaceId(dataMode, sign, signBean.nonce, userId)
                    } else {
                        authHandler.sendFailure(IdentityAuthHandler.ERROR_CODE_NONE, "sign is null.")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissProgress()
                }
            })
    }

    private fun requestFaceId(
        dataMode: String,
        sign: String,
        nonce: String?,
        userId: String
    ) {
        println("sourceUrl: $imageBase64")
        // Sends the form's name and ID number with userId, imageBase64 and the sign to obtain a
        // faceId. nonce must be non-null because of the !! below.
        RequestClient.getInstance()
            .getFaceId(
                BodyFaceId(
                    getText(mBinding.etIdentityName),
                    getText(mBinding.etIdentityIDCard),
                    userId,
                    imageBase64,
                    "2",
                    sign,
                    nonce!!
                )
            )
            .subscribe(object : ProgressSubscriber<FaceIdBean>(mActivity, false) {
            override fun onNext(faceIdBean: FaceIdBean) {
                // Only a non-empty faceId is passed on, together with orderNo, to
                // authHandler.sendSuccess.
                if (!faceIdBean.faceId.isNullOrEmpty()) {
                    authHandler.sendSuccess(dataMode, sign, nonce, faceIdBean.faceId, faceIdBean.orderNo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Closes the spinner after the base subscriber has handled the error.
                dismissProgress()
            }
        })
    }

    /**
     * 上传认证结果到服务端
     */
    private fun reportFaceAuth(
        success: Boolean,
        liveRate: String,
        ocrSimilarity: String,
        faceAuthJson: String
    ) {
        // Compares the form with the name and number last stored by OCR or loadUserInfo; both must
        // match for isSameCard to be true.
        val sameName = getText(mBinding.etIdentityName) == Preferences.getString("id_card_name", "")
        val sameIdCard = getText(mBinding.etIdentityIDCard) == Preferences.getString("id_card_num", "")
        val isSameCard = sameName && sameIdCard

        // editFlag becomes "01" when the name or ID number differs from the values stored under
        // "id_card_name"/"id_card_num", and "02" when both match. An empty editFlag is always
        // computed. A non-empty one from loadUserInfo is recomputed only when both Preferences.getString lookups
        // are non-empty, and is kept otherwise. Example: name unchanged and ID number edited gives
        // "01".
        editFlag = if (editFlag.isEmpty()) {
            if (!isSameCard) "01" else "02"
        } else if (!Preferences.getString("id_card_name")
                .isNullOrEmpty() && !Preferences.getString("id_card_num")
                .isNullOrEmpty()
        ) {
            if (!isSameCard) "01" else "02"
        } else {
            editFlag
        }

        // Sends editFlag, the form values, both image names and the SDK outcome, with faceAuthJson
        // carrying the full result.
        RequestClient.getInstance()
            .getFaceAuth(
                BodyFaceAuth(
                    editFlag,
                    getText(mBinding.etIdentityName),
                    getText(mBinding.etIdentityIDCard),
                    getText(mBinding.tvIdentityStartDate),
                    getText(mBinding.tvIdentityEndDate),
                    frontImageUrl,
                    backImageUrl,
                    success,
                    liveRate,
                    ocrSimilarity,
                    "02",
                    "",
                    faceAuthJson
                )
            )
            .subscribe(object : ProgressSubscriber<String>(mActivity, false) {
                // The result page follows the request outcome, not the success argument. An
                // accepted report opens the success page, an error opens the failure page with
                // e.message, and this screen finishes in both cases.
                override fun onNext(result: String) {
                    IdentityAuthenticationSuccessOrFailActivity.start(
                        this@IdentityAuthenticationActivity,
                        true,
                        ""
                    )
                    finish()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissProgress()
                    IdentityAuthenticationSuccessOrFailActivity.start(
                        this@IdentityAuthenticationActivity,
                        false,
                        e.message
                    )
                    finish()
                }
            })
    }
    private var faceVerifySwitch = ""   // 人脸识别开关
    /**
     * Taken from user.faceAuthFlg; the value "02" sends loadUserInfo straight to the failure page.
     */
    private var faceAuthFlag = ""

    /**
     * Camera and gallery results arrive here. On RESULT_OK the first selected item is uploaded
     * with the request code as its side, and cancellations are ignored.
     */
    @RequiresApi(26)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            val selectList = PictureSelector.obtainSelectorList(data)
            val localMedia = selectList.firstOrNull()
            localMedia?.run {
                uploadImage(availablePath, requestCode)
            }
        }
    }

    private var ocrChannel = ""
    /**
     * 查询用户信息，获取实名认证信息
     */
    private fun loadUserInfo() {
        // Fetches the profile once at startup. The flags are stored before any branching, so
        // reportFaceAuth sees editFlg even when no prefill happens.
        RequestClient.getInstance().getSelfInfo()
            .subscribe(object : ProgressSubscriber<User>(mActivity, false) {
                override fun onNext(user: User) {
                    // 认证开关
                    faceAuthFlag = user.faceAuthFlg
                    // 认证类型
                    editFlag = user.editFlg
                    // 认证状态
                    userStatus = user.status
                    // A faceAuthFlag of "02" opens the failure page and finishes, skipping the
                    // prefill.
                    if(faceAuthFlag == "02"){
                        IdentityAuthenticationSuccessOrFailActivity.start(this@IdentityAuthenticationActivity,false,"")
                        finish()
                    } else if(!isUserInfoLoaded) {
                        isUserInfoLoaded = true
                        // Only status 3 prefills the form, the images and the Preferences baseline
                        // from the profile.
                        if (user.status == 3) {
                            // cb is set before the end date, so the profile's end date remains
                            // rather than the listener's text.
                            mBinding.cb.isChecked = user.idCardEndDate == "长期"
                            mBinding.etIdentityName.setText(user.userName ?: "")
                            mBinding.etIdentityIDCard.setText(user.idCardFull ?: "")
                            mBinding.tvIdentityStartDate.setText(user.idCardStartDate ?: "")
                            mBinding.tvIdentityEndDate.setText(user.idCardEndDate ?: "")
                            ImageLoader.load(user.idCardFrontUrlPath, mBinding.ivIdFront)
                            ImageLoader.load(user.idCardOppositeUrlPath, mBinding.ivIdBack)
                            // Keeping the stored names lets submit pass its image checks without
                            // another upload.
                            frontImageUrl = user.idCardFrontUrl
                            backImageUrl = user.idCardOppositeUrl
                            // These values become the baseline that reportFaceAuth compares the
                            // edited form against.
                            Preferences.putString("id_card_name", user.userName)
                            Preferences.putString("id_card_num", user.idCardFull)

                            // 下载图片转换为 Bitmap 并转为 Base64 字符串
                            if (!user.idCardFrontUrlPath.isNullOrEmpty()) {
                                Glide.with(this@IdentityAuthenticationActivity).asBitmap().load(user.idCardFrontUrlPath).into(
                                    object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?
                                        ) {
                                            val bytes = CommonUtils.bitmap2Byte(resource)
                                            // Fills imageBase64 once the download completes; a
                                            // later front upload overwrites it.
                                            imageBase64 = CommonUtils.byte2Base64(bytes)
                                        }
                                    })
                            }

                        }
                    }

                }
            })
    }

    /**
     * 提交实名认证信息
     */
    fun submitRealName() {
        // Chooses the endpoint from AppData's user status rather than the userStatus field. Status
        // 3 calls realNameEdit and anything else calls realName, both with identical bodies.
        val user = AppData.getInstance().user
        if (user.status == 3) {
            val isChecked = mBinding.cb.isChecked
            val idCardEndDateValue = "长期"
            // The end date is sent as "长期" while cb is checked, and as the field text otherwise.
            val bodyRealName = BodyRealName(
                getText(mBinding.etIdentityName),
                getText(mBinding.etIdentityIDCard),
                getText(mBinding.tvIdentityStartDate),
                if (isChecked) idCardEndDateValue else getText(mBinding.tvIdentityEndDate),
                frontImageUrl,
                backImageUrl
            )
            RequestClient.getInstance().realNameEdit(bodyRealName).subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(body: Any) {
                    super.onNext(body)
                    this@IdentityAuthenticationActivity.showContextToastText(
                        "提交成功"
                    )
                    EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
                    finish()
                }
            })
        } else {
            val isChecked = mBinding.cb.isChecked
            val idCardEndDateValue = "长期"
            val bodyRealName = BodyRealName(
                getText(mBinding.etIdentityName),
                getText(mBinding.etIdentityIDCard),
                getText(mBinding.tvIdentityStartDate),
                if (isChecked) idCardEndDateValue else getText(mBinding.tvIdentityEndDate),
                frontImageUrl,
                backImageUrl
            )
            RequestClient.getInstance().realName(bodyRealName).subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(body: Any) {
                    super.onNext(body)
                    this@IdentityAuthenticationActivity.showContextToastText(
                        "提交成功"
                    )
                    EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
                    finish()
                }
            })
        }
    }

    /**
     * 上传图片到服务器，并调用对应的OCR识别
     */
    private fun uploadImage(imagePath: String, requestCode: Int) {
        // Uploads the file as the multipart field "file". The response's "result" string is the
        // stored file name, kept as the image URL.
        val file = File(imagePath)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        RequestClient.getInstance().upload(3, part)
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(body: Any) {
                    // getString throws JSONException if "result" is absent; an empty value shows
                    // the retry toast.
                    val name = JSONObject(body.toString()).getString("result")
                    if (!TextUtils.isEmpty(name)) {
                        if (requestCode == REQUEST_CODE_FRONT) {
                            // The preview uses the local path, while the stored URL is the
                            // server's name.
                            ImageLoader.load(imagePath, mBinding.ivIdFront)
                            frontImageUrl = name
                            picUrl = imagePath
                            // Decodes the local file again to refresh imageBase64 for
                            // requestFaceId.
                            imageBase64 =
                                CommonUtils.byte2Base64(CommonUtils.bitmap2Byte(BitmapFactory.decodeFile(picUrl)))
                            // For example, a gallery front image has isTakingPhoto false and goes
                            // to recognizeIdCard with "front". An OCR SDK crop has it true and
                            // skips server OCR.
                            if (!isTakingPhoto) {
                                recognizeIdCard(name, "front")
                            }
                        }

                        if (requestCode == REQUEST_CODE_BACK) {
                            ImageLoader.load(imagePath, mBinding.ivIdBack)
                            backImageUrl = name
                            if (!isTakingPhoto) {
                                recognizeIdCard(name, "back")
                            }
                        }
                    } else {
                        this@IdentityAuthenticationActivity.showContextToastText(
                            "图片上传失败，请重新上传"
                        )
                    }
                }
            })
    }

    /**
     * 执行 OCR 识别
     */
    private fun startOcrMode() {
        // Records OCR mode before fetching the sign.
        dataMode = IdentityAuthHandler.MODE_OCR
        fetchOcrSign(IdentityAuthHandler.MODE_OCR)
    }

    /**
     * OCR 签名
     */
    private fun fetchOcrSign(dataMode: String) {
        // Shows the spinner; startOcrSdk's login callbacks or a request error close it.
        progressDialog!!.show()
        userId = "userId_" + System.currentTimeMillis()
        // New ids for each OCR attempt; startOcrSdk reads both fields.
        ocrOrderId = "axd" + System.currentTimeMillis()
        RequestClient.getInstance().getSign(BodyGetSign(userId, "NONCE"))
            .subscribe(object : ProgressSubscriber<RealNameBean>(mActivity, false) {
                override fun onNext(signBean: RealNameBean) {
                    val sign = signBean.sign
                    if (!sign.isNullOrEmpty() && sign != "null") {
                        // OCR mode has no faceId or orderNo, so both are passed empty.
                        authHandler.sendSuccess(dataMode, sign, signBean.nonce, "", "")
                    } else {
                        authHandler.sendFailure(IdentityAuthHandler.ERROR_CODE_NONE, "sign is null.")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissProgress()
                }
            })
    }

    /**
     * 加载应用配置
     */
    private fun loadAppConfig() {
        // Reads appOCRChannel and openFaceVerify from the config. optString gives "" for a missing
        // key, and a parse error leaves both empty, which routes submit through face verification.
        RequestClient.getInstance().info().subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(body: Any) {
                try {
                    val jsonObject = JSONObject(body.toString())
                    ocrChannel = jsonObject.optString("appOCRChannel") ?: ""
                    faceVerifySwitch = jsonObject.optString("openFaceVerify") ?: ""
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * OCR 识别身份证
     */
    private fun recognizeIdCard(fileName: String, side: String) {
        // Runs server OCR for a camera or gallery upload. The reply nests JSON strings: the body's
        // "Data", then "data", then a "face" or "back" object whose own "data" holds the fields.
        RequestClient.getInstance().ocr(BodyOcr("01", fileName, "3"))
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed request clears only the fields of the side that was uploaded.
                    if (side == "front") {
                        mBinding.etIdentityName.setText("")
                        mBinding.etIdentityIDCard.setText("")
                    } else {
                        mBinding.tvIdentityStartDate.setText("")
                        mBinding.tvIdentityEndDate.setText("")
                        mBinding.cb.isChecked = false
                    }
                }

                override fun onNext(body: Any) {
                    val dataString =
                        JSONObject(body.toString()).getString("Data")
                    val innerDataString = JSONObject(dataString).getString("data")
                    val cardData = JSONObject(innerDataString)
                    // Face data on a back upload counts as the wrong side. The dates and cb are
                    // cleared, while backImageUrl keeps the uploaded name.
                    if (cardData.optString("face").isNotEmpty()) {
                        if (side == "back") {
                            this@IdentityAuthenticationActivity.showContextToastText(
                                "请确认上传的是否为身份证反面照"
                            )
                            mBinding.cb.isChecked = false
                            mBinding.tvIdentityStartDate.setText("")
                            mBinding.tvIdentityEndDate.setText("")
                        } else {
                            val faceString =
                                JSONObject(cardData.optString("face")).getString("data")
                            val faceData = JSONObject(faceString)
                            if (faceData.optString("name").isNotEmpty()) {
                                mBinding.etIdentityName.setText(faceData.optString("name") ?: "")
                                // Stored as the baseline for reportFaceAuth's comparison.
                                Preferences.putString(
                                    "id_card_name",
                                    faceData.optString("name")
                                )
                            }
                            if (faceData.optString("idNumber").isNotEmpty()) {
                                mBinding.etIdentityIDCard.setText(
                                    faceData.optString("idNumber") ?: ""
                                )
                                Preferences.putString(
                                    "id_card_num",
                                    faceData.optString("idNumber")
                                )
                            }
                        }
                    } else if (cardData.optString("back").isNotEmpty()) {
                        // Back data on a front upload clears name and number, while frontImageUrl
                        // keeps the uploaded name.
                        if (side == "front") {
                            this@IdentityAuthenticationActivity.showContextToastText(
                                "请确认上传的是否为身份证正面照"
                            )
                            mBinding.etIdentityName.setText("")
                            mBinding.etIdentityIDCard.setText("")
                        } else {
                            val backString =
                                JSONObject(cardData.optString("back")).optString("data")
                            val content = JSONObject(backString)
                            if (content.optString("validPeriod").isNotEmpty()) {
                                // Dots become hyphens. "2015.03.01-2035.03.01" gives start
                                // "2015-03-01", end "2035-03-01" and cb off, while "2015.03.01-长期"
                                // checks cb and ends with "长期".
                                if (content.optString("validPeriod").contains("-")) {
                                    val split = content.optString("validPeriod")
                                        .split("-")
                                    mBinding.tvIdentityStartDate.setText(
                                        split[0].replace(
                                            ".",
                                            "-"
                                        )
                                    )
                                    if (split.last().replace(".", "-") == "长期") {
                                        mBinding.cb.isChecked = true
                                    } else {
                                        mBinding.cb.isChecked = false
                                    }
                                    mBinding.tvIdentityEndDate.setText(
                                        split.last().replace(".", "-")
                                    )
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * 根据请求码打开相册选择图片
     */
    private fun openGallery(requestCode: Int) {
        // Asks for both storage permissions. Once they are granted, it opens a single-image
        // gallery without the camera tile, whose result returns to onActivityResult under
        // requestCode. On denial only the explanation dialog closes.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onExplainRequestReason(PermissionExplainCallback)
            .onForwardToSettings({ scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取相册权限，用于图片选择\n设置路径：设置->应用->" + resources.getString(
                        R.string.app_name
                    ) + "->权限",
                    "确定",
                    "取消"
                )
            })
            .request({ allGranted, grantedList, deniedList ->
                if (allGranted) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage()) // 选择 Image 类型
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(ImageCompressEngine())
                        .setSandboxFileEngine(
                            MeSandboxFileEngine.create()
                        )
                        .setMaxSelectNum(1)       // 设置最大选择数量
                        .isDisplayCamera(false)
                        .forResult(requestCode)                      // 设置请求码并跳转
                } else {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            })
    }

    /**
     * Called from the SDK login callbacks and the request error handlers to close the spinner.
     */
    fun dismissProgress() {
        progressDialog?.dismiss()
    }

    private fun openCamera(requestCode: Int) {
        // Follows the same flow as openGallery, but for CAMERA. Once permission is granted,
        // PictureSelector captures one image directly and returns it to onActivityResult under
        // requestCode.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason(PermissionExplainCallback)
            .onForwardToSettings({ scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取相机权限，用于拍照使用\n设置路径：设置->应用->" + resources.getString(
                        R.string.app_name
                    ) + "->权限",
                    "确定",
                    "取消"
                )
            })
            .request({ allGranted, grantedList, deniedList ->
                if (allGranted) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // 单独拍照
                    PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage()) // 选择 Image 类型
                        .setCompressEngine(ImageCompressEngine())
                        .forResultActivity(requestCode)                      // 设置请求码并跳出
                } else {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            })
    }

    override fun createBinding(): ActivityIdentityAuthenticationBinding {
        return ActivityIdentityAuthenticationBinding.inflate(
            layoutInflater
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the stored baseline so a later visit starts with no recognized name or number.
        Preferences.remove("id_card_num")
        Preferences.remove("id_card_name")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        // The result page posts this message when the user leaves it.
        if (message.type == ActionNames.ACTION_FINISH_PAGE) {
            finish()
        }
    }

    /**
     * Implements (View) -> Unit so it can be passed as the click handler; invoke forwards to
     * handleClick.
     */
    internal class IdCardClickListener(
            private val binding: ActivityIdentityAuthenticationBinding,
            private val activity: IdentityAuthenticationActivity, val datePicker: DatePickerHelper
    ) : (View) -> Unit {
        fun handleClick(view: View) {
            when (view.id) {
                // Shows the popup and records the side and OCR mode, which the popup's button
                // handler reads when the user makes a choice.
                R.id.ivIdFront -> {
                    if (!activity.getPopupWindow().isShowing) {
                        activity.getPopupWindow().showAtLocation(view, Gravity.BOTTOM, 0, 0)
                    }
                    activity.setOcrType(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)
                    activity.setBackSide(false)
                }

                R.id.ivIdBack -> {
                    if (!activity.getPopupWindow().isShowing) {
                        activity.getPopupWindow().showAtLocation(view, Gravity.BOTTOM, 0, 0)
                    }
                    activity.setOcrType(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)
                    activity.setBackSide(true)
                }

                R.id.tvIdentityStartDate -> {
                    activity.setEditingStartDate(true)
                    if (!datePicker.isShowing) {
                        datePicker.show()
                    }
                }

                R.id.tvIdentityEndDate -> {
                    // While long-term is checked, the end date is fixed to "长期", so the picker is
                    // refused.
                    if (binding.cb.isChecked) {
                        activity.showContextToastText("身份证为长期，不可选择结束日期")
                        return
                    }
                    activity.setEditingStartDate(false)
                    if (!datePicker.isShowing) {
                        datePicker.show()
                    }
                }

                // Checks run in this order and stop at the first gap: name, ID number, start date,
                // front image, back image, then end date unless long-term is checked.
                R.id.btnSubmit -> {
                    //检查姓名是否已经填写
                    if (activity.getText(activity.mBinding.etIdentityName).isEmpty()) {
                        activity.showContextToastText("请输入姓名")
                        return
                    }
                    //检查身份证号是否已经填写
                    if (activity.getText(activity.mBinding.etIdentityIDCard).isEmpty()) {
                        activity.showContextToastText("请输入身份证号")
                        return
                    }
                    //检查身份证开始日期是否已经填写
                    if (activity.getText(activity.mBinding.tvIdentityStartDate).isEmpty()) {
                        activity.showContextToastText("请输入身份证开始有效期")
                        return
                    }
                    //正面人像
                    if (activity.getFrontImageUrl().isEmpty()) {
                        // The image checks use the stored names, not the previews, so an image
                        // whose upload failed blocks submit.
                        activity.showContextToastText("身份证头像面不能为空")
                        return
                    }
                    //反面国徽
                    if (activity.getBackImageUrl().isEmpty()) {
                        activity.showContextToastText("身份证国徽面不能为空")
                        return
                    }
                    //检查身份证结束日期是否已经填写
                    if (activity.getText(activity.mBinding.tvIdentityEndDate).isEmpty()) {
                        // An empty end date passes when long-term is checked, and
                        // LongTermCheckListener normally keeps "长期" there anyway.
                        if (activity.mBinding.cb.isChecked.not()) {
                            activity.showContextToastText("请输入身份证结束有效期")
                            return
                        }
                    }

                    //判断是否开启活体检测
                    if (activity.getFaceVerifySwitch() == "0") {
                        //直接提交信息
                        activity.submitRealName()
                    } else {
                        activity.startGradeVerify()
                    }
                }
            }
        }

        override fun invoke(view: View) {
            handleClick(view)
        }

    }


    /**
     * 长期勾选监听：勾选时结束日期显示“长期”，取消勾选时清空
     */
    internal class LongTermCheckListener(private val binding: ActivityIdentityAuthenticationBinding) :
            CompoundButton.OnCheckedChangeListener {
        /**
         * Fires for programmatic changes too. Callers that set cb and then the end text end up
         * with their own text.
         */
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                binding.tvIdentityEndDate.setText("长期")
            } else {
                binding.tvIdentityEndDate.text = ""
            }
        }

    }

    /**
     * 权限被拒绝时弹出说明对话框
     */
    internal object PermissionExplainCallback : ExplainReasonCallback {
        /**
         * Shared by openGallery and openCamera; the dialog lists whichever permissions were
         * denied.
         */
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }
}

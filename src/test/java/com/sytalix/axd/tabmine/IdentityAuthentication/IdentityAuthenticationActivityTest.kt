/*
 * Tests the real-name form: ID photos picked from the album or camera, photos read through the OCR
 * SDK, the validity-date pickers and the long-term box, submission without liveness, resubmission
 * after a rejection, and a refused liveness check. open() sets the face-verify config and signs in
 * a user before the activity is built, then waits for the form to learn that switch. pick() drives
 * the side tap, the popup button and the picture result in that order. Every generated photo has
 * the same blank pixels, so the server's different answers rest on the file name given; files()
 * and user() read back what it stored.
 */
package com.sytalix.axd.tabmine.IdentityAuthentication

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK
import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXIDCardResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IdentityAuthenticationActivityTest {

    @Before
    fun setUp() {
        Server.reset()
        // Cleared so an OCR result set by an earlier test is not returned here.
        WbCloudOcrSDK.nextResult = null
        // PictureSelector ignores an open within 600 ms of the last one, on a clock each test starts again.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    private fun open(userId: String, faceVerify: String = "1"): IdentityAuthenticationActivity {
        // The config is written before sign-in and before the activity is built, so the form reads
        // this value when it loads.
        Server.server.state.getJSONObject("config")["openFaceVerify"] = faceVerify
        Server.signIn(userId)
        val a = Robolectric.buildActivity(IdentityAuthenticationActivity::class.java).setup().get()
        // Permissions are granted after setup but before any pick, so the popup's camera and album
        // buttons go straight to their intents.
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The form loads the switch asynchronously; submitting before it arrives would test the
        // wrong branch.
        Server.await { a.getFaceVerifySwitch().isNotEmpty() }
        return a
    }

    /**
     * Writes a blank 8×8 PNG into the cache directory under the given name and returns its path.
     */
    private fun photo(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    /** Taps a side, then a button of the popup, and hands back the photo the camera or album would give. */
    private fun pick(a: IdentityAuthenticationActivity, side: View, button: Int, name: String) {
        // A full second per pick keeps consecutive picks more than 600 ms apart on the clock reset
        // in setUp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        side.performClick()
        a.getPopupWindow().contentView.findViewById<View>(button).performClick()
        // The album and camera buttons start an activity for a result; it is answered with
        // RESULT_OK and a one-item list built by PictureSelector.putIntentResult.
        Server.await { shadowOf(a).peekNextStartedActivityForResult() != null }
        val media = LocalMedia().apply { path = photo(name) }
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(media)))
    }

    private fun text(view: android.widget.TextView) = view.text.toString()

    /**
     * Rows of the "files" table uploaded by user 1002, in upload order.
     */
    private fun files() = Server.server.rows("files", "userId", "1002")

    private fun user(id: String) = Server.server.find("users", "userId", id)

    private fun fillCard(a: IdentityAuthenticationActivity) {
        pick(a, a.mBinding.ivIdFront, R.id.btn_pick_album, "lisi-front.png")
        // The front side fills the name, and the back side fills the end date; each wait keeps the
        // next pick from starting before the previous upload has been read.
        Server.await { text(a.mBinding.etIdentityName) == "李四" }
        pick(a, a.mBinding.ivIdBack, R.id.btn_pick_photo, "lisi-back.png")
        Server.await { text(a.mBinding.tvIdentityEndDate) == "2036-07-01" }
    }

    @Test
    fun idPhotosByAlbumAndCameraAreUploadedAndReadByTheServer() {
        val a = open("1002")
        fillCard(a)
        assertEquals("440301199203030018", text(a.mBinding.etIdentityIDCard))
        assertEquals("2016-07-01", text(a.mBinding.tvIdentityStartDate))
        // Both pictures are stored under their original names, front first.
        assertEquals(listOf("lisi-front.png", "lisi-back.png"), files().map { it["original"] })
        assertEquals("3", files()[0]["bucketCode"])
    }

    @Test
    fun aPhotoOfTheWrongSideOrAnUnknownCardClearsThatSide() {
        val a = open("1002")
        pick(a, a.mBinding.ivIdFront, R.id.btn_pick_album, "lisi-back.png")
        Server.await { ShadowToast.getTextOfLatestToast() == "请确认上传的是否为身份证正面照" }
        pick(a, a.mBinding.ivIdBack, R.id.btn_pick_album, "unknown.png")
        Server.await { ShadowToast.getTextOfLatestToast() == "识别失败，请上传清晰的证件照片" }
        // Each refused side leaves its fields empty, so the name and the start date joined
        // together give the empty string.
        assertEquals("", text(a.mBinding.etIdentityName) + text(a.mBinding.tvIdentityStartDate))
    }

    @Test
    fun idPhotoThroughTheOcrSdkFillsTheFieldsAndUploadsTheCrop() {
        val a = open("1002")
        // The take-photo button goes through the OCR SDK instead of a camera activity; the crop
        // path in the result is what gets uploaded, so files() grows by one per side.
        WbCloudOcrSDK.nextResult = EXIDCardResult().apply { name = "李四"; cardNum = "440301199203030018"; frontCropSrc = photo("crop-front.png") }
        a.mBinding.ivIdFront.performClick()
        a.getPopupWindow().contentView.findViewById<View>(R.id.btn_take_photo).performClick()
        Server.await { files().size == 1 }
        // validDate is split at the dash: 20160701 goes to the start field as it stands, and the
        // long-term word goes to the end field and ticks the box.
        WbCloudOcrSDK.nextResult = EXIDCardResult().apply { validDate = "20160701-长期"; backCropSrc = photo("crop-back.png") }
        a.mBinding.ivIdBack.performClick()
        a.getPopupWindow().contentView.findViewById<View>(R.id.btn_take_photo).performClick()
        Server.await { files().size == 2 }
        assertEquals("李四 440301199203030018", text(a.mBinding.etIdentityName) + " " + text(a.mBinding.etIdentityIDCard))
        assertEquals("20160701 长期", text(a.mBinding.tvIdentityStartDate) + " " + text(a.mBinding.tvIdentityEndDate))
        assertTrue(a.mBinding.cb.isChecked)
        // The SDK path first asks the server for a NONCE signature, stored in tencentSigns.
        assertEquals("NONCE", Server.server.table("tencentSigns").getJSONObject(0)["type"])
    }

    @Test
    fun validityDatesByThePickerAndTheLongTermBox() {
        val a = open("1002")
        fun choose(view: View, year: Int) {
            view.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months start at zero, so month 6 with day 1 gives 2016-07-01.
            picker.updateDate(year, 6, 1)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        choose(a.mBinding.tvIdentityStartDate, 2016)
        // Ticking the box writes the long-term word as the end date and blocks the end picker with
        // a toast; unticking lets a real end date be chosen again.
        a.mBinding.cb.performClick()
        assertEquals("2016-07-01 长期", text(a.mBinding.tvIdentityStartDate) + " " + text(a.mBinding.tvIdentityEndDate))
        a.mBinding.tvIdentityEndDate.performClick()
        assertEquals("身份证为长期，不可选择结束日期", ShadowToast.getTextOfLatestToast())
        a.mBinding.cb.performClick()
        choose(a.mBinding.tvIdentityEndDate, 2036)
        assertEquals("2016-07-01 2036-07-01", text(a.mBinding.tvIdentityStartDate) + " " + text(a.mBinding.tvIdentityEndDate))
    }

    @Test
    fun submitWithoutLivenessRefusesGapsThenSavesTheRealName() {
        val a = open("1002", faceVerify = "0")
        // Each step fills one more field and expects the toast for the next gap, so the steps must
        // run in this order: name, ID number, start date, then the front photo.
        for ((fill, toast) in listOf<Pair<() -> Unit, String>>(
            {} to "请输入姓名",
            { a.mBinding.etIdentityName.setText("李四") } to "请输入身份证号",
            { a.mBinding.etIdentityIDCard.setText("440301199203030018") } to "请输入身份证开始有效期",
            { a.mBinding.tvIdentityStartDate.text = "2016-07-01" } to "身份证头像面不能为空")) {
            fill()
            a.mBinding.btnSubmit.performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        fillCard(a)
        // After fillCard the end date is emptied to reach its own gap; ticking the box then fills
        // it with the long-term word and the submit goes through.
        a.mBinding.tvIdentityEndDate.text = ""
        a.mBinding.btnSubmit.performClick()
        assertEquals("请输入身份证结束有效期", ShadowToast.getTextOfLatestToast())
        a.mBinding.cb.performClick()
        a.mBinding.btnSubmit.performClick()
        Server.await { a.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // Success stores the user's status, name and long-term end date.
        assertEquals(2, user("1002")["status"])
        assertEquals("李四 长期", user("1002")["userName"].toString() + " " + user("1002")["idCardEndDate"])
    }

    @Test
    fun aRejectedRealNameIsShownAgainAndResubmittedAsAnEdit() {
        // User 1003 has an earlier rejected record that the form loads back, box included;
        // resubmitting it keeps the stored front photo and changes only the name.
        val a = open("1003", faceVerify = "0")
        Server.await { text(a.mBinding.etIdentityName) == "王五" }
        assertTrue(a.mBinding.cb.isChecked)
        a.mBinding.etIdentityName.setText("王五五")
        a.mBinding.btnSubmit.performClick()
        Server.await { a.isFinishing }
        assertEquals(2, user("1003")["status"])
        assertEquals("王五五 900_wangwu-front.png", user("1003")["userName"].toString() + " " + user("1003")["idCardFrontUrl"])
    }

    @Test
    fun livenessIsRefusedByTheLicenceCheckAndTheFormStays() {
        val a = open("1002")
        fillCard(a)
        // Drains every intent started so far, so the later null check sees only what the submit
        // started.
        while (shadowOf(a).nextStartedActivity != null) continue
        a.mBinding.btnSubmit.performClick()
        // A refused check still records one faceIds row and closes its dialog, leaves the form
        // open, starts nothing and keeps the status at 0; a second submit adds another row, so the
        // user can retry.
        Server.await { Server.server.table("faceIds").size == 1 && !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(0, user("1002")["status"])
        a.mBinding.btnSubmit.performClick()
        Server.await { Server.server.table("faceIds").size == 2 }
    }
}

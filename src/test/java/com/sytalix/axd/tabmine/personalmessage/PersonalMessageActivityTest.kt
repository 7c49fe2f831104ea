/*
 * Tests the profile screen and defines pickPicture, which answers the picture selector without
 * showing it. pickPicture clears the selector's repeat-open guard, taps, and waits for the
 * activity started for a result. It then writes a small PNG into the cache dir and returns it
 * through PictureSelector's result intent. The test checks the masked phone, that the uploaded
 * avatar reaches both AppData and the server's user row, and that the phone row opens
 * ModifyPhoneActivity.
 */
package com.sytalix.axd.tabmine.personalmessage

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import app.core.AppData
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.securitysetting.ModifyPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Taps what opens the picture selector and hands back a new picture file named name, as the selector would. */
fun pickPicture(a: Activity, tap: () -> Unit, name: String) {
    // PictureSelector ignores an open within 600 ms of the last one, on a clock each test starts again.
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    // With lastClickTime at 0, moving the looper clock a second on puts the tap past the 600 ms
    // window.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    tap()
    Server.await { shadowOf(a).peekNextStartedActivityForResult() != null }
    val file = File(a.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    // Answers the very intent the screen started, so its result handler gets the picked file.
    shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
        PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = file.path })))
}

@RunWith(RobolectricTestRunner::class)
class PersonalMessageActivityTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    @Test
    fun showsTheProfileChangesTheAvatarAndLeadsToThePhoneChange() {
        val a = Robolectric.buildActivity(PersonalMessageActivity::class.java).setup().get()
        Server.await { a.mBinding.tvName.text.toString() == "张三" }
        assertEquals("138****0001", a.mBinding.tvPhone.text.toString())
        pickPicture(a, { a.mBinding.ivAvatar.performClick() }, "avatar.png")
        // The stored avatar name is the picked file name behind a prefix that ends in an
        // underscore.
        Server.await { AppData.getInstance().user.avatar!!.endsWith("_avatar.png") }
        assertEquals(AppData.getInstance().user.avatar, Server.server.find("users", "userId", "1001").getString("avatar"))
        a.mBinding.llPhone.performClick()
        assertEquals(ModifyPhoneActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}

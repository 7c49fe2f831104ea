/*
 * Tests the screen that shows the outcome of identity verification, opened with a success flag and
 * a reason. A success shows the confirm button, which closes both the result and the form beneath
 * it; a failure shows the reason, or a plain failure text when none is given, and is closed
 * through the back button. The last test shows the form itself opening the failure screen at once
 * when the user's face check is locked.
 */
package com.sytalix.axd.tabmine.IdentityAuthentication

import android.content.Intent
import android.view.View
import com.sytalix.axd.support.Server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdentityAuthenticationSuccessOrFailActivityTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn("1002")
    }

    /**
     * The extras are the screen's only input; a null reason is passed as is.
     */
    private fun open(success: Boolean, reason: String?) = Robolectric.buildActivity(IdentityAuthenticationSuccessOrFailActivity::class.java,
        Intent().putExtra("success", success).putExtra("reason", reason)).setup().get()

    @Test
    fun successShowsConfirmWhichClosesItAndTheForm() {
        // The form is built before the result screen so the test can check that confirming also
        // finishes it.
        val form = Robolectric.buildActivity(IdentityAuthenticationActivity::class.java).setup().get()
        val r = open(true, "")
        assertEquals(View.VISIBLE, r.mBinding.tvSuccess.visibility)
        assertEquals(View.GONE, r.mBinding.tvFail.visibility)
        assertEquals("确认", r.mBinding.btnConfirm.text.toString())
        r.mBinding.btnConfirm.performClick()
        assertTrue(r.isFinishing && form.isFinishing)
    }

    @Test
    fun failureShowsTheReasonOrAPlainFailureAndBackCloses() {
        val r = open(false, "人脸比对未通过")
        assertEquals(View.GONE, r.mBinding.tvSuccess.visibility)
        assertEquals("人脸比对未通过", r.mBinding.tvReason.text.toString())
        assertEquals(View.GONE, r.mBinding.btnConfirm.visibility)
        r.mBinding.abBack.performClick()
        assertTrue(r.isFinishing)
        // With a null reason the screen falls back to its plain failure text.
        assertEquals("认证失败", open(false, null).mBinding.tvReason.text.toString())
    }

    @Test
    fun aLockedFaceCheckOpensTheFailureScreenAtOnce() {
        // The flag is changed before the form is built, so the form finishes while loading and
        // starts the result screen with success false.
        Server.server.find("users", "userId", "1002")["faceAuthFlg"] = "02"
        val form = Robolectric.buildActivity(IdentityAuthenticationActivity::class.java).setup().get()
        Server.await { form.isFinishing }
        val next = shadowOf(form).nextStartedActivity
        assertEquals(IdentityAuthenticationSuccessOrFailActivity::class.java.name, next.component?.className)
        assertFalse(next.getBooleanExtra("success", true))
    }
}

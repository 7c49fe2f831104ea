/*
 * Tests account cancellation: submitting is refused until the risk checkbox is ticked, and after
 * the confirm dialog the account is gone from the app, from the server, and from login, checked
 * through the shared logsIn helper.
 */
package com.sytalix.axd.tabmine.accountcancellation

import android.view.View
import app.core.AppData
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.login.forgetpwd.logsIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountCancellationActivityTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    @Test
    fun cancelAfterTheRiskCheckboxAndTheConfirmEndsTheAccount() {
        val a = Robolectric.buildActivity(AccountCancellationActivity::class.java).setup().get()
        assertEquals(a.getString(R.string.string_account_privacy), a.mBinding.tvPrivacy.text.toString())
        a.mBinding.btnCancel.performClick()
        // Without the checkbox no dialog opens; only a toast appears.
        assertEquals("请确认您已了解相关风险！", ShadowToast.getTextOfLatestToast())
        a.mBinding.checkbox.isChecked = true
        a.mBinding.btnCancel.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        Server.await { ShadowToast.getTextOfLatestToast() == "注销成功" }
        // The local user is cleared, the server row for 1001 is deleted, and the old phone and
        // password no longer log in.
        assertNull(AppData.getInstance().user)
        assertNull(Server.server.find("users", "userId", "1001"))
        assertFalse(logsIn("13800000001", "abc12345"))
    }
}

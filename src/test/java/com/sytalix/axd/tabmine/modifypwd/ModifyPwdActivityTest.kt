/*
 * Tests the change-password screen for the signed-in account 1001. Each submit fills the old, new
 * and repeated password, taps the button and waits for the toast. The list therefore fixes the
 * order of the checks: empty fields, mismatch, new equal to old, the letter-and-digit rule, then
 * the old password itself. The second test toggles the eye icon on the old-password field.
 */
package com.sytalix.axd.tabmine.modifypwd

import android.text.InputType
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.login.forgetpwd.logsIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ModifyPwdActivityTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    @Test
    fun changeThePasswordAfterTheChecksThenOnlyTheNewOneLogsIn() {
        val a = Robolectric.buildActivity(ModifyPwdActivity::class.java).setup().get()
        val b = a.mBinding
        val submit = { old: String, pwd: String, again: String, toast: String ->
            b.setOldPwd.setText(old); b.setPwd.setText(pwd); b.setNewPwd.setText(again)
            b.pwdButton.performClick()
            Server.await { ShadowToast.getTextOfLatestToast() == toast }
        }
        submit("", "", "", "请输入旧密码")
        submit("abc12345", "", "", "请输入新密码")
        submit("abc12345", "new12345", "", "请再次输入密码")
        submit("abc12345", "new12345", "new54321", "请确认两次密码输入是否一致")
        submit("abc12345", "abc12345", "abc12345", "新密码和旧密码不能相同")
        // Digits only, so it fails the letter-and-digit rule even though both entries match.
        submit("abc12345", "12345678", "12345678", "密码必须包含字母、数字且不能少于8位")
        // Passes every earlier check, leaving only the old password itself wrong.
        submit("wrong123", "new12345", "new12345", "旧密码错误")
        submit("abc12345", "new12345", "new12345", "修改密码成功")
        assertTrue(a.isFinishing)
        assertTrue(logsIn("13800000001", "new12345"))
        assertFalse(logsIn("13800000001", "abc12345"))
    }

    @Test
    fun theEyeShowsAndHidesThePassword() {
        val b = Robolectric.buildActivity(ModifyPwdActivity::class.java).setup().get().mBinding
        b.eyeTopIcon.performClick()
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, b.setOldPwd.inputType)
        b.eyeTopIcon.performClick()
        // The second tap sets the masked type back: text class plus the password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, b.setOldPwd.inputType)
    }
}

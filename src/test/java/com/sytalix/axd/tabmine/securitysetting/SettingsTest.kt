/*
 * Tests the screens under the account settings menu, signed in as user 1001 unless a test signs in
 * as another. open builds and sets up an activity of the reified type, optionally from an intent
 * another screen started; this is how a test follows real navigation with its extras. opens taps a
 * row and returns the class name of the screen it started, consuming that intent. Checks read the
 * server's rows with find and wait with Server.await where a screen first has to load or save.
 */
package com.sytalix.axd.tabmine.securitysetting

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.AppData
import app.main.core.tabmine.security.adapter.EquipmentAdapter
import com.sytalix.axd.R
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity
import com.sytalix.axd.tabmine.accountcancellation.AccountCancellationActivity
import com.sytalix.axd.tabmine.login.forgetpwd.logsIn
import com.sytalix.axd.tabmine.modifypwd.ModifyPwdActivity
import com.sytalix.axd.tabmine.personalmessage.PersonalMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    /**
     * T is reified, so open<X>() names the screen by type; at the second PhoneBrocastSetActivity
     * open it is inferred from the variable.
     */
    private inline fun <reified T : Activity> open(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    private fun started(a: Activity) = shadowOf(a).nextStartedActivity

    /**
     * performClick's result is dropped; let only orders the click before the started screen is
     * read.
     */
    private fun opens(a: Activity, row: View) = row.performClick().let { started(a).component!!.className }

    private fun toast(text: String) = Server.await { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Server row of the signed-in account 1001, looked up again on each call.
     */
    private fun user() = Server.server.find("users", "userId", "1001")

    @Test
    fun settingsMenuOpensItsScreensAndTheAgreementPages() {
        val a = open<SecuritySettingActivity>()
        assertEquals(SecuritySetActivity::class.java.name, opens(a, a.mBinding.securitySetItem))
        assertEquals(MessageNoticeActivity::class.java.name, opens(a, a.mBinding.messageNoticeItem))
        // The link comes with the agreement list, so the item is tapped again on each retry until
        // its URL arrives.
        Server.await { a.mBinding.infoCollectItem.performClick(); started(a).getStringExtra(MyCommonWebPageActivity.EXTRA_LINK_URL)!!.endsWith("/h5/info-collect.html") }
        a.mBinding.thirdListItem.performClick()
        assertTrue(started(a).getStringExtra(MyCommonWebPageActivity.EXTRA_LINK_URL)!!.endsWith("/h5/third-list.html"))
    }

    @Test
    fun bindingAServiceProviderAsksForRealNameFirst() {
        // 1002 is the account the Mine tab shows without real-name verification. For it, the bind
        // row first asks in a dialog, and confirming leads to identity checking.
        Server.signIn("1002")
        val a = open<SecuritySettingActivity>()
        a.mBinding.bindServiceItem.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(IdentityAuthenticationActivity::class.java.name, started(a).component!!.className)
    }

    @Test
    fun accountSecurityMenuOpensItsScreens() {
        val a = open<SecuritySetActivity>()
        val b = a.mBinding
        assertEquals(listOf(ModifyPwdActivity::class.java, ModifyPhoneActivity::class.java, LoginDeviceActivity::class.java, AccountCancellationActivity::class.java).map { it.name },
            listOf(b.modifyPwdItem, b.modifyPhoneItem, b.loginDeviceItem, b.accountCancellationItem).map { opens(a, it) })
    }

    @Test
    fun invitationCodeIsBoundThenShownReadOnly() {
        val menu = open<SecuritySettingActivity>()
        menu.mBinding.bindServiceItem.performClick()
        // Built from the intent the menu started, so the screen gets whatever extras the menu
        // passes.
        val a = open<BindServiceActivity>(started(menu))
        assertEquals(View.GONE, a.mBinding.sllBindCode.visibility)
        a.mBinding.btnSubmit.performClick()
        // Checked right after the click with no wait, so the empty code is refused without waiting
        // on the server.
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast())
        a.mBinding.setInvitationCode.setText("NOPE")
        a.mBinding.btnSubmit.performClick()
        toast("邀请码不存在")
        a.mBinding.setInvitationCode.setText("YQ8888")
        a.mBinding.btnSubmit.performClick()
        toast("设置邀请码成功")
        assertEquals("YQ8888", user().getString("registerCode"))
        menu.mBinding.bindServiceItem.performClick()
        val bound = open<BindServiceActivity>(started(menu)).mBinding
        // Once a code is bound, the read-only row shows and the entry row is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(bound.sllBindCode.visibility, bound.sllCode.visibility))
        assertEquals("YQ8888", bound.tvInvitationCode.text.toString())
    }

    @Test
    fun loginDevicesListTheAccountsDevicesMarkingThisOne() {
        assertTrue(logsIn("13800000001", "abc12345"))
        val rv = open<LoginDeviceActivity>().findViewById<RecyclerView>(R.id.recyclerView)
        // The logsIn above registered this device next to the seeded one, so the list waits for
        // two rows, with this device marked by flag 1.
        Server.await { rv.adapter!!.itemCount == 2 }
        val names = (rv.adapter as EquipmentAdapter).data.map { it.equipmentName + "/" + it.currentFlg }
        assertEquals(listOf("HUAWEI P40/0", "robolectric robolectric/1"), names)
    }

    @Test
    fun notificationSettingsShowTheSystemStateAndLeadOn() {
        val controller = Robolectric.buildActivity(MessageNoticeActivity::class.java).setup()
        val a = controller.get()
        assertEquals("已开启", a.mBinding.tvIsOpen.text.toString())
        // Robolectric reports notifications as enabled at first. After they are switched off, the
        // pause and resume cycle makes the screen read the state again.
        shadowOf(a.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        controller.pause().resume()
        assertEquals("未开启", a.mBinding.tvIsOpen.text.toString())
        a.mBinding.btnOpenSettings.performClick()
        // The Settings action for an app's notification page.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started(a).action)
        assertEquals(PhoneBrocastSetActivity::class.java.name, opens(a, a.mBinding.btnPhoneSetting))
    }

    @Test
    fun voiceBroadcastIsSavedForTheUserAndForTheStore() {
        var a = open<PhoneBrocastSetActivity>()
        Server.await { a.mBinding.voiceSwitch.isChecked }
        val config = { field: String -> Server.server.find("userConfigs", "userId", "1001").getString(field) }
        a.mBinding.tradeTypeTwoCheck.performClick()
        // Choosing trade type two is saved to the user's config row.
        Server.await { config("voiceTradeType") == "2" }
        a.mBinding.voiceSwitch.performClick()
        Server.await { config("voiceNotifyFlag") == "0" }
        a = open()
        // After the switch was turned off, a freshly opened screen hides the llOpen section once
        // it has loaded.
        Server.await { a.mBinding.llOpen.visibility == View.GONE }
        assertEquals(PhoneBrocastStoreSetActivity::class.java.name, opens(a, a.mBinding.storeSetLayout))
        // Forgets the dialogs shown so far, so the emptiness check below covers only the store
        // screen.
        ShadowDialog.reset()
        val store = open<PhoneBrocastStoreSetActivity>()
        Server.await { store.mBinding.swStore.isChecked }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        store.mBinding.swStore.performClick()
        Server.await { Server.server.find("stores", "id", "1").getString("voiceNotifyFlag") == "0" }
    }

    @Test
    fun changePhoneWithTheSmsCodeAndIdCardShowsTheNewNumber() {
        val a = open<ModifyPhoneActivity>()
        val b = a.mBinding
        b.setForgetPhone.setText("13900000008")
        b.getPhoneCodeButton.performClick()
        toast("发送成功")
        b.setForgetIdCard.setText("110101199001019999")
        b.setForgetCode.setText(Server.server.smsOutbox["13900000008"])
        b.btnUpdatePhone.performClick()
        // The SMS code is right, but the ID card does not match the real-name record.
        toast("身份证号与实名信息不符")
        b.setForgetIdCard.setText("110101199001011234")
        b.btnUpdatePhone.performClick()
        toast("修改成功")
        assertEquals("13900000008", AppData.getInstance().user.mobile)
        val profile = open<PersonalMessageActivity>()
        Server.await { profile.mBinding.tvPhone.text.toString() == "139****0008" }
        // The number changed but the password did not, so the old password still works.
        assertTrue(logsIn("13900000008", "abc12345"))
    }
}

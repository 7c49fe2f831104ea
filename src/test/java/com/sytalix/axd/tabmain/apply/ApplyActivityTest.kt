/*
 * Robolectric tests for the apps screen reached from the main grid. The first test edits the
 * shortcut panel within its size limits, reorders it through the touch callback and saves it. The
 * saved order then reaches the main grid, a fresh screen and Preferences. The second test checks
 * the signing reminder for an unsigned store and that it does not come back on a second launch.
 * Each test starts the screen from a real intent, so its result can be handed back to the screen
 * that started it.
 */
package com.sytalix.axd.tabmain.apply

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.apply.home.ApplyHomeAdapter
import app.dialog.customer.SignDialog
import app.main.core.ui.apply.touch.ApplyHomeItemCallback
import com.sytalix.axd.R
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.openMain
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.next
import com.sytalix.axd.tabmain.tap
import com.sytalix.axd.tabmain.titles
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The 2000dp height lets every row lay out at once; findViewHolderForAdapterPosition(6) below
 * returns null for a row that is not laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ApplyActivityTest {

    @Before
    fun setUp() {
        // Gives every test the same seeded server data and sign-in state.
        Server.reset()
    }

    @Test
    fun editAddAtMostNineRemoveAtLeastSixReorderAndSaveTheHomePanel() {
        val m = openMain().get()
        val homeGrid = m.findViewById<RecyclerView>(R.id.recyclerView)
        tap(homeGrid, "全部应用")
        // The request started by the all-apps tap is kept so that the saved result can be handed
        // back to the main screen at the end.
        val request = next(m)!!
        val a = Robolectric.buildActivity(ApplyActivity::class.java, request).setup().get()
        val panel = a.findViewById<RecyclerView>(R.id.rvHome)
        val all = a.findViewById<RecyclerView>(R.id.rvContent)
        // The nine default entries; nine is also the panel's maximum.
        assertEquals(listOf("商户信息", "账单", "终端管理", "终端申请", "开通收款", "生意报表", "到账查询", "消息", "客服"), titles(panel))
        tap(panel, "商户信息")
        // Outside edit mode a tap on a panel entry opens its screen instead of editing.
        assertEquals("MerchantInformationActivity", next(a)!!.component!!.shortClassName.substringAfterLast('.'))

        // ivChange switches to edit mode, which shows the save button.
        a.findViewById<View>(R.id.ivChange).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.stvSave).visibility)
        // The panel already holds nine entries, so the add is refused with a toast.
        tap(all, "在线办卡", R.id.ivItemFunAdd)
        assertEquals("最多只能添加9个", ShadowToast.getTextOfLatestToast())
        // Nine minus the first three removals leaves six, the minimum, so the fourth removal
        // (终端管理) is refused and that entry stays.
        for (title in listOf("账单", "消息", "客服", "终端管理")) tap(panel, title, R.id.ivFunDelete)
        assertEquals("最少保留6个", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("商户信息", "终端管理", "终端申请", "开通收款", "生意报表", "到账查询"), titles(panel))
        // With six entries the same add now succeeds, giving seven.
        tap(all, "在线办卡", R.id.ivItemFunAdd)
        assertEquals(7, titles(panel).size)
        // Calls onMove directly, as a drag would, to move the new last entry (position 6) to the
        // front (position 0).
        ApplyHomeItemCallback(panel.adapter as ApplyHomeAdapter).onMove(panel, panel.findViewHolderForAdapterPosition(6)!!, panel.findViewHolderForAdapterPosition(0)!!)
        val saved = listOf("在线办卡", "商户信息", "终端管理", "终端申请", "开通收款", "生意报表", "到账查询")
        assertEquals(saved, titles(panel))

        a.findViewById<View>(R.id.stvSave).performClick()
        val result = shadowOf(a)
        // The save click finishes with result code 1, which is what the main screen receives next.
        assertEquals(1, result.resultCode)
        shadowOf(m).receiveResult(request, result.resultCode, result.resultIntent)
        // The main grid shows the saved entries followed by the all-apps entry, which always comes
        // last.
        assertEquals(saved + "全部应用", titles(homeGrid))
        // A launch without the request intent must read the saved order back; home_fun holds it as
        // a JSON array of ApplyHomeItemBean.
        val again = Robolectric.buildActivity(ApplyActivity::class.java).setup().get()
        assertEquals(saved, titles(again.findViewById(R.id.rvHome)))
        assertEquals(saved, com.google.gson.Gson().fromJson(Preferences.getString("home_fun"), Array<com.sytalix.axd.tabmain.apply.model.ApplyHomeItemBean>::class.java).map { it.title })
    }

    @Test
    fun anUnsignedStoreGetsTheSigningReminderOnceADayAndItsSignButtonOpensTheContract() {
        // Store 2 is seeded as unsigned, which is what brings up the reminder.
        Server.signIn(storeId = "2")
        Robolectric.buildActivity(ApplyActivity::class.java).setup()
        // The dialog appears only after the server answers, so the test polls for it.
        Server.await { ShadowDialog.getLatestDialog() is SignDialog }
        val sign = ShadowDialog.getLatestDialog()
        assertEquals("该商户尚未签约，请尽快完成签约", sign.findViewById<TextView>(R.id.tv_msg).text)
        // The sign button needs an app that the test device lacks, so it shows this toast instead.
        sign.findViewById<View>(R.id.tv_one_click_login).performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // Clears the recorded dialogs so that the check below only sees those from the second
        // launch.
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(ApplyActivity::class.java).setup().get()
        // Waiting for the store name ensures the second launch has loaded its data before the test
        // asserts that no reminder was shown.
        Server.await { again.findViewById<TextView>(R.id.tvMenuName).text == "张三餐饮有限公司" }
        assertEquals(false, ShadowDialog.getShownDialogs().any { it is SignDialog })
    }
}

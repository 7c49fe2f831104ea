/*
 * Covers applying for a terminal. The product list, paged by twenty with load-more and refresh,
 * opens the application form for the product tapped. The form checks its fields one at a time,
 * picks a region in three dialog steps and sends the application to the server. The tests read the
 * server's tables directly, both to add products and to check the stored application.
 */
package com.sytalix.axd.tabmain.terminalapplication

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TerminalApplicationTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    /**
     * Runs the main looper for two seconds in 100 ms steps so the refresh layout finishes its
     * timed animations and callbacks.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun productsPageRefreshAndOpenTheForm() {
        // Adds 22 products to those already in the table, so the table holds more than one page.
        repeat(22) { Server.server.table("products").add(JSONObject(mapOf("id" to "X$it", "productName" to "产品$it"))) }
        val a = Robolectric.buildActivity(TerminalApplicationActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        Server.await { adapter.data.size == 20 }
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoLoadMore()
        idle()
        // Load more appends the rest, 25 items in all, which is the whole table including the 22
        // added.
        Server.await { adapter.data.size == 25 }
        refresh.autoRefresh()
        idle()
        // Refresh reloads only the first page, so the list drops back to twenty items.
        Server.await { adapter.data.size == 20 }
        // The second item opens the form with its own productId, which is P2.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(TerminalApplicationSureActivity::class.java.name, next.component!!.className)
        assertEquals("P2", next.getStringExtra("productId"))
    }

    @Test
    fun formChecksEachFieldPicksTheAreaAndApplies() {
        // The form reads the product id from its starting intent.
        val intent = Intent().putExtra("productId", "P1")
        val a = Robolectric.buildActivity(TerminalApplicationSureActivity::class.java, intent).setup().get()
        // Pairs each field with its value in the order the form checks them. The area has no text
        // field to fill, so null marks the step that picks it.
        val fields = listOf(R.id.etTerminalSureName to "李四", R.id.etTerminalSurePhone to "13900000000", null to "", R.id.etTerminalSureDetailAddress to "科技园1号")
        // The prompts are compared exactly, including their trailing spaces.
        val prompts = listOf("请输入申请人", "请输入手机号", "请输入所在地址 ", "请输入详细地址 ")
        for ((i, field) in fields.withIndex()) {
            // Each pass submits with only the earlier fields filled, so the form names the first
            // missing one.
            a.findViewById<TextView>(R.id.btnTerminalSureSubmit).performClick()
            assertEquals(prompts[i], ShadowToast.getTextOfLatestToast())
            if (field.first != null) a.findViewById<TextView>(field.first!!).text = field.second
            else {
                // the areas come from the server: once they have, the picker lists the provinces
                Server.await { a.findViewById<View>(R.id.tvTerminalSureArea).performClick(); (ShadowAlertDialog.getLatestDialog() as AlertDialog).listView.count == 2 }
                // Each click picks from the current dialog and opens the next level: the second
                // province, then its second city, then its first district.
                for (item in listOf(1, 1, 0)) shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(item)
                assertEquals("广东省 深圳市 南山区", a.findViewById<TextView>(R.id.tvTerminalSureDetailAddress).text.toString())
            }
        }
        a.findViewById<TextView>(R.id.btnTerminalSureSubmit).performClick()
        // A successful application closes the form.
        Server.await { a.isFinishing }
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast())
        val apply = Server.server.table("terminalApplies").getJSONObject(0)
        // The stored application holds the region as the three names joined by spaces, along with
        // the signed-in user's id.
        assertEquals(listOf("李四", "广东省 深圳市 南山区", "P1", "1001"), listOf("name", "region", "productId", "userId").map { apply.getString(it) })
    }
}

/*
 * Drives the message centre against the test server. It checks the unread count the server reports
 * and the list of the signed-in user's messages with their unread dots. It then opens one message,
 * deletes another and finally taps a message the server no longer holds. Every step that depends
 * on an answer waits through Server.await, and setUp resets the server and signs in before each
 * test, so counts start from the seeded messages.
 */
package com.sytalix.axd.tabmain.messagecenter

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.message.MessageAdapter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sytalix.axd.R
import com.sytalix.axd.common.api.RequestClient
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.support.Server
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
class MessageCenterActivityTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    /** The unread count the home page's badge shows. */
    private fun unread(): String {
        var count: String? = null
        // The request answers asynchronously. The callback parses the body as JSON and keeps its
        // count field as text, so the await below polls until that value has been set.
        RequestClient.getInstance().unReadMessage().subscribe { count = JSON.parseObject(it.toString()).getString("count") }
        Server.await { count != null }
        // Not null here, because the await returns only once the callback has stored a count.
        return count!!
    }

    /**
     * Only rows the RecyclerView has laid out have a view holder, so callers wait for childCount
     * before using this.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listsOpensAndDeletesTheUsersMessages() {
        assertEquals("2", unread())
        val a = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerview)
        // Both conditions are needed, because the adapter can hold the three messages before the
        // RecyclerView has laid out their rows.
        Server.await { (list.adapter as MessageAdapter).data.size == 3 && list.childCount == 3 }
        assertEquals(listOf("系统升级通知", "系统消息", "2024-05-20 10:00:00"), listOf(R.id.tvItemMessageTitle, R.id.tvItemMessageStatue, R.id.tvItemMessageTime).map { list.row(0).text(it) })
        // Only the first two messages are unread, which matches the count of 2 checked above.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), (0..2).map { list.row(it).findViewById<View>(R.id.shapeView).visibility })

        list.row(0).performClick()
        // The click's request ends with the web page being started, so the test waits for that
        // intent and then builds the page from it.
        Server.await { shadowOf(a).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(MyCommonWebPageActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("系统升级通知", page.findViewById<TextView>(R.id.ab_title).text)
        assertTrue("系统升级，期间暂停服务" in shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data)
        // Opening the message clears its dot in the list and lowers the server's unread count by
        // one.
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.shapeView).visibility)
        assertEquals("1", unread())

        // Deleting the second row, the other unread message, is what takes the count to 0 below.
        list.row(1).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        Server.await { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertEquals(listOf("系统升级通知", "新功能上线"), (list.adapter as MessageAdapter).data.map { it.title })
        // The server table keeps messages the list does not show: after m2 is deleted it still
        // holds three rows while the adapter holds two.
        assertEquals(listOf("m1", "m3", "m4"), Server.server.table("messages").map { (it as JSONObject).getString("id") })
        assertEquals("0", unread())

        // Removing m1 on the server while the list still shows it makes the next tap ask for a
        // message that is gone.
        Server.server.table("messages").removeAt(0)
        list.row(0).performClick()
        Server.await { ShadowToast.getTextOfLatestToast() == "消息不存在" }
    }
}

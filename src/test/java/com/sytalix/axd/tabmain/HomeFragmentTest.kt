/*
 * Robolectric tests of the home tab of MainActivity against the AppServer. texts gathers the text
 * of every TextView in a view tree, depth first. titles and tap use it to read and press rows of a
 * RecyclerView by their text, and next takes the activity started last. Each test resets the
 * server, sometimes seeds transactions or Preferences first, opens the activity and waits for the
 * store name before acting. The tests cover grid routing behind the real-name and business gates,
 * the trade figures, the banner and unread badge, a saved panel with customer service, and the
 * review switch.
 */
package com.sytalix.axd.tabmain

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionNames
import app.core.AppData
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.request.Request
import com.google.gson.Gson
import com.qiyukf.unicorn.api.Unicorn
import com.sytalix.axd.MainActivity
import com.sytalix.axd.R
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.openMain
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.apply.model.ApplyHomeItemBean
import com.sytalix.axd.tabmain.apply.model.CustomDataBean
import com.sytalix.axd.tabmain.home.model.DataFactory
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate

/** Views of the screen by text, the grid's titles, and the next screen started from it. */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * A RecyclerView has children only for laid-out rows. The 100 ms idle lets pending layout run
 * before the rows are read.
 */
fun titles(rv: RecyclerView): List<String> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    return (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }
}

/**
 * titles() is called first only to settle the layout. first() throws when no row shows the title,
 * and a non-zero id clicks that child of the row instead of the row itself.
 */
fun tap(rv: RecyclerView, title: String, id: Int = 0) {
    titles(rv)
    val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { title in texts(it) }
    (if (id == 0) row else row.findViewById(id)).performClick()
}

fun next(a: android.app.Activity): Intent? = shadowOf(a).nextStartedActivity

/**
 * The 2000 dp tall screen keeps the grid's rows laid out as children, so titles() can see them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomeFragmentTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val m get() = controller.get()
    private val grid get() = m.findViewById<RecyclerView>(R.id.recyclerView)

    @Before
    fun setUp() {
        Server.reset()
    }

    private fun open() {
        controller = openMain()
        // The store name comes from the server, so the screen counts as ready once it shows it.
        Server.await { text(R.id.tvHomeStoreName) == "张三便利店" }
    }

    private fun text(id: Int) = m.findViewById<TextView>(id).text.toString()

    private fun web(): String? = next(m)?.getStringExtra("linkUrl")

    /**
     * The gates show dialogs, and the latest one shown is the one just triggered.
     */
    private fun gate() = ShadowDialog.getLatestDialog()

    /**
     * As the tests use it, status 1 passes the real-name gate, 2 means under review and 0 means
     * not verified.
     */
    private fun status(status: Int) = AppData.getInstance().saveUser(AppData.getInstance().user.apply { this.status = status })

    /**
     * Trades belong to store M100001. A state other than "1", such as "11", counts toward the back
     * amount below.
     */
    private fun trade(day: LocalDate, amount: String, state: String = "1") {
        Server.server.table("transactions").add(JSONObject(mapOf("id" to Server.server.newId(), "businessId" to "M100001",
            "cardType" to "WECHAT", "totalAmount" to amount, "tradeState" to state, "tradeTime" to "$day 09:00:00")))
    }

    @Test
    fun gridRoutesByTitleBehindTheRealNameAndBusinessGates() {
        open()
        // These are the default grid titles, with "全部应用" last.
        assertEquals(listOf("商户信息", "账单", "终端管理", "终端申请", "开通收款", "生意报表", "到账查询", "消息", "客服", "全部应用"), titles(grid))
        tap(grid, "账单")
        assertEquals("TransactionRecordsActivity", next(m)!!.component!!.shortClassName.substringAfterLast('.'))
        tap(grid, "全部应用")
        assertEquals("ApplyActivity", next(m)!!.component!!.shortClassName.substringAfterLast('.'))
        m.findViewById<View>(R.id.ivHomeMessage).performClick()
        assertEquals("MessageCenterActivity", next(m)!!.component!!.shortClassName.substringAfterLast('.'))

        status(2)
        tap(grid, "终端管理")
        assertEquals("实名认证资料已上传，审核中", gate().findViewById<TextView>(R.id.tv_msg).text)
        // The under-review gate only informs and starts nothing.
        assertEquals(null, next(m))
        status(0)
        tap(grid, "终端管理")
        val gate = gate()
        assertEquals("您还未实名认证，请前往认证", gate.findViewById<TextView>(R.id.tv_msg).text)
        // Confirming the not-verified gate opens identity authentication.
        gate.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("IdentityAuthenticationActivity", next(m)!!.component!!.shortClassName.substringAfterLast('.'))

        status(1)
        // With no business_id, the business gate stops terminal management with a toast.
        Preferences.putString("business_id", "")
        tap(grid, "终端管理")
        assertEquals("请先完成开通收款！", ShadowToast.getTextOfLatestToast())
        assertEquals(null, next(m))
    }

    @Test
    fun tradeFiguresOfTodayYesterdayAndTheWeek() {
        val today = LocalDate.now()
        // Today has 10.00 + 20.50 in state 1 and 5.00 in state "11". Yesterday has 8.00.
        trade(today, "10.00"); trade(today, "20.50"); trade(today, "5.00", "11"); trade(today.minusDays(1), "8.00")
        open()
        Server.await { text(R.id.tvHomeCollectionAmount) == "35.50" }
        // The total is 35.50, the back amount 5.00, the consumption 30.50 and the count 3. The
        // ratio is 1 of 3 trades, or 33.33%, and the difference is 35.50 − 8.00 = 27.50. The dates
        // are the MM-dd of six days ago and of today.
        assertEquals(listOf("5.00", "30.50", "3", "33.33%", "27.50", today.minusDays(6).toString().substring(5), today.toString().substring(5)),
            listOf(R.id.tvHomeBackAmount, R.id.tvHomeConsume, R.id.tvHomeSale, R.id.tvHomeBackHead, R.id.tvHomeCollectionDiffAmount, R.id.tvLeftData, R.id.tvRightData).map { text(it) })
        assertEquals(View.VISIBLE, m.findViewById<View>(R.id.ivArrowStatus).visibility)
        // One progress row is shown for each of the 7 days.
        assertEquals(7, m.findViewById<RecyclerView>(R.id.rvProgress).childCount)
        assertEquals(listOf("$today 09:00:00", "+10.00"), titles(m.findViewById(R.id.rvRecent)).take(2))

        m.findViewById<View>(R.id.tvHomeYesToday).performClick()
        Server.await { text(R.id.tvHomeCollectionAmount) == "8.00" }
        assertTrue(m.findViewById<View>(R.id.tvHomeYesToday).isSelected)
        m.findViewById<View>(R.id.tvHomeWeek).performClick()
        // The week starts on Monday, so yesterday's 8.00 is only left out when today is Monday.
        Server.await { text(R.id.tvHomeCollectionAmount) == if (today.dayOfWeek == DayOfWeek.MONDAY) "35.50" else "43.50" }
        Server.server.table("transactions").clear()
        m.findViewById<View>(R.id.tvHomeToday).performClick()
        Server.await { m.findViewById<View>(R.id.llEmpty).visibility == View.VISIBLE }
        assertEquals("0.00", text(R.id.tvHomeCollectionAmount))
        // With no trades at all, the difference reads "--".
        assertEquals("--", text(R.id.tvHomeCollectionDiffAmount))
        val custom = listOf("amount_received_type" to "tradeAmount", "number_receipts" to "tradeCount", "number_customers" to "customerCount", "later" to "returnRate")
        // Each entry is CustomDataBean(label, value, type), so the titles become "自定义" plus the
        // value name.
        Preferences.putString("web_custom", Gson().toJson(custom.map { CustomDataBean("自定义" + it.second, it.second, it.first) }))
        // The refresh event makes the panel reload its titles from web_custom.
        EventBus.getDefault().post(EventMessage(ActionNames.ACTION_REFRESH_HOME_CUSTOM, "cfg"))
        Server.await { text(R.id.tvHomeBackHeadTitle) == "自定义returnRate" }
        // The custom titles are shown with zero figures, since the transactions were cleared.
        assertEquals(listOf("自定义tradeAmount", "0.00", "0.00%"), listOf(R.id.tvHomeConsumeTitle, R.id.tvHomeConsume, R.id.tvHomeBackHead).map { text(it) })
    }

    @Test
    fun bannerUnreadBadgeAndTheWebFeaturesOfInfo() {
        open()
        val banner = m.findViewById<Banner<*, *>>(R.id.banner)
        // The banner shows two pictures, and the unread badge is visible.
        Server.await { banner.realCount == 2 && m.findViewById<View>(R.id.svMessageNum).visibility == View.VISIBLE }
        val pager = banner.viewPager2.getChildAt(0) as RecyclerView
        val picture = pager.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView
        // The picture is clicked only once its Glide request has completed.
        Server.await { (picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request).isComplete }
        picture.performClick()
        // The banner link is opened without a token.
        assertEquals("${Server.server.host}/h5/open-receive.html", web())

        tap(grid, "生意报表")
        // The report link carries the token and the current businessId.
        assertEquals("${Server.server.host}/h5/report.html?token=token-1001&id=M100001", web())
        m.findViewById<View>(R.id.llOpenPayment).performClick()
        assertEquals("${Server.server.host}/h5/open-receive.html?token=token-1001", web())

        // Once every message is marked read, a resume hides the badge.
        Server.server.table("messages").forEach { (it as JSONObject)["status"] = 1 }
        controller.pause().resume()
        Server.await { m.findViewById<View>(R.id.svMessageNum).visibility == View.GONE }
    }

    @Test
    fun savedPanelOnlineCardLinkAndCustomerServiceChat() {
        val panel = arrayListOf(ApplyHomeItemBean("在线办卡", R.mipmap.icon_home_zxbk, false), ApplyHomeItemBean("客服", R.mipmap.icon_home_kf, false))
        // A panel saved under home_fun replaces the default grid, but "全部应用" is still added at the
        // end.
        Preferences.putString("home_fun", Gson().toJson(panel))
        open()
        assertEquals(listOf("在线办卡", "客服", "全部应用"), titles(grid))
        tap(grid, "在线办卡")
        Server.await { web() == "${Server.server.host}/h5/card-apply.html?userId=1001" }

        tap(grid, "客服")
        // These are the group, the user id and the masked phone that the screen passed to Unicorn
        // when it opened the chat.
        assertEquals(484327934L, Unicorn.openedSource.groupId)
        assertEquals("axd1001", Unicorn.userInfo.userId)
        assertTrue(Unicorn.userInfo.data, Unicorn.userInfo.data.contains("138****0001"))
        // A fail code of 408 makes the next open fail and show the timeout toast.
        Unicorn.nextFailCode = 408
        tap(grid, "客服")
        assertEquals("网络超时，请打开网络", ShadowToast.getTextOfLatestToast())
        // Code 414 shows the auth toast and sends the user back to LoginActivity.
        Unicorn.nextFailCode = 414
        tap(grid, "客服")
        // The code is reset before the assertions so that any later open succeeds.
        Unicorn.nextFailCode = 0
        assertEquals("鉴权失败,请重新登录", ShadowToast.getTextOfLatestToast())
        assertEquals("LoginActivity", next(m)!!.component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun reviewSwitchHidesCollectionAndTheCardGroup() {
        // With the review switch off, the apply data has three groups.
        assertEquals(listOf("商户服务", "帮助", "福利专区"), DataFactory.loadApplyData().map { it.name })
        // This config value turns the review switch on.
        Server.server.state.getJSONObject("config")["androidCheckCode"] = "19"
        open()
        Server.await { m.findViewById<View>(R.id.llHomeCollection).visibility == View.GONE }
        // With the switch on, the third group is gone and the first group has no "收款" entry.
        assertEquals(listOf("商户服务", "帮助"), DataFactory.loadApplyData().map { it.name })
        assertTrue("收款" !in DataFactory.loadApplyData()[0].list.map { it.title })
    }
}

/*
 * Tests the transaction-record list, its filter dialog, the bill detail, the refund screen and the
 * refund-result screen against the Server support object. Every activity opened through open() is
 * recorded in opened and destroyed in tearDown. Lists fill asynchronously, so idle() and item()
 * advance the main looper until the wanted view holder exists before anything is tapped.
 * Server-side effects are read back through state(), which looks up a bill's tradeState.
 */
package com.sytalix.axd.tabmain.transactionrecords

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.TimePickerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sytalix.axd.R
import com.sytalix.axd.common.base.MyTransationWebPageActivity
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.transactionrecords.model.TransationDetailBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import trade.adapter.TradeRecordAdapter
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TransactionRecordsTest {
    /**
     * Controllers built by open(); tearDown destroys only these, so every activity a test needs
     * torn down must be opened through open().
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    /** Destroyed, so that their EventBus subscriptions do not outlive the test. */
    @After
    fun tearDown() = opened.forEach { it.destroy() }

    /**
     * The controller is recorded before setup() runs, so tearDown still destroys it if setup
     * throws; a null intent builds the activity with its default intent.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /**
     * Advances the clock one second in ten 100 ms steps, running posted and delayed work at each
     * step so chained callbacks get to run.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Polls, idling each time, until the holder at position exists, then returns its item view; it
     * is called on a decor view or on an item view, so it also reaches nested lists such as
     * rvRecord.
     */
    private fun View.item(list: Int, position: Int): View {
        val rv = findViewById<RecyclerView>(list)
        Server.await { idle(); rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun records(a: Activity): TradeRecordAdapter {
        val adapter = a.findViewById<RecyclerView>(R.id.recyclerview).adapter as TradeRecordAdapter
        // Loading is over once rows arrive or the adapter switches to its empty view, so the same
        // helper serves the empty-store test.
        Server.await { adapter.data.isNotEmpty() || adapter.hasEmptyView() }
        return adapter
    }

    private fun state(id: String) = Server.server.find("transactions", "id", id).getString("tradeState")

    @Test
    fun listPagesByDayRefreshesAndOpensABill() {
        val a = open(TransactionRecordsActivity::class.java)
        val adapter = records(a)
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The first page holds 20 day groups, the newest first: 2024-05-22 with two bills
        // totalling 202.00.
        assertEquals(20, adapter.data.size)
        assertEquals(listOf("2024-05-22", "202.00", "2"), adapter.data[0].let { listOf(it.date, it.tradeAmount, it.tradeCount) })
        refresh.autoLoadMore()
        // Loading more appends the last two days, 20 + 2 = 22, ending at 2024-05-01; a refresh
        // then brings the list back to the first 20 rather than appending to it.
        Server.await { idle(); adapter.data.size == 22 }
        assertEquals("2024-05-01", adapter.data.last().date)
        refresh.autoRefresh()
        Server.await { idle(); adapter.data.size == 20 }

        // the refunded Alipay bill of 2024-05-19 reads as refunded, without the wallet's label and icon
        a.window.decorView.item(R.id.recyclerview, 3).findViewById<View>(R.id.clItem).performClick()
        // Row 3 is looked up again after the click, because expanding the day may rebind its
        // holder; rvRecord position 0 is that day's first bill.
        val refunded = a.window.decorView.item(R.id.recyclerview, 3).item(R.id.rvRecord, 0)
        assertEquals("已退款" to View.GONE, refunded.text(R.id.tvItemRecordsPayType) to refunded.findViewById<View>(R.id.ivItemRecords).visibility)
        val day = a.window.decorView.item(R.id.recyclerview, 0)
        day.findViewById<View>(R.id.clItem).performClick()
        val bill = a.window.decorView.item(R.id.recyclerview, 0).item(R.id.rvRecord, 0)
        assertEquals(listOf("银联收款", "+27.00元", "交易成功"), listOf(R.id.tvItemRecordsPayType, R.id.tvItemRecordsMoney, R.id.tvItemRecordsStatus).map { bill.text(it) })
        // Tapping a bill starts the detail screen and passes the bill id "5222" as the "id" extra.
        bill.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(TransactionRecordsDetailActivity::class.java.name, next.component!!.className)
        assertEquals("5222", next.getStringExtra("id"))
    }

    @Test
    fun aStoreWithoutBillsShowsTheEmptyView() {
        // The table is cleared before the activity opens, so the very first load comes back empty.
        Server.server.table("transactions").clear()
        val a = open(TransactionRecordsActivity::class.java)
        assertTrue(records(a).hasEmptyView())
        // Idling lets the empty view lay out before isShown is checked.
        idle()
        assertTrue(a.findViewById<View>(R.id.emptyView).isShown)
    }

    @Test
    fun filterByTypeDeviceAndDatesReloadsFromPageOne() {
        val a = open(TransactionRecordsActivity::class.java)
        val adapter = records(a)
        // the dialog takes the trade types and devices held at the first tap: wait for both answers
        fun loaded(name: String) = (a.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(a) as List<*>).isNotEmpty()
        Server.await { idle(); loaded("tradeCodes") && loaded("devices") }
        a.findViewById<View>(R.id.ab_right).performClick()
        val filter = ShadowDialog.getLatestDialog().window!!.decorView
        // Row 2 of the type list is fetched again after the tap so its name is read from the
        // current holder.
        filter.item(R.id.rvFilterType, 2).performClick()
        assertEquals("银联二维码", filter.item(R.id.rvFilterType, 2).text(R.id.tvName))
        filter.item(R.id.rvFilterDevice, 0).performClick()
        filter.findViewById<View>(R.id.tvFilterDate).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val wheel = picker.findViewById<LinearLayout>(R.id.fragmen_fragment)
        fun pick(field: Int, date: String) {
            // nextDate is set before the field is tapped and the wheel's first child clicked, so
            // the chosen field receives exactly this date.
            TimePickerView.nextDate = SimpleDateFormat("yyyy-MM-dd").parse(date)
            picker.findViewById<View>(field).performClick()
            wheel.getChildAt(0).performClick()
        }
        pick(R.id.stvStartTime, "2024-05-22")
        pick(R.id.stvEndTime, "2024-05-20")
        picker.findViewById<View>(R.id.tvConfirm).performClick()
        // An end date before the start date (22 to 20) is refused with a toast, and the picker
        // stays open so the dates can be chosen again.
        assertEquals("时间选择错误!!", ShadowToast.getTextOfLatestToast())
        assertTrue(picker.isShowing)
        pick(R.id.stvStartTime, "2024-05-20")
        pick(R.id.stvEndTime, "2024-05-22")
        picker.findViewById<View>(R.id.tvConfirm).performClick()
        // A valid range is written back to the filter's date row as start and end joined by "至".
        assertEquals("2024-05-20至2024-05-22", filter.text(R.id.tvFilterDate))

        filter.findViewById<View>(R.id.tvFilterConfirm).performClick()
        // Confirming reloads from page one and replaces the day groups with a single search group,
        // marked isSearch.
        Server.await { adapter.data.size == 1 && adapter.data[0].isSearch }
        val group = adapter.data[0]
        // The search group carries the range as its date, and sums the one matching bill, 5201, at
        // 160.00.
        assertEquals(listOf("2024-05-20至2024-05-22", "160.00", "1"), listOf(group.date, group.tradeAmount, group.tradeCount))
        assertEquals(listOf("5201"), group.transactions.map { it.id })
        // the range's next page is empty: it adds nothing, and its call ends (its loading dialog closes)
        val shown = ShadowDialog.getLatestDialog()
        a.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // Waits for a dialog newer than the one captured before the load, and for that dialog to
        // have closed.
        Server.await { idle(); ShadowDialog.getLatestDialog().let { it !== shown && !it.isShowing } }
        assertEquals(1, adapter.data[0].transactions.size)
    }

    @Test
    fun detailShowsTheBillAndOpensItsEReceipt() {
        // The detail screen finds its bill only through the "id" extra.
        val a = open(TransactionRecordsDetailActivity::class.java, Intent().putExtra("id", "5221"))
        val v = a.window.decorView
        Server.await { v.text(R.id.tvTransactionStatus) == "交易成功" }
        // The figures hang together: 0.38% of 175.00 is 0.665, shown as 0.67, and 175.00 − 0.67
        // leaves the 174.33 received.
        assertEquals(listOf("支付宝", "张三便利店", "0.38%", "0.67元", "174.33元", "175.00"),
            listOf(R.id.tvTransactionPay, R.id.tvTransactionStore, R.id.tvTransactionFee, R.id.tvTransactionHandFee, R.id.tvTransactionRealMoney, R.id.tvPrice).map { v.text(it) })
        // A successful bill offers the refund button.
        assertTrue(v.findViewById<View>(R.id.stvRecordBack).isShown)
        v.findViewById<View>(R.id.stvRecordOrder).performClick()
        // The e-receipt page starts only after some asynchronous work, so the test waits for the
        // intent before taking it.
        Server.await { shadowOf(a).peekNextStartedActivity() != null }
        val page = shadowOf(a).nextStartedActivity
        assertEquals(MyTransationWebPageActivity::class.java.name, page.component!!.className)
        // The receipt URL ends with the bill's logNo, L202405221.
        assertTrue(page.getStringExtra("url")!!.endsWith("logNo=L202405221"))
        // the page the web view loads: the sales slip of the bill
        val slip = URL(page.getStringExtra("url")).readText()
        // The slip is passed as the assertion message so a failure prints the page that was
        // served.
        assertTrue(slip, slip.startsWith("<!DOCTYPE html>") && "张三便利店" in slip && "¥ 175.00" in slip && "L202405221" in slip)
    }

    @Test
    fun detailOfRefundedFailedAndSliplessBills() {
        // Opens the detail for an id and waits until its status text has been filled.
        fun detail(id: String) = open(TransactionRecordsDetailActivity::class.java, Intent().putExtra("id", id)).window.decorView.also { v ->
            Server.await { v.text(R.id.tvTransactionStatus).isNotEmpty() }
        }
        val refunded = detail("5191")
        // A refunded bill relabels its amount as a refund amount, shows "-" in tv, and hides the
        // refund button.
        assertEquals(listOf("已退款", "退款金额(元)", "-"), listOf(R.id.tvTransactionStatus, R.id.tvDesc, R.id.tv).map { refunded.text(it) })
        assertEquals(View.GONE, refunded.findViewById<View>(R.id.stvRecordBack).visibility)
        // Bill 5211 shows its divider line, and bill 5171 offers no e-receipt button.
        assertEquals(View.VISIBLE, detail("5211").findViewById<View>(R.id.viewLine).visibility)
        assertEquals(View.GONE, detail("5171").findViewById<View>(R.id.stvRecordOrder).visibility)
    }

    @Test
    fun refundAfterConfirmChangesTheBillAndRefreshesTheDetail() {
        val d = open(TransactionRecordsDetailActivity::class.java, Intent().putExtra("id", "5221"))
        Server.await { d.window.decorView.text(R.id.tvTransactionStatus) == "交易成功" }
        d.findViewById<View>(R.id.stvRecordBack).performClick()
        // The refund screen is built from the intent the detail started, so the amount shown,
        // 175.00, comes from the bill the detail passed on.
        val back = open(TransactionRecordsBackActivity::class.java, shadowOf(d).nextStartedActivity)
        assertEquals("175.00元", back.window.decorView.text(R.id.tvRecordBackAmount))
        back.findViewById<View>(R.id.btnRefund).performClick()
        // The refund is sent only after the confirm dialog's tv_confirm is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        Server.await { back.isFinishing }
        // The stored tradeState of bill 5221 must have changed once the refund screen finishes.
        assertEquals("11", state("5221"))
        // The detail, still open, updates its status to refunded without being reopened, and then
        // hides its refund button.
        Server.await { d.window.decorView.text(R.id.tvTransactionStatus) == "已退款" }
        assertEquals(View.GONE, d.findViewById<View>(R.id.stvRecordBack).visibility)
    }

    @Test
    fun aRefusedRefundOpensTheResultWithTheServersMessage() {
        // The refund screen is fed a bill built in the test, with only a trade number and an
        // amount, which the server refuses.
        val bill = TransationDetailBean(outTradeNo = "T202405191", totalAmount = "127.50")
        val back = open(TransactionRecordsBackActivity::class.java, Intent().putExtra("recordBack", bill))
        back.findViewById<View>(R.id.btnRefund).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        Server.await { back.isFinishing }
        // On refusal the refund screen finishes and starts the result screen, which shows the
        // server's message in tvReason.
        val result = open(TransactionRecordBackResultActivity::class.java, shadowOf(back).nextStartedActivity)
        assertEquals("该订单已退款，不可重复退款", result.window.decorView.text(R.id.tvReason))
        result.findViewById<View>(R.id.stvBack).performClick()
        assertTrue(result.isFinishing)
    }
}

/*
 * Checks the list of arrivals. A payment collected through the scanner produces a bill whose
 * arrival heads the list, above the seeded bills, at twenty rows a page. Loading more brings in
 * the remaining rows, and tapping the first row opens a dialog with its arrival details. The test
 * runs the main looper by hand with idle so that the refresh layout's timed work completes.
 */
package com.sytalix.axd.tabmain.receiptquery

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.receiptquery.model.ReceiptQueryBean
import com.sytalix.axd.tabmain.terminalbind.collect
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReceiptQueryTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    /**
     * Advances the main looper in ten steps of 100 ms, a second in all, running posted and delayed
     * tasks such as the load-more animation.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun arrivalsOfPaidCollectionsNewestFirstPagedWithTheirDetail() {
        // Collecting first makes a fresh paid bill that is newer than every seeded one.
        val scanner = collect("12.50", "134567890123456789")
        Server.await { scanner.isFinishing }
        // The arrival time shown in the detail dialog comes from this new bill's tradeTime.
        val time = Server.server.table("transactions").let { it.getJSONObject(it.size - 1).getString("tradeTime") }
        val a = Robolectric.buildActivity(ReceiptQueryActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as BaseQuickAdapter<ReceiptQueryBean, *>
        // The first page holds twenty rows.
        Server.await { adapter.data.size == 20 }
        // 12.50 less the 0.38% fee; then the newest seeded bill, 27.00 less its fee
        assertEquals(listOf("12.45", "26.90"), adapter.data.take(2).map { it.amount })
        a.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // Load more adds the remaining three rows, 23 in all. Idling inside the await lets each
        // poll run the layout's delayed steps.
        Server.await { idle(); adapter.data.size == 23 }

        // The first row's holder exists only after the list has laid out again after loading.
        Server.await { idle(); list.findViewHolderForAdapterPosition(0) != null }
        // 12.50 less 0.0475 is 12.4525, which the row shows to two places as +12.45.
        assertEquals("+12.45", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvReceiptAmount).text.toString())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Server.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_msg) != null }
        // The detail lists the amount, time, bank and card, with all but the card's last four
        // digits masked.
        assertEquals("到账金额：12.45元\n到账时间：$time\n到账银行：中国工商银行\n银行卡号：**** **** **** 4567",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_msg).text.toString())
    }
}

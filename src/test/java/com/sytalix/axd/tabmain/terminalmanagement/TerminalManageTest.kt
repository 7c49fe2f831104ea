/*
 * Exercises the terminal-management screens under Robolectric against the shared Server support
 * object, which every test resets and signs in first. list() opens the terminal list and waits
 * until both seeded terminals are bound to it. openDetail() builds on list(): it taps the first
 * row, then builds the detail activity from the intent that tap started, so each detail test walks
 * list, then detail, then any further screen in that order. Each test checks what the screen shows
 * and also the server row read back through terminal(), so both the UI and the stored data are
 * proved to change.
 */
package com.sytalix.axd.tabmain.terminalmanagement

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.terminalbind.TerminalBindActivity
import com.sytalix.axd.tabmain.terminalbind.confirmScreen
import com.sytalix.axd.tabmain.terminalbind.scanOnBindScreen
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
import terminal.manage.adapter.BroadcastSetAdapter
import terminal.manage.adapter.TerminalAdapter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TerminalManageTest {

    @Before
    fun setUp() {
        // Reset comes before signIn so the sign-in lands on fresh state and no test sees rows
        // another test changed.
        Server.reset()
        Server.signIn()
    }

    /**
     * Returns the row of the "terminals" table whose deviceNum equals num; the tests use it to
     * confirm a UI action reached the stored data.
     */
    private fun terminal(num: String) = Server.server.find("terminals", "deviceNum", num)

    private fun list(): Pair<TerminalManageActivity, RecyclerView> {
        val a = Robolectric.buildActivity(TerminalManageActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills asynchronously; waiting for exactly the two seeded terminals keeps
        // findViewHolderForAdapterPosition from returning null right after setup.
        Server.await { rv.adapter!!.itemCount == 2 }
        // Gives the main looper 100 ms so the RecyclerView lays out its rows after the data
        // arrives, letting openDetail find a view holder at position 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return a to rv
    }

    private fun text(a: TerminalManageDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The detail of the store's first terminal, opened from the list. */
    private fun openDetail(): TerminalManageDetailActivity {
        val (a, rv) = list()
        // Under Robolectric the click only records the intent it would start, so the detail
        // activity is built by hand from that intent with whatever extras the list put in it.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(TerminalManageDetailActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
    }

    @Test
    fun listShowsTheStoresTerminalsAndAddLeadsToBinding() {
        val (a, rv) = list()
        assertEquals(listOf("SN10000001", "SN10000002"), (rv.adapter as TerminalAdapter).data.map { it.deviceNum })
        a.findViewById<View>(R.id.stvAddTerminal).performClick()
        // The add button first shows a confirm dialog; the bind screen starts only once tvConfirm
        // in that dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(TerminalBindActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun detailShowsTheTerminalAndRenamesIt() {
        val d = openDetail()
        val ids = listOf(R.id.tvTerminalName, R.id.tvTerminalDetailName, R.id.tvTerminalDetailDeviceNum, R.id.tvTerminalDetailStoreName, R.id.tvTerminalDetailTime)
        // The ids and the expected texts are paired by position: type, alias, serial, store and
        // bind time of SN10000001.
        assertEquals(listOf("智能POS机", "收银台1号", "SN10000001", "张三便利店", "2024-03-01 09:00:00"), ids.map { text(d, it) })
        d.findViewById<View>(R.id.terminalEdit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Both attempts use the same dialog reference, so the second rename proves a refused name
        // leaves that dialog open for another try.
        val rename = { name: String -> dialog.findViewById<EditText>(R.id.setTerminalCode).setText(name); dialog.findViewById<View>(R.id.tvConfirm).performClick() }
        // A name of a single space must be refused with a toast rather than sent to the server.
        rename(" ")
        Server.await { ShadowToast.getTextOfLatestToast() == "请输入设备名称" }
        rename("前台收银")
        // The dialog closing marks a successful rename, after which the detail text and the stored
        // deviceAliasName must both carry the new name.
        Server.await { !dialog.isShowing }
        assertEquals("前台收银", text(d, R.id.tvTerminalDetailName))
        assertEquals("前台收银", terminal("SN10000001").getString("deviceAliasName"))
    }

    @Test
    fun broadcastSwitchTurnsOver() {
        val d = openDetail()
        d.findViewById<View>(R.id.srlBroadcastSet).performClick()
        val b = Robolectric.buildActivity(TerminalBroadcastSetActivity::class.java, shadowOf(d).nextStartedActivity).setup().get()
        val rv = b.findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = rv.adapter as BroadcastSetAdapter
        Server.await { adapter.data.size == 2 }
        // States follow list order: the first terminal is on ("1") and the second off ("0"), so
        // row 1 is the one to switch.
        assertEquals(listOf("1", "0"), adapter.data.map { it.state })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Tapping the switch of row 1 must turn SN10000002 on, both in the adapter data and in the
        // stored voiceState.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivSwitch).performClick()
        Server.await { adapter.data[1].state == "1" }
        assertEquals("1", terminal("SN10000002").getString("voiceState"))
    }

    @Test
    fun changeTerminalFromTheDetail() {
        val d = openDetail()
        d.findViewById<View>(R.id.stvChangeTerminal).performClick()
        // The change flow reuses the bind package's helpers: the intent the detail started goes to
        // scanOnBindScreen with the new serial, and its result to confirmScreen, which yields the
        // screen whose title and sure button are checked.
        val sure = confirmScreen(scanOnBindScreen(shadowOf(d).nextStartedActivity, "SN20000002"))
        assertEquals("更换终端", sure.findViewById<TextView>(R.id.ab_title).text.toString())
        sure.findViewById<View>(R.id.stvTerminalSure).performClick()
        Server.await { sure.isFinishing }
        assertEquals("更换终端成功", ShadowToast.getTextOfLatestToast())
        // A successful change also finishes the detail of the old terminal.
        assertTrue(d.isFinishing)
        // The new terminal takes over the store id M100001 and the old alias, while the old
        // terminal's businessId is emptied.
        assertEquals("M100001 收银台1号", terminal("SN20000002").let { it.getString("businessId") + " " + it.getString("deviceAliasName") })
        assertEquals("", terminal("SN10000001").getString("businessId"))
    }
}

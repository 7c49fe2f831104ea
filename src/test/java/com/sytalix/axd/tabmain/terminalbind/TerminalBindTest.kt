/*
 * Covers binding a terminal to the store. The bind screen opens the terminal scanner, and the
 * scanned text goes back to it as an activity result. Once the server knows the terminal, the bind
 * screen opens a confirm screen where a device name is entered. scanOnBindScreen and confirmScreen
 * are top-level so other tests can reach the same screens, and the tests check the terminal list
 * and the toasts for success and each failure.
 */
package com.sytalix.axd.tabmain.terminalbind

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.terminalmanagement.TerminalManageActivity
import com.uuzuche.lib_zxing.activity.CaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import terminal.manage.adapter.TerminalAdapter

/** The bind screen (opened with these extras) scans code with the scanner and takes its answer. */
fun scanOnBindScreen(intent: Intent?, code: String): TerminalBindActivity {
    // Scanning needs the camera permission.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    val a = Robolectric.buildActivity(TerminalBindActivity::class.java, intent).setup().get()
    a.findViewById<View>(R.id.llScan).performClick()
    // The scanner is built from the very intent the bind screen started, and the same intent is
    // used to return its result.
    val started = shadowOf(a).nextStartedActivity
    // This is set before the scanner is built, so the scanner reads this code when it starts.
    CaptureFragment.nextResult = code
    val scanner = Robolectric.buildActivity(CustomTerminalScanActivity::class.java, started).setup().get()
    Server.await { scanner.isFinishing }
    // Hands the scanner's result code and data back to the bind screen as if the scanner had
    // returned.
    shadowOf(a).receiveResult(started, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    return a
}

/** The confirm screen the bind screen opens once the server knows the scanned terminal. */
fun confirmScreen(bind: TerminalBindActivity): TerminalBindSureActivity {
    // Peeking leaves the intent queued for the nextStartedActivity call below.
    Server.await { shadowOf(bind).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(TerminalBindSureActivity::class.java, shadowOf(bind).nextStartedActivity).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class TerminalBindTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    private fun confirm(sure: TerminalBindSureActivity, name: String) {
        sure.findViewById<EditText>(R.id.setTerminalCode).setText(name)
        sure.findViewById<View>(R.id.stvTerminalSure).performClick()
    }

    @Test
    fun scanALinkThenConfirmBindsTheTerminalToTheStore() {
        // Scanning a link shows the serial at its end on the confirm screen, together with the
        // terminal's name.
        val sure = confirmScreen(scanOnBindScreen(null, "https://pay.example/dev/SN20000001"))
        assertEquals("智能POS机 SN20000001", listOf(R.id.tvTerminalName, R.id.tvTerminalCode).joinToString(" ") { sure.findViewById<TextView>(it).text })
        // An empty name is refused with a prompt.
        confirm(sure, "")
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast())
        confirm(sure, "收银台3号")
        Server.await { sure.isFinishing }
        assertEquals("终端绑定成功", ShadowToast.getTextOfLatestToast())
        val adapter = Robolectric.buildActivity(TerminalManageActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recyclerView).adapter as TerminalAdapter
        // The store's list now holds three terminals, with the new one last under its given name.
        Server.await { adapter.data.size == 3 }
        assertEquals("收银台3号", adapter.data[2].deviceAliasName)
    }

    @Test
    fun unknownBoundOrUnreadableCodesSayWhy() {
        scanOnBindScreen(null, "SN99999999")
        Server.await { ShadowToast.getTextOfLatestToast() == "终端不存在" }
        // A terminal that is already bound still opens the confirm screen, but binding it is
        // refused.
        confirm(confirmScreen(scanOnBindScreen(null, "SN10000003")), "前台")
        Server.await { ShadowToast.getTextOfLatestToast() == "该终端已被绑定" }
        // An empty scan is refused at once, so its toast is checked with no wait.
        scanOnBindScreen(null, "")
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast())
    }
}

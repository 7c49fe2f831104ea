/*
 * Tests the scanner that collects a set amount. collect opens the scanner with an amount and a
 * code to read, then waits until the server has recorded a bill. The server answers paid, failed
 * or waiting: a paid or failed answer closes the scanner with a toast, while a waiting one is
 * polled until the scanner hands over to the result screen, which can query again. A code picked
 * from the album takes the same path.
 */
package com.sytalix.axd.tabmain.terminalbind

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.util.QrCodeUtils
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import com.uuzuche.lib_zxing.activity.CaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The scanner collecting amount, with code held before its lens (null: none), once it has asked the server to pay. */
fun collect(amount: String, code: String?): CustomScanActivity {
    // bills is the live table, so its size is read again on each poll below.
    val bills = Server.server.table("transactions")
    val n = bills.size
    // This is set before the scanner is built, so it is already in place when the scanner's
    // capture starts.
    CaptureFragment.nextResult = code
    val s = Robolectric.buildActivity(CustomScanActivity::class.java, Intent().putExtra("amount", amount)).setup().get()
    // With no code nothing is scanned and no bill appears, so waiting here would never end.
    if (code != null) Server.await { bills.size > n }
    return s
}

@RunWith(RobolectricTestRunner::class)
class CustomScanTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    private fun bill() = Server.server.table("transactions").let { it.getJSONObject(it.size - 1) }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Lets the clock run until the scanner hands over to the result screen. */
    private fun result(s: CustomScanActivity): AmountResultActivity {
        // Each poll moves the clock forward a second, which lets the scanner's delayed polling run
        // until it starts the result screen.
        Server.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shadowOf(s).peekNextStartedActivity() != null }
        // The scanner closes itself as it hands over.
        assertTrue(s.isFinishing)
        return Robolectric.buildActivity(AmountResultActivity::class.java, shadowOf(s).nextStartedActivity).setup().get()
    }

    @Test
    fun aPaymentWithinTheNoPasswordLimitIsCollectedAtOnceAnUnknownCodeFails() {
        // 12.50 is within the limit, so the first answer is paid, with tradeState 1, and the
        // scanner closes at once.
        val s = collect("12.50", "134567890123456789")
        Server.await { s.isFinishing }
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("M100001", "WECHAT", "12.50", "1"), listOf("businessId", "cardType", "totalAmount", "tradeState").map { bill().getString(it) })
        // An unrecognised code still records a bill, marked 2, and ends with the failure toast.
        val f = collect("12.50", "1234")
        Server.await { f.isFinishing }
        assertEquals("收款失败" to "2", ShadowToast.getTextOfLatestToast() to bill().getString("tradeState"))
    }

    @Test
    fun aPaymentAwaitingThePayersPasswordIsPolledUntilPaid() {
        val s = collect("1200.00", "284567890123456789")
        // Above the limit the payer must confirm, so the bill starts at 0 while the scanner waits.
        assertEquals("ALIPAY" to "0", bill().getString("cardType") to bill().getString("tradeState"))
        // Marking the bill paid on the server lets the next poll see success.
        bill().put("tradeState", "1")
        val r = result(s)
        assertEquals(listOf("收款成功", "交易成功"), listOf(r.text(R.id.tvErrorStatue), r.text(R.id.tvErrorMsg)))
        // A settled payment needs no further query, so the query button is hidden.
        assertEquals(View.GONE, r.findViewById<View>(R.id.stvQuery).visibility)
    }

    @Test
    fun anUnansweredPaymentEndsOnTheResultScreenWhichQueriesAgain() {
        // Nothing changes this bill, so polling ends without an answer and the result screen shows
        // failure.
        val r = result(collect("1500.00", "6245678901234567890"))
        assertEquals("收款失败", r.text(R.id.tvErrorStatue))
        val query = r.findViewById<View>(R.id.stvQuery)
        assertEquals(View.VISIBLE, query.visibility)
        // Marking the bill failed and then querying shows the failure message and hides the
        // button.
        bill().put("tradeState", "2")
        query.performClick()
        Server.await { r.text(R.id.tvErrorMsg) == "交易失败" }
        assertEquals("收款失败" to View.GONE, r.text(R.id.tvErrorStatue) to query.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCodePickedFromTheAlbumPaysToo() {
        val app = RuntimeEnvironment.getApplication()
        // The album button needs storage permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With null the scanner opens without reading a code, which leaves the album as the way
        // in.
        val s = collect("9.90", null)
        s.findViewById<View>(R.id.btnAlbum).performClick()
        val pick = shadowOf(s).nextStartedActivityForResult
        val file = File(app.cacheDir, "code.png")
        // Writes a real PNG of a QR code to a file, and native graphics let both the encoding and
        // the scanner's decoding work on real pixels.
        file.outputStream().use { QrCodeUtils.createQrBitmap("104567890123456789", 300, 300).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Returns the file's URI as the picker's result, as a gallery would.
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Server.await { s.isFinishing }
        assertEquals(listOf("收款成功", "WECHAT", "9.90"), listOf(ShadowToast.getTextOfLatestToast(), bill().getString("cardType"), bill().getString("totalAmount")))
    }
}

/*
 * Covers taking payment by QR code: the newer code screen, the amount keypad, the older code
 * screen and the screen that saves the code as a picture. Each code screen asks the server for an
 * order and draws that order's code. showsCode waits until the orders table has grown past a given
 * count and the picture decodes to the counter link of the latest order, so the n passed in is the
 * number of orders made so far in the test. The keypad is driven through its buttons by typing
 * characters, and when a screen opens the keypad for a result, setAmount plays the keypad and
 * returns its result by hand.
 */
package com.sytalix.axd.tabmain.qrcodepayment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.QrCodeUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.terminalbind.CustomScanActivity
import com.sytalix.axd.tabmain.transactionrecords.TransactionRecordsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The text of a picture of a code alone (pure mode: ZXing's finder search misses some codes), or null when none is read. */
fun decode(b: Bitmap): String? {
    // getPixels fills the array row by row, using the bitmap's width as the stride, which is the
    // layout RGBLuminanceSource expects.
    val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
    // Any failure to read, such as no code found, is caught and turned into null, so a caller like
    // showsCode simply keeps waiting.
    return runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px))), mapOf(DecodeHintType.PURE_BARCODE to true)).text }.getOrNull()
}

@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    /**
     * Pairs each character of the string with the button at the same position: digits map to their
     * keys, '.' to the point key and '<' to delete.
     */
    private val keys = "0123456789.<".toList().zip(listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.dian, R.id.delete)).toMap()

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
        // The code screens can open the camera scanner, which needs this permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * setup runs the activity through create, start and resume, so its views and first requests
     * exist on return.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A = Robolectric.buildActivity(cls, intent).setup().get()
    private fun orders() = Server.server.table("orders")
    /**
     * Reads a field from the newest order, which is the one the latest code on screen stands for.
     */
    private fun order(field: String) = orders().getJSONObject(orders().size - 1).getString(field)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * getValue throws for a character that has no key, so only the twelve mapped characters may be
     * typed.
     */
    private fun Activity.type(typed: String) = typed.forEach { click(keys.getValue(it)) }
    /**
     * Takes the next started intent off the queue, so two calls look at two different starts.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity.component!!.className

    /** Waits until the screen shows the code of an order after the first n, the latest. */
    private fun Activity.showsCode(n: Int, id: Int = R.id.ivQrCode) = Server.await {
        // Comparing with the latest order's number proves the screen shows the new code and not
        // the one drawn before. The safe cast yields null while no bitmap is set.
        orders().size > n && (findViewById<ImageView>(id).drawable as? BitmapDrawable)?.let { decode(it.bitmap) } == "${Server.server.host}/counter?orderNo=${order("orderNo")}"
    }

    /** Types an amount on the keypad the screen opened for a result, confirms, and hands the result back. */
    private fun setAmount(from: Activity, typed: String) {
        // This pending start for result carries the intent that receiveResult must match below.
        val started = shadowOf(from).nextStartedActivityForResult
        val keypad = open(NewCollectionSetAmountActivity::class.java, started.intent)
        // Gives the keypad a caller, as it has when started for a result, so its result can be
        // read back.
        shadowOf(keypad).setCallingActivity(from.componentName)
        keypad.type(typed)
        keypad.click(R.id.stvSure)
        // Hands the keypad's result code and data to the opening screen as if the keypad had
        // finished.
        shadowOf(from).receiveResult(started.intent, shadowOf(keypad).resultCode, shadowOf(keypad).resultIntent)
    }

    @Test
    fun newFlowShowsTheStoreCodeThenOneWithTheAmountSetAndCleared() {
        val a = open(NewCollectionQRCodePaymentActivity::class.java)
        a.showsCode(0)
        // FLAG_SECURE keeps the window out of screenshots and recent-app thumbnails.
        assertTrue(a.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // The first code carries no amount, and this flow marks its orders with type 0.
        assertEquals(listOf("M100001", "", "0"), listOf("businessId", "amount", "type").map { order(it) })
        assertEquals("张三便利店", a.text(R.id.tvPaymentStore))
        assertEquals(3, a.findViewById<RecyclerView>(R.id.rvPay).adapter!!.itemCount)
        assertTrue(a.shown(R.id.llScan))

        a.click(R.id.tvSetClearMoney)
        // Typing 12.5 makes a second order, and the amount is stored and shown with two decimals
        // as 12.50.
        setAmount(a, "12.5")
        a.showsCode(1)
        assertEquals("12.50", order("amount"))
        assertEquals(listOf("清空金额", "12.50"), listOf(a.text(R.id.tvSetClearMoney), a.text(R.id.tvPaymentMoney)))
        assertTrue(a.shown(R.id.llMoney))
        a.click(R.id.llScan)
        // When the screen has an amount, scanning passes that amount straight to the scanner.
        assertEquals("12.50", shadowOf(a).nextStartedActivity.getStringExtra("amount"))

        a.click(R.id.tvSetClearMoney)
        // The same button now clears the amount without the keypad, and a third order with an
        // empty amount follows.
        a.showsCode(2)
        assertEquals(listOf("", "设置金额", false), listOf(order("amount"), a.text(R.id.tvSetClearMoney), a.shown(R.id.llMoney)))
        // With no amount, scanning asks for one first and the keypad hands it to the scanner.
        a.click(R.id.llScan)
        // Opened without a caller, the keypad starts the scanner itself with its amount and then
        // finishes.
        val keypad = open(NewCollectionSetAmountActivity::class.java, shadowOf(a).nextStartedActivity)
        keypad.type("8")
        keypad.click(R.id.stvSure)
        val scan = shadowOf(keypad).nextStartedActivity
        // The typed 8 becomes 8.00 in the extra.
        assertEquals(CustomScanActivity::class.java.name to "8.00", scan.component!!.className to scan.getStringExtra("amount"))
        assertTrue(keypad.isFinishing)
        a.click(R.id.llSaveCode)
        assertEquals(NewSaveCodePicActivity::class.java.name, a.next())
    }

    @Test
    fun keypadTakesOnePointAndTwoDecimalsAndShowsTheLimits() {
        val k = open(NewCollectionSetAmountActivity::class.java)
        val field = k.findViewById<EditText>(R.id.etSetMoney)
        // Each step types one entry and records the field. A lone '.' gives 0., a third decimal 5
        // is dropped, '<' removes one digit and a second point is ignored, so the steps yield 0.,
        // 0.55, 0.5, 0.5 and 0.50.
        val seen = listOf(".", "555", "<", ".", "0").map { k.type(it); field.text.toString() }
        assertEquals(listOf("0.", "0.55", "0.5", "0.5", "0.50"), seen)
        k.click(R.id.ivClear)
        // With the field emptied, confirming shows the prompt to enter an amount.
        k.click(R.id.stvSure)
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        k.type("05")
        // A leading zero before a digit is dropped, so typing 05 shows 5.
        assertEquals("5", field.text.toString())
        k.click(R.id.ivClear)
        k.type("0.")
        // 0. has a point but no value, so it is refused with the valid-amount prompt.
        k.click(R.id.stvSure)
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast())

        // The limits icon appears only after the keypad has its data from the server.
        Server.await { k.shown(R.id.ivLook) }
        k.click(R.id.ivLook)
        val limits = ShadowDialog.getLatestDialog()
        assertEquals(listOf("7×24小时实时到账", "单笔5万元，单日20万元"),
            listOf(R.id.tvAmountData, R.id.tvAmountMoney).map { limits.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun oldFlowFromHomeCarriesTheAmountToItsOwnCodeScreen() {
        // Signing in again as store 2 makes the orders created here carry M100002.
        Server.signIn(storeId = "2")
        val k = open(NewCollectionSetAmountActivity::class.java)
        // The keypad shows a dialog when it opens. Once that dialog has closed, this store's
        // keypad has no limits icon.
        Server.await { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(k.shown(R.id.ivLook))
        k.type("8")
        k.click(R.id.stvSure)
        // Confirming starts the older code screen with the amount. Its order has 8.00 and an empty
        // type, unlike the newer flow's 0.
        val q = open(QRCodePaymentActivity::class.java, shadowOf(k).nextStartedActivity)
        q.showsCode(0)
        assertEquals(listOf("M100002", "8.00", ""), listOf("businessId", "amount", "type").map { order(it) })
        // While an amount is set, the amount row shows and the set-and-save row is hidden.
        assertEquals(listOf("8.00", true, false), listOf(q.text(R.id.tvPaymentMoney), q.shown(R.id.llPaymentSetMoney), q.shown(R.id.tvPaymentSetAndSave)))

        q.click(R.id.tvClearAmount)
        q.showsCode(1)
        // Clearing makes a second order with no amount and brings the set-and-save row back.
        assertEquals("" to true, order("amount") to q.shown(R.id.tvPaymentSetAndSave))
        q.click(R.id.tvPaymentSetMoney)
        // Here the keypad is opened for a result, so setAmount returns 20, which becomes 20.00 in
        // the third order.
        setAmount(q, "20")
        q.showsCode(2)
        assertEquals(listOf("20.00", "20.00", true), listOf(order("amount"), q.text(R.id.tvPaymentMoney), q.shown(R.id.llPaymentSetMoney)))
        q.click(R.id.llScan)
        assertEquals("20.00", shadowOf(q).nextStartedActivity.getStringExtra("amount"))
        q.click(R.id.llRecords)
        assertEquals(TransactionRecordsActivity::class.java.name, q.next())
        q.click(R.id.tvPaymentSave)
        assertEquals(NewSaveCodePicActivity::class.java.name, q.next())
    }

    /**
     * NATIVE graphics draw real pixels, which encoding, decoding and comparing the bitmaps below
     * need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun saveCodePictureWritesTheCardWithItsCodeToTheGallery() {
        val s = open(NewSaveCodePicActivity::class.java)
        // This screen draws its code into ivCode rather than ivQrCode, and it also makes an order
        // first.
        s.showsCode(0, R.id.ivCode)
        val png = ByteArrayOutputStream()
        // Saving writes the picture to this URI in the image store, and registering the URI
        // captures the bytes written there.
        shadowOf(s.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), png)
        s.click(R.id.stvSave)
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // Decodes the saved bytes back into a bitmap so its size and pixels can be compared.
        val picture = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        val card = s.findViewById<View>(R.id.llCode)
        // The saved picture has the card view's laid-out size.
        assertEquals(card.width to card.height, picture.width to picture.height)
        // the card drawn with the code of the expected text (the scaled code is too uneven for ZXing's pure mode)
        s.findViewById<ImageView>(R.id.ivCode).setImageBitmap(QrCodeUtils.createQrBitmap("${Server.server.host}/counter?orderNo=${order("orderNo")}", 250, 250))
        // sameAs compares size, config and every pixel, so the saved picture must equal the card
        // as drawn now with the regenerated code.
        assertTrue(picture.sameAs(Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888).also { card.draw(Canvas(it)) }))
    }
}

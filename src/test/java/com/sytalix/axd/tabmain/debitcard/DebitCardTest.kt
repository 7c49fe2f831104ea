/*
 * Robolectric tests for the settlement card screens. They cover the card shown for a store, the
 * modify screen, which on a rejected change is filled with the old values and the reason, and the
 * empty view for a store that does not belong to the user. The last test runs a whole change. A
 * picked photo is uploaded and its number recognised, then the address and branch are chosen on
 * screens started for a result. The change is submitted and the card screen is checked again. The
 * helpers chain screens: open takes the next started-for-result intent without removing it, and
 * back later removes it to return the child's result.
 */
package com.sytalix.axd.tabmain.debitcard

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.sytalix.axd.R
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.support.Server
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebitCardTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
        // Sets the library's static last-click time to 0, so its repeated-click guard does not
        // drop the first photo tap.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // Granted so the photo chooser does not stop to ask for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun card(): DebitCardActivity {
        val a = Robolectric.buildActivity(DebitCardActivity::class.java).setup().get()
        // The card name is filled only after the server answers, so it marks the data as loaded.
        Server.await { a.mBinding.tvDebitName.text.isNotEmpty() }
        return a
    }

    /** Taps modify on the card screen and opens the screen it starts. */
    private fun modify(a: DebitCardActivity): ModifyDebitCardActivity {
        a.mBinding.btnModify.performClick()
        // The modify screen may start only after a server check, so the test polls for it.
        Server.await { shadowOf(a).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(ModifyDebitCardActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
    }

    /** Opens the screen that from started for a result. */
    private fun <T : Activity> open(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(from).peekNextStartedActivityForResult().intent).setup().get()

    /** The n rows of a's list, once shown. */
    private fun rows(a: Activity, n: Int): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Both counts must match, so the rows are laid out and not only in the adapter.
        Server.await { rv.adapter!!.itemCount == n && rv.childCount == n }
        return (0 until n).map { rv.getChildAt(it) }
    }

    /** Hands a's result back to from, which started it. */
    private fun back(from: Activity, a: Activity) =
        shadowOf(from).receiveResult(shadowOf(from).nextStartedActivityForResult.intent, shadowOf(a).resultCode, shadowOf(a).resultIntent)

    @Test
    fun theCardOfTheStoreAndAFreshChange() {
        val a = card()
        // The card number shows only its last four digits.
        assertEquals("中国工商银行 **** **** **** 4567 张三便利店", listOf(a.mBinding.tvDebitName, a.mBinding.tvDebitNum, a.mBinding.tvDebitStore).joinToString(" ") { it.text })
        val m = modify(a)
        assertEquals("张三", m.mBinding.tvIdentityName.text.toString())
        // A change that has not been rejected hides the failure section.
        assertEquals(View.GONE, m.mBinding.sclFail.visibility)
    }

    @Test
    fun aRejectedChangeIsPrefilledWithTheReason() {
        // Store 2 is seeded with a rejected change.
        Server.signIn(storeId = "2")
        val m = modify(card())
        assertEquals(View.VISIBLE, m.mBinding.sclFail.visibility)
        assertEquals("银行卡户名与商户负责人不一致", m.mBinding.tvFailResult.text.toString())
        assertEquals("6217000010001234 北京市 北京市 中国建设银行北京朝阳支行", listOf(m.mBinding.etBankNumber, m.mBinding.etBankAddress, m.mBinding.etBranch).joinToString(" ") { it.text })
    }

    @Test
    fun aStoreNotOfTheUserShowsTheEmptyView() {
        // Business key 9 belongs to no store of the signed-in user, so the server answers with
        // this toast and the card section is hidden.
        Preferences.putString("business_key", "9")
        val a = Robolectric.buildActivity(DebitCardActivity::class.java).setup().get()
        Server.await { ShadowToast.getTextOfLatestToast() == "商户不存在" }
        assertEquals(View.VISIBLE, a.mBinding.empty.root.visibility)
        assertEquals(View.GONE, a.mBinding.clBank.visibility)
    }

    @Test
    fun changeTheCardByPhotoOcrPickersAndBranchSearch() {
        val m = modify(card())
        m.mBinding.stvModifyCard.performClick()
        // Submitting without a card photo is refused first.
        assertEquals("银行卡照片不能为空", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        m.mBinding.ivIdBack.performClick()
        // The photo chooser opens as a popup window; this button picks from the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btn_pick_photo).performClick()
        Server.await { shadowOf(m).peekNextStartedActivityForResult() != null }
        // An 8×8 PNG in the cache directory acts as the picked photo.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "settle-card.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The result goes back in the form the picture library builds, with the file path in a
        // LocalMedia.
        shadowOf(m).receiveResult(shadowOf(m).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = photo.path })))
        // The number is filled from the uploaded photo; the upload itself is stored as a files row
        // of user 1001.
        Server.await { m.mBinding.etBankNumber.text.toString() == "6228480010098765432" }
        assertEquals("1", Server.server.rows("files", "userId", "1001")[0]["bucketCode"])

        m.mBinding.stvModifyCard.performClick()
        assertEquals("开户地址不能为空", ShadowToast.getTextOfLatestToast())
        // The bank cannot be chosen before the address, so this tap gives the same toast.
        m.mBinding.llBankName.performClick()
        assertEquals("开户地址不能为空", ShadowToast.getTextOfLatestToast())
        m.mBinding.llBankAddress.performClick()
        val province = open(m, BankAddressActivity::class.java)
        // The second province, then its second city; the results go back city to province to
        // modify screen, each through its own starter.
        rows(province, 2)[1].performClick()
        val city = open(province, BankAddressCityActivity::class.java)
        rows(city, 2)[1].performClick()
        back(province, city)
        back(m, province)
        // The chosen province and city are joined with a space.
        assertEquals("广东省 深圳市", m.mBinding.etBankAddress.text.toString())
        m.mBinding.stvModifyCard.performClick()
        assertEquals("开户银行不能为空", ShadowToast.getTextOfLatestToast())
        m.mBinding.llBankName.performClick()
        val branch = open(m, BankBranchActivity::class.java)
        // Waits for both unfiltered branches before searching.
        rows(branch, 2)
        branch.mBinding.etSearch.setText("招商")
        // The search runs on the keyboard's search action, leaving one matching branch.
        branch.mBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        rows(branch, 1)[0].performClick()
        back(m, branch)
        assertEquals("招商银行深圳科技园支行", m.mBinding.etBranch.text.toString())

        m.mBinding.stvModifyCard.performClick()
        // A successful submit finishes the screen.
        Server.await { m.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // Index 1 is the second row, the one this submit added after the seeded change.
        val change = Server.server.table("settleCardChanges").getJSONObject(1)
        // The stored change is pending review and holds the chosen city's code and the branch's
        // bank codes.
        assertEquals("M100001 PASSING 440300 308584000123 308584000013", listOf("businessId", "reviewPass", "settleCityCode", "openningBankCode", "clearingBankCode").joinToString(" ") { change.getString(it) })
        val a = card()
        // The card screen shows the new branch and the last four digits of the recognised number.
        assertEquals("招商银行深圳科技园支行 **** **** **** 5432", "${a.mBinding.tvDebitName.text} ${a.mBinding.tvDebitNum.text}")
        a.mBinding.btnModify.performClick()
        // While the change is under review, modify is refused with this toast.
        Server.await { ShadowToast.getTextOfLatestToast() == "结算卡信息正在审核中！" }
    }
}

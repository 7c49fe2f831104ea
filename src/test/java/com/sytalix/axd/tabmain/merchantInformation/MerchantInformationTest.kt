/*
 * Robolectric tests for the merchant information screen and the screens it opens. The screen shows
 * the signing status and opens a screen from each row. The card row is gated by the user's status
 * and a stored business id. The tests also cover the basic details, the limit list with its icons
 * or empty view, and the settlement type choice with its fee rows. Store 2 is seeded as unsigned,
 * with no limits and a settlement type that cannot be changed.
 */
package com.sytalix.axd.tabmain.merchantInformation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppData
import app.main.core.adapter.SettleTypeAdapter
import com.sytalix.axd.R
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.debitcard.DebitCardActivity
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MerchantInformationTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    /**
     * A fresh screen each call; the tests do not share screens.
     */
    private fun hub() = Robolectric.buildActivity(MerchantInformationActivity::class.java).setup().get()

    private fun rows(rv: RecyclerView, n: Int): List<View> {
        // Polls only the laid-out row count, so the rows are returned as soon as n are shown.
        Server.await { rv.childCount == n }
        return (0 until n).map { rv.getChildAt(it) }
    }

    /**
     * Joins the text of each id found under v, with single spaces and in the given order.
     */
    private fun texts(v: View, vararg ids: Int) = ids.joinToString(" ") { v.findViewById<TextView>(it).text }

    @Test
    fun hubShowsTheSigningStatusAndOpensEachRow() {
        val a = hub()
        Server.await { a.mBinding.tvSignStatus.text == "已签署" }
        // A signed store hides the arrow of the signing row.
        assertEquals(View.GONE, a.mBinding.ivArrow.visibility)
        for ((row, screen) in listOf(R.id.sclMerchantJBXX to BasicInformationActivity::class.java, R.id.sclMerchantSHED to MerchantQuotaActivity::class.java,
            R.id.sclMerchantQYXX to SubscriptionActivity::class.java, R.id.sclMerchantJSXX to DebitCardActivity::class.java)) {
            a.findViewById<View>(row).performClick()
            // nextStartedActivity removes the intent it returns, so each check sees only the
            // intent of its own tap.
            assertEquals(screen.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun anUnsignedStoreOpensTheSigningMiniProgramWhichNeedsWeChat() {
        Server.signIn(storeId = "2")
        val a = hub()
        Server.await { a.mBinding.tvSignStatus.text == "待签署" }
        // Signing needs an app the test device lacks, so the tap shows this toast.
        a.mBinding.sclMerchantSign.performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCardRowIsGatedByRealNameAndAnOpenedBusiness() {
        val a = hub()
        // Status 3 makes the card row show the failed-verification dialog, whose confirm opens
        // identity verification.
        AppData.getInstance().user.status = 3
        a.mBinding.sclMerchantJSXX.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("实名认证审核失败，请重新上传资料", dialog.findViewById<TextView>(R.id.tv_msg).text)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(IdentityAuthenticationActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Under status 2 the confirm only closes the dialog and starts nothing.
        AppData.getInstance().user.status = 2
        a.mBinding.sclMerchantJSXX.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        // Status 1 passes the identity check; without a stored business_id the row shows a toast
        // and starts nothing.
        AppData.getInstance().user.status = 1
        Preferences.remove("business_id")
        a.mBinding.sclMerchantJSXX.performClick()
        assertEquals("请先完成开通收款，认证商户！", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun basicInformationOfTheCurrentStore() {
        val a = Robolectric.buildActivity(BasicInformationActivity::class.java).setup().get()
        // The business code marks the details as loaded.
        Server.await { a.mBinding.tvBasicInfoBusinessCode.text == "M100001" }
        assertEquals("张三便利店 小微商户 便利店 张三 13800000001 北京市 北京市 东城区 东直门大街1号", texts(a.mBinding.root, R.id.tvBasicInfoBusinessName,
            R.id.tvBasicInfoBusinessType, R.id.tvBasicInfoJYLM, R.id.tvBasicInfoStoreName, R.id.tvBasicInfoPhone, R.id.tvBasicInfoAddress, R.id.tvBasicInfoAddressDetail))
    }

    @Test
    fun limitsWithTheirIconsOrTheEmptyView() {
        val rv = Robolectric.buildActivity(MerchantQuotaActivity::class.java).setup().get().mBinding.rvQuota
        val shown = rows(rv, 4)
        assertEquals("借记卡 5万/单笔 20万/单日", texts(shown[0], R.id.tvItemQuotaBankName, R.id.tvItemQuota, R.id.tvItemQuotaDay))
        // Each row's icon, checked by the resource it was made from: bank for the first two, then
        // scan, then zm.
        assertEquals(listOf(R.mipmap.icon_quota_bank, R.mipmap.icon_quota_bank, R.mipmap.icon_quota_scan, R.mipmap.icon_quota_zm),
            shown.map { shadowOf(it.findViewById<ImageView>(R.id.ivItemQuota).drawable).createdFromResId })
        Server.signIn(storeId = "2")
        val empty = Robolectric.buildActivity(MerchantQuotaActivity::class.java).setup().get()
        // For store 2, passes once a view with id emptyView is in the screen.
        Server.await { empty.findViewById<View>(R.id.emptyView) != null }
    }

    @Test
    fun choosingD1HidesTheSecondArrivalFeeAndTheChangeIsSent() {
        val a = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        val types = rows(a.mBinding.rvType, 3)
        // Three fee rows while the first of the three settlement types is selected.
        assertEquals(3, a.mBinding.rvSub.adapter!!.itemCount)
        assertEquals("借记卡 0.50%（封顶20元）", texts(rows(a.mBinding.rvSub, 3)[2], R.id.tvFeeName, R.id.tvFeeValue))
        // The second type is D1, which leaves only two fee rows.
        types[1].performClick()
        assertEquals(2, a.mBinding.rvSub.adapter!!.itemCount)
        a.mBinding.stvCommit.performClick()
        Server.await { ShadowToast.getTextOfLatestToast() == "提交成功！" }
        // The commit stores D1 on the merchant's contract row.
        assertEquals("D1", Server.server.find("merchantContracts", "businessId", "M100001")["settleType"])
        val again = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        Server.await { again.mBinding.rvType.adapter!!.itemCount == 3 }
        // A new screen selects the stored type and shows its two fee rows.
        assertEquals(listOf(false, true, false), (again.mBinding.rvType.adapter as SettleTypeAdapter).data.map { it.isSelect })
        assertEquals(2, again.mBinding.rvSub.adapter!!.itemCount)
    }

    @Test
    fun aSettleTypeThatMayNotChangeHasNoCommitAndIgnoresTaps() {
        Server.signIn(storeId = "2")
        val a = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        // A tap on the first of store 2's two types is ignored, so the second stays selected and
        // the commit button stays hidden.
        rows(a.mBinding.rvType, 2)[0].performClick()
        assertEquals(View.GONE, a.mBinding.stvCommit.visibility)
        assertEquals(listOf(false, true), (a.mBinding.rvType.adapter as SettleTypeAdapter).data.map { it.isSelect })
        assertEquals(2, a.mBinding.rvSub.adapter!!.itemCount)
    }
}

/*
 * Tests the Mine tab of the main screen. mine opens MainActivity through openMain for the given
 * user, taps the second tab and returns the only MineFragment, failing if there is none or more
 * than one. tap finds a menu row by its label in NavAdapter's data, waits until the RecyclerView
 * has bound a holder at that position, and clicks its item view. The tests cover the profile
 * header, cache clearing, logout and the real-name banner for user 1002.
 */
package tabmine

import android.view.View
import app.main.core.tabmine.nav.NavAdapter
import com.sytalix.axd.R
import com.sytalix.axd.openMain
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity
import com.sytalix.axd.tabmine.login.LoginActivity
import com.sytalix.axd.tabmine.personalmessage.PersonalMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Before
    fun setUp() {
        Server.reset()
    }

    private fun mine(userId: String = "1001"): MineFragment {
        val m = openMain(userId = userId).get()
        m.mBinding.tab2Layout.performClick()
        return m.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    private fun tap(f: MineFragment, label: String) {
        // A label not in the data gives -1, for which no holder is found, so the wait that follows
        // cannot succeed.
        val row = (f.mBinding.recyclerview.adapter as NavAdapter).data.indexOfFirst { it.text == label }
        Server.await { f.mBinding.recyclerview.findViewHolderForAdapterPosition(row) != null }
        f.mBinding.recyclerview.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    @Test
    fun profileClearCacheAndLogoutBackToLogin() {
        val f = mine()
        val b = f.mBinding
        Server.await { b.tvMineName.text == "张三" }
        assertEquals("138****0001", b.tvMinePhone.text)
        // The real-name banner stays hidden for the verified account 1001.
        assertEquals(View.GONE, b.cl.visibility)
        b.ivMineHead.performClick()
        assertEquals(PersonalMessageActivity::class.java.name, shadowOf(f.activity).nextStartedActivity.component!!.className)
        // A file placed in the cache dir beforehand shows that confirming the clear deletes it.
        val cached = File(f.requireContext().cacheDir, "picture.jpg").apply { writeText("x") }
        tap(f, "清理缓存")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(cached.exists())
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast())
        tap(f, "退出登录")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        Server.await { ShadowToast.getTextOfLatestToast() == "退出成功" }
        // Logout removes the account's session, keyed token-1001, from the server.
        assertFalse(Server.server.sessions.containsKey("token-1001"))
        assertEquals(LoginActivity::class.java.name, shadowOf(f.activity).nextStartedActivity.component!!.className)
        assertTrue(f.requireActivity().isFinishing)
    }

    @Test
    fun anUnverifiedUserSeesTheRealNameBanner() {
        val f = mine("1002")
        Server.await { f.mBinding.tvMineAuth.text == "实名认证" }
        assertEquals(View.VISIBLE, f.mBinding.cl.visibility)
        f.mBinding.cl.performClick()
        assertEquals(IdentityAuthenticationActivity::class.java.name, shadowOf(f.activity).nextStartedActivity.component!!.className)
    }
}

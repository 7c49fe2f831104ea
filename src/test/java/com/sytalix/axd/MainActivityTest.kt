/*
 * Robolectric tests of MainActivity, run against the AppServer through the Server helper. openMain
 * signs in, builds the activity and runs the main looper until the store menu has settled. dialog
 * finds the last showing dialog of a given type by the text of its title view. setUp resets the
 * server before each test, and each test changes server tables or state before a load so that the
 * assertions see the changed rows. The tests cover the three tabs and exit on a double back press,
 * the store drawer, the sign reminder shown once a day, and the version and notification prompts.
 */
package com.sytalix.axd

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.dialog.customer.SignDialog
import app.store.menu.BusinessStoreMenuAdapter
import app.tabcard.CardFragment
import app.util.ConfirmDialog
import com.alibaba.fastjson.JSONObject
import com.sytalix.axd.common.base.MyCommonWebPageActivity
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tabmine.MineFragment
import java.security.Permission
import java.util.concurrent.TimeUnit

/** Opens MainActivity signed in with the given current store, once its store list has arrived. */
fun openMain(storeId: String = "1", userId: String = "1001"): ActivityController<MainActivity> {
    // Sign-in comes before setup(), which runs create, start and resume, so the token and current
    // store are already in Preferences when the activity first reads them.
    Server.signIn(userId, storeId)
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val b = controller.get().mBinding
    // The menu name being filled and the menu being hidden are both accepted as "settled".
    // Server.await fails after 10 s if neither happens.
    Server.await { b.tvMenuName.text.isNotEmpty() || b.sclMenu.visibility == View.GONE }
    return controller
}

/** The shown dialog of that type whose title view reads title. */
inline fun <reified D> dialog(title: String) =
    ShadowDialog.getShownDialogs().filterIsInstance<D>().map { it as android.app.Dialog }
        .lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tv_title).text == title }

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // Each test builds its own activity, so a reset here keeps one test's renamed stores,
        // added rows or version state out of the next.
        Server.reset()
    }

    @Test
    fun threeTabsTabIndexAndDoubleBackToExit() {
        val controller = openMain()
        val m = controller.get()
        val b = m.mBinding
        // single() fails when no fragment, or more than one, is visible in tab_content, so every
        // call also checks that exactly one tab is shown.
        fun shown() = m.supportFragmentManager.fragments.single { it.id == R.id.tab_content && !it.isHidden }
        assertTrue(shown() is HomeFragment)
        b.tab3Layout.performClick()
        val card = shown() as CardFragment
        // The card tab loads its page after a server answer, so the URL is awaited rather than
        // read at once.
        Server.await { shadowOf(card.mBinding.webView).lastLoadedUrl != null }
        // The link carries the userId of the signed-in user, 1001.
        assertTrue(shadowOf(card.mBinding.webView).lastLoadedUrl.endsWith("/h5/card-apply.html?userId=1001"))
        b.tab2Layout.performClick()
        assertTrue(shown() is MineFragment)
        // Only the selected tab's label is blue, and the others are black.
        assertEquals(m.getColor(R.color.text_ys_blue), b.meLabel.currentTextColor)
        assertEquals(m.getColor(R.color.text_ys_black), b.cardLabel.currentTextColor)
        // newIntent reaches the running activity, so TAB_INDEX_KEY 0 switches back to the home tab
        // without building a new one.
        controller.newIntent(Intent().putExtra(MainActivity.TAB_INDEX_KEY, 0))
        assertTrue(shown() is HomeFragment)
        b.tab2Layout.performClick()
        // A first back press only shows a toast, even from a tab other than home.
        m.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        // Idling 2100 ms passes the 2 s window, so the next press counts as a first press again
        // and shows a second toast, making the count 2.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        m.onBackPressedDispatcher.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        // a second press within 2 s ends the process: caught here as the exit it asks for
        val exit = runCatching {
            // The manager lets every other permission through and turns System.exit into a
            // SecurityException whose message carries the status.
            System.setSecurityManager(object : SecurityManager() {
                override fun checkPermission(perm: Permission) {}
                override fun checkExit(status: Int) = throw SecurityException("exit $status")
            })
            m.onBackPressedDispatcher.onBackPressed()
        }.exceptionOrNull()
        // The manager is cleared whether or not the press threw, because the exception was
        // captured by runCatching.
        System.setSecurityManager(null)
        // If the press did not exit, exit is null and the message compared is null.
        assertEquals("exit 0", exit?.message)
    }

    @Test
    fun theStoreDrawerListsSwitchesRefreshesAndAddsStores() {
        val m = openMain().get()
        val b = m.mBinding
        // Store 2 is renamed on the server before the drawer opens, so the list can only show the
        // new name if opening the drawer fetched it again.
        Server.server.find("stores", "id", "2")["businessName"] = "张三餐饮"
        m.onMenuClick()
        // no frames are drawn here: the drawer's slide advances as a frame would advance it
        Server.await { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); b.drawerLayout.computeScroll(); b.drawerLayout.isDrawerOpen(Gravity.START) }
        // opening the drawer reloads the list: the other store, with its new name
        val list = b.recyclerview.adapter as BusinessStoreMenuAdapter
        // The list holds a single row because the current store, 1, is left out of it. The view
        // holder is awaited as well, since the row is clicked next.
        Server.await { list.data.single().businessName == "张三餐饮" && b.recyclerview.findViewHolderForAdapterPosition(0) != null }
        // The menu still names the current store until a switch completes.
        assertEquals("张三便利店", b.tvMenuName.text)
        // store 2 is not signed yet: the reminder comes first, the switch after it
        b.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Store 2 is unsigned, so picking it shows the reminder titled 签约提醒.
        Server.await { dialog<SignDialog>("签约提醒") != null }
        // Cancelling the reminder still goes on with the switch.
        dialog<SignDialog>("签约提醒")!!.findViewById<View>(R.id.tv_cancel).performClick()
        // M100002 is the businessId of store 2, so this waits for the switch to be stored and
        // shown.
        Server.await { Preferences.getString("business_id") == "M100002" && b.tvMenuName.text == "张三餐饮" }
        // Every saved field of the new current store comes from its server row, in the same order
        // as the keys listed below.
        assertEquals(listOf("张三餐饮", "2", "02", "02", "企业商户"),
            listOf("business_name", "business_key", "business_type", "business_org_code", "business_type_code").map { Preferences.getString(it) })
        // Store 9 belongs to user 1001. With store 2 now current, a refresh lists the other two
        // stores.
        Server.server.table("stores").add(JSONObject(mapOf("id" to "9", "userId" to "1001", "businessId" to "M100009", "businessName" to "新店", "lklRowStatus" to "1")))
        b.ivHomeMenuRefresh.performClick()
        Server.await { list.itemCount == 2 }
        // The add-store tap is made only once open_collect holds a value.
        Server.await { Preferences.getString("open_collect").isNotEmpty() }
        b.stvHomeAddStore.performClick()
        val web = shadowOf(m).nextStartedActivity
        assertEquals(MyCommonWebPageActivity::class.java.name, web.component!!.className)
        // The add-store page receives the signed-in user's token, token-1001.
        assertTrue(web.getStringExtra(MyCommonWebPageActivity.EXTRA_LINK_URL)!!.endsWith("/h5/open-receive.html?token=token-1001"))
    }

    @Test
    fun anUnsignedStoreIsRemindedOnceADay() {
        // Store 2 is unsigned, so the reminder appears as soon as the activity opens.
        val controller = openMain(storeId = "2")
        Server.await { dialog<SignDialog>("签约提醒") != null }
        val reminder = dialog<SignDialog>("签约提醒")!!
        assertEquals("该商户尚未签约，请尽快完成签约", reminder.findViewById<TextView>(R.id.tv_msg).text)
        // Tapping the reminder's main button must end in the toast asserted below.
        reminder.findViewById<View>(R.id.tv_one_click_login).performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // This is the count of reminders shown so far, compared again after a resume.
        val reminders = ShadowDialog.getShownDialogs().filterIsInstance<SignDialog>().size
        // The rename shows that the resume really reloaded the list before the count is checked
        // again.
        Server.server.find("stores", "id", "1")["businessName"] = "张三新店"
        controller.pause().resume()
        val list = controller.get().mBinding.recyclerview.adapter as BusinessStoreMenuAdapter
        Server.await { list.data[0].businessName == "张三新店" }
        // No new SignDialog appears on the same day, even though the store list was reloaded.
        assertEquals(reminders, ShadowDialog.getShownDialogs().filterIsInstance<SignDialog>().size)
    }

    @Test
    fun versionCheckNotificationPromptAndReviewSwitch() {
        // A forced update to V1.0.1 is announced by the server.
        Server.server.state.getJSONObject("version").putAll(mapOf("newVersion" to "V1.0.1", "forceUpdate" to "1"))
        // This config value turns on the review switch, which hides the third tab, as awaited
        // below.
        Server.server.state.getJSONObject("config")["androidCheckCode"] = "19"
        val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With notifications off, the prompt to enable them follows the update dialog.
        shadowOf(notifications).setNotificationsEnabled(false)
        val m = openMain().get()
        Server.await { dialog<ConfirmDialog>("发现新版本 V1.0.1") != null && m.mBinding.tab3Layout.visibility == View.GONE }
        val update = dialog<ConfirmDialog>("发现新版本 V1.0.1")!!
        // A forced update offers no cancel button.
        assertEquals(View.GONE, update.findViewById<View>(R.id.tv_cancel).visibility)
        update.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming the update opens the download page as a viewed link.
        assertTrue(shadowOf(m).nextStartedActivity.dataString!!.endsWith("/h5/download.html"))
        val prompt = dialog<ConfirmDialog>("启用推送通知")!!
        assertEquals("去开启", prompt.findViewById<TextView>(R.id.tv_confirm).text)
        prompt.findViewById<View>(R.id.tv_confirm).performClick()
        // The prompt's button opens the app's notification settings.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(m).nextStartedActivity.action)
        // an update that is not forced can be put off; the prompt waits 20 days or more
        Server.server.state.getJSONObject("version")["forceUpdate"] = "0"
        // A new MainActivity is opened while the first one is still shown. Both activities'
        // dialogs stay in ShadowDialog's list.
        openMain()
        Server.await { dialog<ConfirmDialog>("发现新版本 V1.0.1")?.findViewById<TextView>(R.id.tv_cancel)?.text == "以后再说" }
        // The count runs over the dialogs of both activities, so 1 means the second open added no
        // prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.tv_title)?.text == "启用推送通知" })
        // versions compare part by part: 1.1 is newer than the installed 1.0.0
        Server.server.state.getJSONObject("version")["newVersion"] = "V1.1"
        openMain()
        Server.await { dialog<ConfirmDialog>("发现新版本 V1.1") != null }
    }
}

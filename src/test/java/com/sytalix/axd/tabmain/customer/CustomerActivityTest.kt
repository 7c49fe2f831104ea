/*
 * Robolectric tests for the customer screens: today's overview, the full list with its filter and
 * sort dialog, and remarks. They also cover paging that retries after a failed load-more, and the
 * class list with its detail, rename and member picker. Screens are read through their on-screen
 * rows, each identified by its first text. Network answers arrive asynchronously, so every check
 * polls with Server.await and idles the main looper. After an action, the fake server's tables in
 * Server.server are read directly to confirm what was stored.
 */
package com.sytalix.axd.tabmain.customer

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.customer.CustomerEditDialog
import app.dialog.customer.CustomerSelectDialog
import com.alibaba.fastjson.JSONObject
import com.sytalix.axd.R
import com.sytalix.axd.core.widget.dialog.RemarkDialog
import com.sytalix.axd.support.Server
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class CustomerActivityTest {

    @Before
    fun setUp() {
        // Every test starts signed in to the default store, seeded with customers C0001 to C0004
        // and classes VIP (id 1) and 新客 (id 2).
        Server.reset()
        Server.signIn()
    }

    /**
     * Runs the whole create-start-resume lifecycle; a null intent gives the activity a default
     * launch intent.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Runs 100ms of main-looper work, such as posted layout and adapter updates, before a view is
     * read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The first text of each row of the list on screen (the customer's id or the class title). */
    private fun rows(rv: RecyclerView): List<String> {
        // Only rows that are laid out are children, so the result covers only what fits on screen,
        // not the adapter's whole data.
        idle()
        // first() throws if a row has no TextView.
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)).first() }
    }

    /**
     * Depth first, so texts come in the order of the view tree.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until the list shows rows, then returns them. */
    private fun awaitRows(rv: RecyclerView, rows: List<String>): List<String> {
        // Inside this method, rows(rv) calls the helper and rows is the expected list; the
        // expected list is returned as given.
        Server.await { rows(rv) == rows }
        return rows
    }

    private fun toast(text: String) = Server.await { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Returns the most recent shown dialog of type D and throws if none is showing.
     */
    private inline fun <reified D : Dialog> dialog(): D = ShadowDialog.getShownDialogs().filterIsInstance<D>().last()

    private fun click(parent: View, text: String) = find(parent, text)!!.performClick()

    /**
     * Returns the matching TextView itself, not the row that holds it, so click acts on the label.
     */
    private fun find(v: View, text: String): View? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * The class's members as one comma-separated string of customer ids, or null when the class
     * row is gone.
     */
    private fun members(classId: String) = Server.server.find("customerClasses", "id", classId)?.getString("customerIds")

    @Test
    fun overviewShowsTheCountersTodaysCustomersAndTheEmptyView() {
        val a = open(CustomerActivity::class.java)
        // Only C0001 and C0002 count as today's customers in the seeded data.
        awaitRows(a.findViewById(R.id.rvCustomer), listOf("C0001", "C0002"))
        // Four counters, read in a fixed order.
        assertEquals(listOf("4", "3", "2", "1"), listOf(R.id.tvHomeConsume, R.id.tvHomeSale, R.id.tvHomePeople, R.id.tvHomeBackHead).map { a.findViewById<TextView>(it).text.toString() })
        a.findViewById<View>(R.id.viewAllCustomer).performClick()
        assertEquals(AllCustomerActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)

        // Store 2 has no customers, so the overview shows its empty view and zero counters.
        Server.signIn(storeId = "2")
        val empty = open(CustomerActivity::class.java)
        Server.await { empty.findViewById<View>(R.id.clEmpty).visibility == View.VISIBLE }
        assertEquals("0", empty.findViewById<TextView>(R.id.tvHomeConsume).text.toString())
    }

    @Test
    fun allCustomersFilterByClassResetAndSort() {
        val a = open(AllCustomerActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.rvContent)
        awaitRows(rv, listOf("C0001", "C0002", "C0003", "C0004"))
        a.findViewById<View>(R.id.sortTab).performClick()
        val filter = dialog<CustomerSelectDialog>()
        idle()
        // Picking class VIP and confirming keeps only its members, C0001 and C0003.
        click(filter.findViewById(R.id.rvSort), "VIP")
        filter.findViewById<View>(R.id.btnConfirm).performClick()
        awaitRows(rv, listOf("C0001", "C0003"))

        // Reset clears the list on screen after the tabs inside the dialog switch it.
        a.findViewById<View>(R.id.filterTab).performClick()
        filter.findViewById<View>(R.id.llFilter).performClick()
        filter.findViewById<View>(R.id.btnReset).performClick()
        filter.findViewById<View>(R.id.llSort).performClick()
        idle()
        // After the reset, only this sort applies, which puts the four customers in the order 1,
        // 3, 4, 2.
        click(filter.findViewById(R.id.rvFilter), "累计消费次数")
        filter.findViewById<View>(R.id.btnConfirm).performClick()
        awaitRows(rv, listOf("C0001", "C0003", "C0004", "C0002"))
    }

    @Test
    fun editARemark() {
        val a = open(AllCustomerActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.rvContent)
        awaitRows(rv, listOf("C0001", "C0002", "C0003", "C0004"))
        // The second row is C0002; tapping a row opens its remark dialog.
        rv.getChildAt(1).performClick()
        val remark = dialog<RemarkDialog>()
        remark.findViewById<EditText>(R.id.etRemark).setText("爱喝咖啡")
        remark.findViewById<View>(R.id.btnSave).performClick()
        toast("修改成功")
        Server.await { find(rv, "爱喝咖啡") != null }
        // The remark is stored on the server row, not only shown in the list.
        assertEquals("爱喝咖啡", Server.server.find("customers", "buyerUserId", "C0002").getString("remark"))
    }

    /** Load-more fails once (the server drops the request of that table), then the same page comes on the next try. */
    private fun loadMoreAfterAFailure(a: Activity, list: Int, table: String, rows: Int) {
        // Each list must hold exactly 20 rows, one full page, before the failing load-more is
        // tried.
        val adapter = a.findViewById<RecyclerView>(list).adapter!!
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        Server.await { adapter.itemCount == 20 }
        val saved = Server.server.state[table]
        // With the table set to "down" the fake server fails requests for it; the old value is put
        // back before the retry.
        Server.server.state[table] = "down"
        // The toast count is taken first, so the failure is detected by a new toast whatever its
        // text.
        val toasts = ShadowToast.shownToastCount()
        assertTrue(refresh.autoLoadMore())
        // The refresh layout going back to None shows the failed load-more has ended and can be
        // tried again.
        Server.await { idle(); ShadowToast.shownToastCount() > toasts && refresh.state == RefreshState.None }
        Server.server.state[table] = saved
        assertTrue(refresh.autoLoadMore())
        // rows is the total after the second page, so the retry must load the same page that
        // failed.
        Server.await { idle(); adapter.itemCount == rows }
    }

    @Test
    fun aFailedLoadMoreIsAskedForAgain() {
        // Twenty new ids, C1001 to C1020.
        val ids = (1..20).map { "C1%03d".format(it) }
        // The new customers are copies of C0002 with new ids, so they share its other fields; the
        // overview, which shows C0001 and C0002, reaches 2 + 20 = 22 rows.
        ids.forEach { Server.server.table("customers").add((Server.server.find("customers", "buyerUserId", "C0002").clone() as JSONObject).fluentPut("buyerUserId", it)) }
        // Class 2 now has 21 members: C0002 and the 20 new ids.
        Server.server.find("customerClasses", "id", "2")["customerIds"] = "C0002," + ids.joinToString(",")
        (1..20).forEach { Server.server.table("customerClasses").add(JSONObject(mapOf("id" to "T$it", "merchantNo" to "M100001", "customerType" to "T$it", "customerIds" to ""))) }
        // Expected totals: 22 of today's customers, 24 customers in all, 22 classes (2 seeded plus
        // 20), and class 2's 21 members.
        loadMoreAfterAFailure(open(CustomerActivity::class.java), R.id.rvCustomer, "customers", 22)
        loadMoreAfterAFailure(open(AllCustomerActivity::class.java), R.id.rvContent, "customers", 24)
        loadMoreAfterAFailure(open(CustomerTypeActivity::class.java), R.id.rvCustomerType, "customerClasses", 22)
        val detail = Intent().putExtra("id", "2").putExtra("typeName", "新客")
        loadMoreAfterAFailure(open(InsertCustomerTypeActivity::class.java, detail), R.id.rvInsertType, "customers", 21)
        // With type 2 the screen lists class 2's members for removal, as the delete toast below
        // shows.
        val remove = open(SelectAddMemberActivity::class.java, Intent().putExtra("type", "2").putExtra("id", "2"))
        val rv = remove.findViewById<RecyclerView>(R.id.rvSelectMember)
        loadMoreAfterAFailure(remove, R.id.rvSelectMember, "customers", 21)
        // a search, and the list after a delete, start again from the first page
        remove.findViewById<View>(R.id.btnCancel).performClick()
        Server.await { idle(); rv.adapter!!.itemCount == 20 }
        // Loading the second page again gives 21 rows, so the next delete starts from a list
        // longer than one page.
        remove.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        Server.await { idle(); rv.adapter!!.itemCount == 21 }
        rv.getChildAt(0).performClick()
        remove.findViewById<View>(R.id.btnConfirm).performClick()
        toast("删除成功")
        // After the delete, 20 members remain, exactly one page, so the reload from page one shows
        // all of them.
        Server.await { idle(); rv.adapter!!.itemCount == 20 }
    }

    @Test
    fun classesListCreateManageAndDelete() {
        val a = open(CustomerTypeActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.rvCustomerType)
        // Each class row shows its name with its member count.
        awaitRows(rv, listOf("VIP(2)", "新客(1)"))
        a.findViewById<View>(R.id.stvInsertType).performClick()
        val edit = dialog<CustomerEditDialog>()
        // Saving with an empty name is refused before any request is sent.
        edit.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("分类名称不能为空", ShadowToast.getTextOfLatestToast())
        edit.findViewById<EditText>(R.id.setTerminalCode).setText("常客")
        edit.findViewById<View>(R.id.btnSave).performClick()
        toast("新建成功")
        // The new class is added at the end with no members.
        awaitRows(rv, listOf("VIP(2)", "新客(1)", "常客(0)"))

        // Manage mode shows the delete bar; deleting with nothing selected is refused.
        a.findViewById<View>(R.id.stvManageType).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llDelete).visibility)
        a.findViewById<View>(R.id.stvDeleteType).performClick()
        assertEquals("请选择要删除的分类", ShadowToast.getTextOfLatestToast())
        // Lets the rows redraw for manage mode before one is selected.
        idle()
        // The second row is 新客, the class with id 2, which the server row check below confirms is
        // gone.
        rv.getChildAt(1).performClick()
        a.findViewById<View>(R.id.stvDeleteType).performClick()
        toast("删除成功")
        awaitRows(rv, listOf("VIP(2)", "常客(0)"))
        assertEquals(null, Server.server.find("customerClasses", "id", "2"))
    }

    /** Opens class VIP from the class list, as a tap on its row does. */
    private fun openVip(): InsertCustomerTypeActivity {
        val types = open(CustomerTypeActivity::class.java)
        val rv = types.findViewById<RecyclerView>(R.id.rvCustomerType)
        awaitRows(rv, listOf("VIP(2)", "新客(1)"))
        // A tap on the VIP row starts the detail screen; its intent builds the screen the tests
        // use.
        rv.getChildAt(0).performClick()
        val a = open(InsertCustomerTypeActivity::class.java, shadowOf(types).nextStartedActivity)
        awaitRows(a.findViewById(R.id.rvInsertType), listOf("C0001", "C0003"))
        return a
    }

    @Test
    fun classDetailRenamesAndAddsMembers() {
        val a = openVip()
        assertEquals("VIP", a.findViewById<TextView>(R.id.tvTypeName).text.toString())
        a.findViewById<View>(R.id.btnShowPopup).performClick()
        val edit = dialog<CustomerEditDialog>()
        // The rename dialog opens with the current name filled in.
        assertEquals("VIP", edit.findViewById<EditText>(R.id.setTerminalCode).text.toString())
        edit.findViewById<EditText>(R.id.setTerminalCode).setText("金卡")
        edit.findViewById<View>(R.id.btnSave).performClick()
        toast("修改分类成功")
        assertEquals("金卡", a.findViewById<TextView>(R.id.tvTypeName).text.toString())
        // The rename is stored on the class row with id 1.
        assertEquals("金卡", Server.server.find("customerClasses", "id", "1").getString("customerType"))

        a.findViewById<View>(R.id.btnAddMember).performClick()
        val add = open(SelectAddMemberActivity::class.java, shadowOf(a).nextStartedActivity)
        val rv = add.findViewById<RecyclerView>(R.id.rvSelectMember)
        // When adding, the picker lists only customers who are not yet members.
        awaitRows(rv, listOf("C0002", "C0004"))
        add.findViewById<View>(R.id.btnConfirm).performClick()
        // Confirming with no selection is refused.
        assertEquals("选择成员不能为空", ShadowToast.getTextOfLatestToast())
        rv.getChildAt(1).performClick()
        add.findViewById<View>(R.id.btnConfirm).performClick()
        toast("成员添加成功")
        assertTrue(add.isFinishing)
        // The picked customer, C0004, is appended to the class's member string.
        assertEquals("C0001,C0003,C0004", members("1"))
        // The detail list shows the new member, so it reloads after the picker closes.
        awaitRows(a.findViewById(R.id.rvInsertType), listOf("C0001", "C0003", "C0004"))
    }

    @Test
    fun classDetailSearchesAndRemovesMembers() {
        val a = openVip()
        a.findViewById<View>(R.id.btnAddMemberSecond).performClick()
        val remove = open(SelectAddMemberActivity::class.java, shadowOf(a).nextStartedActivity)
        val rv = remove.findViewById<RecyclerView>(R.id.rvSelectMember)
        awaitRows(rv, listOf("C0001", "C0003"))
        remove.findViewById<EditText>(R.id.etRemark).setText("周末")
        remove.findViewById<View>(R.id.btnCancel).performClick()
        // The search narrows the members to C0003, the only one that matches the term.
        awaitRows(rv, listOf("C0003"))
        rv.getChildAt(0).performClick()
        remove.findViewById<View>(R.id.btnConfirm).performClick()
        toast("删除成功")
        // Removing the only match leaves the picker's list empty.
        Server.await { remove.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        assertEquals("C0001", members("1"))
        awaitRows(a.findViewById(R.id.rvInsertType), listOf("C0001"))
        // A fresh class list shows the lower count for VIP.
        awaitRows(open(CustomerTypeActivity::class.java).findViewById(R.id.rvCustomerType), listOf("VIP(1)", "新客(1)"))
    }
}

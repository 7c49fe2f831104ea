/*
 * Tests the feedback form: an empty submit is refused, pictures are added through the shared
 * pickPicture helper, and one is removed before the feedback and its remaining picture are stored.
 */
package com.sytalix.axd.tabmine.feedback

import android.view.View
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.personalmessage.pickPicture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    @Test
    fun feedbackWithItsPicturesIsSubmitted() {
        val a = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val grid = a.mBinding.gridView
        a.mBinding.btnSubmit.performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        // The grid's last cell is the add cell: with no pictures it is at position 0, after one
        // picture at 1, so the count is pictures plus one.
        pickPicture(a, { grid.performItemClick(null, 0, 0) }, "one.png")
        Server.await { grid.adapter.count == 2 }
        pickPicture(a, { grid.performItemClick(null, 1, 0) }, "two.png")
        Server.await { grid.adapter.count == 3 }
        // Deleting position 0 removes one.png, leaving two.png and the add cell.
        grid.adapter.getView(0, null, grid).findViewById<View>(R.id.bt_del).performClick()
        assertEquals(2, grid.adapter.count)
        a.mBinding.etContent.setText("扫码偶尔失败")
        a.mBinding.btnSubmit.performClick()
        Server.await { ShadowToast.getTextOfLatestToast() == "提交成功" }
        val feedback = Server.server.table("feedbacks").getJSONObject(0)
        assertEquals("扫码偶尔失败", feedback.getString("content"))
        // Only two.png remains, stored with a numeric prefix before its original name.
        assertTrue(feedback.getString("images").matches(Regex("\\d+_two.png")))
    }
}

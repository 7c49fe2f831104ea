/*
 * Starts the picture viewer through its launcher with the second seeded banner's picture. It then
 * checks the title and that Glide was asked to load exactly that picture and finished loading it.
 * A back tap must finish the screen.
 */
package com.sytalix.axd.tabmain.home

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.SingleRequest
import com.sytalix.axd.R
import com.sytalix.axd.support.Server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonViewImageActivityTest {

    @Test
    fun showsTheBannersPictureUnderItsTitle() {
        // A plain activity is enough to start from; its started intent then builds the viewer.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // reset returns the fake server, whose seeded banner rows give the picture to show.
        val picture = Server.reset().table("homePics").getJSONObject(1).getString("detail")
        CommonViewImageActivity.launcher.start(home, picture)
        val a = Robolectric.buildActivity(CommonViewImageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("活动专区", a.findViewById<TextView>(R.id.ab_title).text)
        // The picture Glide loads into the view: the server's banner picture, loaded.
        val load = a.findViewById<ImageView>(R.id.ivImage).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as SingleRequest<*>
        // Glide keeps the requested source in a private field, read here by reflection.
        assertEquals(picture, SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }.get(load))
        // Polls until Glide reports the load complete.
        Server.await { load.isComplete }
        a.findViewById<View>(R.id.ab_back).performClick()
        assertTrue(a.isFinishing)
    }
}

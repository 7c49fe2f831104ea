/*
 * Checks that the about screen, opened with no setup, shows the app's name and its version label.
 */
package com.sytalix.axd.tabmine.about

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsTheAppsNameAndVersion() {
        val b = Robolectric.buildActivity(AboutActivity::class.java).setup().get().mBinding
        assertEquals("商户通", b.tvName.text.toString())
        assertEquals("版本号 V1.0.0", b.tvVersion.text.toString())
    }
}

package com.sytalix.axd

import com.sytalix.axd.common.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun prefs() {
        Preferences.putString("a", "b")
        assertEquals("b", Preferences.getString("a"))
    }
}

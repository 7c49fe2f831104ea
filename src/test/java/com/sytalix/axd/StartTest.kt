/*
 * Finds the launcher activity through the package manager instead of by name, then builds it and
 * checks that it is LoginActivity with its login button visible. It then draws the window's decor
 * view into a bitmap and saves it as a PNG. NATIVE graphics mode makes the drawing real pixels,
 * and the fixed qualifiers fix its size.
 */
package com.sytalix.axd

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmine.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the server stand-in, launches the manifest's launcher
 * activity and writes a picture of its screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class StartTest {

    @Test
    fun theLauncherShowsTheLoginScreen() {
        Server.reset()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test when the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        assertEquals(LoginActivity::class.java, activity.javaClass)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnLogin).visibility)
        val screen = activity.window.decorView
        // setup() has laid out the decor view. At xxhdpi (3 px per dp), 360 by 720 dp gives a 1080
        // by 2160 pixel screen.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative, so it resolves against the directory the tests run from.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

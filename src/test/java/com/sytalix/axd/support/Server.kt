package com.sytalix.axd.support

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer

/** The server stand-in of these tests, started once; and a wait for answers on the main thread. */
object Server {
    val server: AppServer get() = AppServer.start()

    /** Runs the main looper until done() holds (at most 10 s). */
    fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no answer in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}

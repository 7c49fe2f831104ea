package com.sytalix.axd.support

import android.os.Looper
import app.base.util.DeviceInfo
import app.core.AppData
import com.alibaba.fastjson.JSON
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.tabmine.login.model.User
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer

/** The server stand-in of these tests, and waits for its answers on the main thread. */
object Server {
    val server: AppServer get() = AppServer.start()

    /** The stand-in with its seed state again, as at the start of every test. */
    fun reset(): AppServer = server.apply { reset() }

    /** Signs in as a seeded user with one of its stores as the current store, as login and the store menu do. */
    fun signIn(userId: String = "1001", storeId: String = "1") {
        val token = "token-$userId"
        server.sessions[token] = userId
        server.devices[token] = DeviceInfo.getDeviceId(RuntimeEnvironment.getApplication())
        Preferences.putString("user_token", token)
        AppData.getInstance().saveUser(JSON.parseObject(server.find("users", "userId", userId).toJSONString(), User::class.java))
        val store = server.find("stores", "id", storeId)
        Preferences.putString("business_key", store.getString("id"))
        Preferences.putString("business_id", store.getString("businessId"))
        Preferences.putString("business_name", store.getString("businessName"))
        Preferences.putString("business_type", store.getString("insertType"))
        Preferences.putString("business_org_code", store.getString("typeCode"))
        Preferences.putString("business_type_code", store.getString("typeCodeName"))
    }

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

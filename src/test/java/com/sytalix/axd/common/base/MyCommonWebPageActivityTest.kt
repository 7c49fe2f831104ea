/*
 * Robolectric tests of MyCommonWebPageActivity and its JavaScript bridge, run against the
 * AppServer. setUp resets the server and signs in. open starts the page the way the app's screens
 * do and builds the activity from the intent it captured. tap fetches the real page HTML from the
 * server and picks out the JSON that the button for an actionTag passes to act(...). It then calls
 * the bridge's Action with that JSON off the main thread, as a WebView would, and idles the main
 * looper so that the work posted back runs. The tests cover the title bar, back and close,
 * scanning, saving a picture, the home config, the browser, relaunching, uploading and the file
 * chooser.
 */
package com.sytalix.axd.common.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.sytalix.axd.R
import com.sytalix.axd.common.model.EventMessage
import com.sytalix.axd.common.util.Preferences
import com.sytalix.axd.support.Server
import com.sytalix.axd.tabmain.terminalbind.CustomTerminalScanActivity
import com.uuzuche.lib_zxing.activity.CaptureFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MyCommonWebPageActivityTest {

    @Before
    fun setUp() {
        Server.reset()
        Server.signIn()
    }

    /**
     * Tests grant these permissions before the step that requests them, so the request passes
     * without a system dialog.
     */
    private fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Page links come from the server's config state, so a test follows whatever host the server
     * serves.
     */
    private fun url(key: String) = Server.server.state.getJSONObject("config").getString(key)

    /** The page as the app's screens open it (startWithLinkAndActionBar). */
    private fun open(url: String, name: String = "", white: Boolean = false): MyCommonWebPageActivity {
        // startWithLinkAndActionBar needs an activity to start from, so a plain Activity is built
        // only to capture the intent it starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MyCommonWebPageActivity.startWithLinkAndActionBar(host, name, url, white)
        return Robolectric.buildActivity(MyCommonWebPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun web(a: Activity) = shadowOf(a.findViewById<WebView>(R.id.webview))

    /** A tap on the page's button for tag: the page hands its JSON to Android.Action on the JS thread. */
    private fun tap(a: MyCommonWebPageActivity, tag: String) {
        // readText makes a real HTTP request to the server for the page the activity was given.
        val page = URL(a.intent.getStringExtra("linkUrl")).readText()
        // The pattern is non-greedy up to the first ")'". For
        // onclick='act({"actionTag":"bindAction"})' it captures {"actionTag":"bindAction"}.
        // first() throws if no button carries the tag.
        val json = Regex("act\\((.*?)\\)'").findAll(page).map { it.groupValues[1] }.first { "\"actionTag\":\"$tag\"" in it }
        val bridge = web(a).getJavascriptInterface("Android") as MyCommonWebPageActivity
        // join() makes Action finish before the looper is idled. Otherwise, work it posts could
        // still be pending when the assertions run.
        thread { bridge.Action(json) }.join()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensALinkWithOrWithoutTheBarGoesBackAndCloses() {
        val a = open(url("helpCenter"), "帮助中心")
        assertEquals(url("helpCenter"), web(a).lastLoadedUrl)
        // The WebView refuses mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, a.findViewById<WebView>(R.id.webview).settings.mixedContentMode)
        // With white false, the bar is shown and carries the name that was passed in.
        assertEquals(listOf(View.VISIBLE, "帮助中心"), listOf(a.findViewById<View>(R.id.layout_ab).visibility, a.findViewById<TextView>(R.id.ab_title).text))
        // Two history entries give the WebView a page to go back to.
        web(a).pushEntryToHistory(url("helpCenter"))
        web(a).pushEntryToHistory("${Server.server.host}/h5/privacy.html")
        // The close button is shown when loading reaches 100 with history present.
        web(a).webChromeClient.onProgressChanged(a.findViewById(R.id.webview), 100)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivClose).visibility)
        // With history, back calls goBack once and does not finish the activity.
        a.findViewById<View>(R.id.ab_back).performClick()
        assertEquals(1, web(a).goBackInvocations)
        assertFalse(a.isFinishing)
        // Close finishes the activity even though history remains.
        a.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(a.isFinishing)

        val white = open(url("homeDataCustom"), "", true)
        // white = true hides the bar.
        assertEquals(View.GONE, white.findViewById<View>(R.id.layout_ab).visibility)
        web(white).webChromeClient.onReceivedTitle(white.findViewById(R.id.webview), "首页自定义")
        // A title received from the page still fills ab_title.
        assertEquals("首页自定义", white.findViewById<TextView>(R.id.ab_title).text)
        // With no history, back finishes the activity.
        white.findViewById<View>(R.id.ab_back).performClick()
        assertTrue(white.isFinishing)
    }

    @Test
    fun bridgeScansAfterTheCameraNoteAndHandsTheCodeToThePage() {
        val a = open(url("openReceiveNew"))
        tap(a, "bindAction")
        // bindAction first shows the note about the camera, album and storage permissions.
        val note = ShadowDialog.getLatestDialog()
        assertEquals("相机/相册/存储权限使用说明", note.findViewById<TextView>(R.id.tv_title).text)
        // Permissions are granted after the note appears, so confirming it goes straight to the
        // scanner.
        grant()
        note.findViewById<View>(R.id.tv_confirm).performClick()
        val started = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(CustomTerminalScanActivity::class.java.name, started.component!!.className)
        // The scanner reports the code held in CaptureFragment.nextResult. The apostrophe tests
        // how the code is quoted when it is handed to the page.
        CaptureFragment.nextResult = "SN'20000001"
        val scanner = Robolectric.buildActivity(CustomTerminalScanActivity::class.java, started).setup().get()
        // The scanner finishes itself once it has its result.
        Server.await { scanner.isFinishing }
        shadowOf(a).receiveResult(started, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        // The JSON goes into a JavaScript string literal. Its double quotes are escaped and the
        // apostrophe is kept, with type "1" next to the code.
        assertEquals("""getDeviceNum("{\"num\":\"SN'20000001\",\"type\":\"1\"}")""", web(a).lastEvaluatedJavascript)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bridgeSavesTheReportPictureToTheGallery() {
        // NATIVE graphics, set for this test, lets the report picture contain real pixels to
        // compress.
        grant()
        val a = open(url("businessReport"))
        val saved = ByteArrayOutputStream()
        // The first image inserted through the resolver is expected at id 1, so the bytes written
        // for it land in saved.
        shadowOf(a.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        tap(a, "saveImgAction")
        // A non-null decode shows that a complete image was written.
        assertNotNull(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()))
    }

    /**
     * This collects every EventMessage posted on the default EventBus while it is registered.
     */
    class Events {
        val got = mutableListOf<EventMessage>()

        @Subscribe
        fun on(e: EventMessage) {
            got += e
        }
    }

    @Test
    fun bridgeSavesTheHomeConfigOpensBrowserRelaunchesAndCloses() {
        val events = Events().also { EventBus.getDefault().register(it) }
        val custom = open(url("homeDataCustom"), "", true)
        tap(custom, "customDataConfig")
        // Unregistering right after the tap keeps later posts out of got.
        EventBus.getDefault().unregister(events)
        assertTrue(Preferences.getString("web_custom").contains("{\"dictLabel\":\"交易金额\",\"dictValue\":\"tradeAmount\",\"dictType\":\"amount_received_type\"}"))
        // Exactly one event is posted, of type action_refresh_home_custom, and its message is a
        // JSON array of 4 items.
        assertEquals(listOf("action_refresh_home_custom", 4), events.got.map { listOf(it.type, com.alibaba.fastjson.JSON.parseArray(it.message).size) }.single())
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast())
        // Saving the config also closes the page.
        assertTrue(custom.isFinishing)

        val help = open(url("helpCenter"))
        tap(help, "openThirdPath")
        // With no activity able to view the link, openThirdPath only shows a toast.
        assertEquals("未找到可用的浏览器应用", ShadowToast.getTextOfLatestToast())
        val browser = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/"))
        // A resolver entry lets the same VIEW intent resolve, so the second tap starts it.
        shadowOf(help.packageManager).addResolveInfoForIntent(browser, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "b"; name = "B" } })
        tap(help, "openThirdPath")
        assertEquals(browser.data, shadowOf(help).nextStartedActivity.data)
        tap(help, "reLaunchWebView")
        // reLaunchWebView starts a new page activity for the privacy page.
        assertEquals("${Server.server.host}/h5/privacy.html", shadowOf(help).nextStartedActivity.getStringExtra("linkUrl"))
        // A page of another site, reached by a link, gets no bridge; back on the app's page it has it again.
        web(help).performSuccessfulPageLoadClientCallbacks()
        // follow calls shouldOverrideUrlLoading, as a tapped link would, then runs what it posted.
        fun follow(link: String) = web(help).webViewClient.shouldOverrideUrlLoading(help.findViewById(R.id.webview), link).also { shadowOf(Looper.getMainLooper()).idle() }
        follow("https://www.example.com/")
        tap(help, "reLaunchWebView")
        // On the other site, the bridge action starts nothing.
        assertNull(shadowOf(help).nextStartedActivity)
        follow(url("helpCenter"))
        // Back on the app's own page, the bridge answers again, and KLBackAction finishes the
        // activity.
        tap(help, "KLBackAction")
        assertTrue(help.isFinishing)
    }

    @Test
    fun bridgeUploadsThePickedImageAndHandsItsNameToThePage() {
        grant()
        val a = open(url("openReceiveNew"))
        // KLImgUpload opens a popup window whose pick-photo button starts PictureSelector.
        tap(a, "KLImgUpload")
        // PictureSelector ignores an open within 600 ms of the last one, on a clock each test starts again.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // Idling 1 s lets the popup show before its button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btn_pick_photo).performClick()
        // The album screen is started asynchronously, so the test waits for the request.
        Server.await { shadowOf(a).peekNextStartedActivityForResult() != null }
        // A real 4 by 4 PNG in the cache is the picked file that gets uploaded.
        val photo = File(a.cacheDir, "front.png").apply { outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = photo.path })))
        // After the upload, the page is called through a javascript: URL.
        Server.await { web(a).lastLoadedUrl.startsWith("javascript:getImgUrl") }
        // The server records the upload under user 1001. The name it assigns is what the page
        // receives.
        val file = Server.server.rows("files", "userId", "1001")[0]
        // The file keeps its original name and is stored with bucketCode "3".
        assertEquals(listOf("front.png", "3"), listOf(file.getString("original"), file.getString("bucketCode")))
        // picCode storeFront travels with the server's file name.
        assertEquals("javascript:getImgUrl('{\"result\":\"${file.getString("name")}\",\"picCode\":\"storeFront\"}')", web(a).lastLoadedUrl)
    }

    @Test
    fun fileChooserHandsThePageAnAlbumPictureOrACameraPhoto() {
        grant()
        val a = open(url("openReceiveNew"))
        val chosen = mutableListOf<List<Uri>?>()
        fun choose(button: Int) {
            // Each callback appends the chosen URIs, or null when nothing was chosen.
            web(a).webChromeClient.onShowFileChooser(a.findViewById(R.id.webview), ValueCallback { chosen += it?.toList() }, null)
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        choose(R.id.tv_select_pic)
        val album = shadowOf(a).nextStartedActivityForResult
        // The album button starts a chooser that wraps a GET_CONTENT intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, (album.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(picked))
        choose(R.id.tv_take_photo)
        val camera = shadowOf(a).nextStartedActivityForResult.intent
        // The camera writes to a URI from the app's FileProvider, given in EXTRA_OUTPUT.
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(listOf(MediaStore.ACTION_IMAGE_CAPTURE, "com.sytalix.axd.fileprovider"), listOf(camera.action, output.authority))
        // The camera returns no data, so the page is given the output URI instead.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)
        choose(R.id.tv_cancel)
        // In order, the page receives the album pick, the camera photo, and null for cancel.
        assertEquals(listOf(listOf(picked), listOf(output), null), chosen)
    }
}

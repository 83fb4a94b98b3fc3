/*
 * Drives the app's start-up screens under Robolectric against the backend that Screens.backend()
 * returns, with one scenario per test. Each test sets its starting point by writing MMKV values,
 * such as the "first" key that records consent, or by adding records to the backend's state. It
 * then launches an activity through Screens and checks dialogs, the next started activity, the
 * shown fragments or the stored values. Writing 1 under "first" skips the consent dialog, and the
 * consent tests read the same key back after agreeing or refusing.
 */
package app.talnetec.com.talnetec

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import app.talnetec.com.talnetec.ui.WebViewActivity
import app.talnetec.com.talnetec.ui.business.BusinessActivity
import app.talnetec.com.talnetec.ui.SplashActivity
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.newhome.fragment.HomeFeedsListFragment
import backend.BackendServer
import com.king.zxing.CaptureActivity
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** The start: splash, privacy consent on the first run, the main screen's five tabs, the home's scan, the version check. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Fetched anew before every test; the version test adds an app version record to its state.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
    }

    @Test
    fun firstRunAsksConsentThenOpensTheMainScreenWithFiveTabs() {
        val splash = Screens.launch(SplashActivity::class.java)
        // With no "first" value stored, the splash shows the consent dialog; the !! fails the test
        // if no dialog is up.
        val consent = Screens.dialog()!!
        consent.findViewById<View>(R.id.bt_ok).performClick()
        // Lets queued work run so the click's effects (finishing the splash, storing the flag,
        // starting the next screen) are in place before the asserts.
        Screens.idle()
        assertTrue(splash.isFinishing)
        // Agreeing stores 1 under "first", the same value the other tests write to skip consent.
        assertEquals(1, MmkvHelper.getInstance().getInt("first", Int::class.java))

        val main = Screens.next() as MainActivity
        val texts = Screens.texts(main.findViewById(R.id.bottom_view))
        // The bottom bar's labels in order, which pins both the count of five tabs and their
        // order.
        assertEquals(listOf("首页", "景区", "直播", "购物车", "我的"), texts)
        assertEquals(
            "app.talnetec.com.talnetec.ui.newhome.NewHomeFragment",
            Screens.shownFragments(main).first().javaClass.name
        )
    }

    @Test
    fun laterRunsWaitTwoSecondsThenOpenTheMainScreen() {
        // Marks consent as given so the splash goes straight to its delay.
        MmkvHelper.getInstance().putObject("first", 1)
        Screens.launch(SplashActivity::class.java)
        assertNull(Screens.dialog())
        // Nothing has started yet, because the main screen waits for the delay.
        assertNull(Screens.next())
        // After two seconds of simulated time the splash has started the main screen.
        Screens.wait(Duration.ofSeconds(2))
        assertTrue(Screens.next() is MainActivity)
    }

    @Test
    fun theBackKeyLeavesTheConsentOpenAndDisagreeingClosesTheApp() {
        val splash = Screens.launch(SplashActivity::class.java)
        // Back on the dialog must not dismiss it; the dialog is still showing afterwards.
        Screens.dialog()!!.onBackPressed()
        assertTrue(Screens.dialog()!!.isShowing)
        Screens.dialog()!!.findViewById<View>(R.id.bt_cancel).performClick()
        Screens.idle()
        assertTrue(splash.isFinishing)
        assertNull(Screens.next())
        // Refusing leaves the flag reading 0.
        assertEquals(0, MmkvHelper.getInstance().getInt("first", Int::class.java))
    }

    @Test
    fun theMainScreenComesBackWithItsFeedWhenTheSystemRecreatesIt() {
        // Built through a controller rather than Screens.launch so that recreate() can be called
        // on the same activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(Screens.until { Screens.shownFragments(controller.get()).any { it is HomeFeedsListFragment } })
        controller.recreate()
        // After recreation the feed fragment must come back with an mOsId other than -1.
        assertTrue(Screens.until { Screens.shownFragments(controller.get()).any { it is HomeFeedsListFragment && it.mOsId != -1 } })
    }

    @Test
    fun homeScanOpensTheScannerAndAMerchantCodeOpensItsPageAndAWebLinkTheWebView() {
        MmkvHelper.getInstance().putObject("first", 1)
        // Granting the camera permission up front means no permission prompt stands between the
        // tap and the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Screens.launch(MainActivity::class.java)
        /** Taps the scan button and hands [text] back as the scanner would; the page the app opens. */
        fun scan(text: String): Activity {
            Screens.click(main.window.decorView, R.id.iv_title_scan)
            // the camera is allowed, so Dexter's check starts the scanner at once; it opens (no camera here: CameraX logs it)
            val scanner = Screens.next()!!.also { Screens.idle(300) }.intent
            assertEquals(CaptureActivity::class.java.name, scanner.component!!.className)
            // Fails with the message if the manifest does not declare the scanner activity.
            assertNotNull("scanner not declared", main.packageManager.resolveActivity(scanner, 0))
            // Hands the scanned text back under "SCAN_RESULT" with RESULT_OK, as the scanner
            // activity returns it.
            shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", text))
            return Screens.next()!!.also { Screens.idle(800) }
        }
        // A "productId=5" payload must lead to the merchant page, whose texts include the shop's
        // name.
        val merchant = scan("productId=5")
        assertTrue(merchant is BusinessActivity)
        assertTrue(Screens.texts(merchant.window.decorView).contains("遵化特产商城"))
        // A URL payload must lead to the web view, with the same string passed as its "url" extra.
        val web = scan("https://web-service.example/web/help.html")
        assertTrue(web is WebViewActivity)
        assertEquals("https://web-service.example/web/help.html", web.intent.getStringExtra("url"))
    }

    @Test
    fun aNewerVersionOnTheBackEndShowsTheUpdatePromptAndTheSameVersionNone() {
        MmkvHelper.getInstance().putObject("first", 1)
        Screens.launch(MainActivity::class.java)
        Screens.idle(800)
        // Before any version record is added, the launch shows no dialog.
        assertNull(Screens.dialog())

        // Adds a type 1 record with version 1.1.0, min version 1.0.0, a package URL and a
        // description for the prompt to show.
        backend.state().add("appVersions", """{"type": 1, "version": "1.1.0", "minVersion": "1.0.0",
            "packageUrl": "https://web-service.example/web/app/talnetec-1.1.0.apk", "versionDesc": "新增停车缴费"}""")
        // A second launch runs the version check again and now finds the added record.
        Screens.launch(MainActivity::class.java)
        Screens.idle(800)
        val prompt = Screens.texts(Screens.dialog()!!.window!!.decorView)
        // The prompt must show the title, the record's versionDesc and the upgrade button; the
        // list of texts is the failure message.
        assertTrue(prompt.toString(), prompt.containsAll(listOf("版本升级", "新增停车缴费", "升级")))
    }
}

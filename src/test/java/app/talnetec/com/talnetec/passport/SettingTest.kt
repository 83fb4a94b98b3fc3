/*
 * Drives the settings screen under Robolectric against the back end that Screens.backend() hands
 * out. The about entry must lead to a web page with the right title and URL. The version check
 * must first toast that the app is current, and then, once a newer appVersions record is added to
 * the back-end state, open an upgrade dialog instead. setUp fetches the back end before it
 * launches SettingActivity, so every test taps a fresh settings screen.
 */
package app.talnetec.com.talnetec.passport

import android.webkit.WebView
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.WebViewActivity
import app.talnetec.com.talnetec.ui.setting.SettingActivity
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings screen's about page and version check. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private lateinit var backend: BackendServer
    private lateinit var settings: SettingActivity

    @Before
    fun setUp() {
        backend = Screens.backend()
        settings = Screens.launch(SettingActivity::class.java)
    }

    @Test
    fun aboutOpensItsPage() {
        Screens.click(settings.window.decorView, R.id.tv_about)
        // a late answer to the test before (its token is gone from the reseeded back end) may start the login screen first
        val page = generateSequence { Screens.next() }.first { it is WebViewActivity }
        assertEquals("关于我们", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("https://admin.portal.example/about", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun theVersionCheckSaysLatestOrOffersTheNewerRelease() {
        Screens.click(settings.window.decorView, R.id.tv_check_version)
        // getLatestToast is null until some toast has been shown, hence the ?. call inside the
        // repeated check.
        assertTrue(Screens.until { Screens.texts(ShadowToast.getLatestToast()?.view).contains("已是最新版本") })

        // The same button is tapped again after this type 1 release 1.2.0 (minVersion 1.0.0) is
        // added, so this record is the only change between the two checks.
        backend.state().add("appVersions", """{"type": 1, "version": "1.2.0", "minVersion": "1.0.0", "packageUrl": "https://web-service.example/web/app/t-1.2.0.apk", "versionDesc": "新版"}""")
        Screens.click(settings.window.decorView, R.id.tv_check_version)
        assertTrue(Screens.until { Screens.dialog() != null })
        assertTrue(Screens.texts(Screens.dialog()!!.window!!.decorView).contains("升级"))
    }
}

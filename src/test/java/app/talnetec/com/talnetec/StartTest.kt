package app.talnetec.com.talnetec

import android.view.View
import app.talnetec.com.talnetec.ui.SplashActivity
import app.talnetec.com.talnetec.ui.main.MainActivity
import backend.BackendServer
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The start: splash, privacy consent on the first run, the main screen's five tabs, the version check. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
    }

    @Test
    fun firstRunAsksConsentThenOpensTheMainScreenWithFiveTabs() {
        val splash = Screens.launch(SplashActivity::class.java)
        val consent = Screens.dialog()!!
        consent.findViewById<View>(R.id.bt_ok).performClick()
        Screens.idle()
        assertTrue(splash.isFinishing)
        assertEquals(1, MmkvHelper.getInstance().getInt("first", Int::class.java))

        val main = Screens.next() as MainActivity
        val texts = Screens.texts(main.findViewById(R.id.bottom_view))
        assertEquals(listOf("首页", "景区", "直播", "购物车", "我的"), texts)
        assertEquals(
            "app.talnetec.com.talnetec.ui.newhome.NewHomeFragment",
            Screens.shownFragments(main).first().javaClass.name
        )
    }

    @Test
    fun laterRunsWaitTwoSecondsThenOpenTheMainScreen() {
        MmkvHelper.getInstance().putObject("first", 1)
        Screens.launch(SplashActivity::class.java)
        assertNull(Screens.dialog())
        assertNull(Screens.next())
        Screens.wait(Duration.ofSeconds(2))
        assertTrue(Screens.next() is MainActivity)
    }

    @Test
    fun disagreeingClosesTheApp() {
        val splash = Screens.launch(SplashActivity::class.java)
        Screens.dialog()!!.findViewById<View>(R.id.bt_cancel).performClick()
        Screens.idle()
        assertTrue(splash.isFinishing)
        assertNull(Screens.next())
        assertEquals(0, MmkvHelper.getInstance().getInt("first", Int::class.java))
    }

    @Test
    fun aNewerVersionOnTheBackEndShowsTheUpdatePromptAndTheSameVersionNone() {
        MmkvHelper.getInstance().putObject("first", 1)
        Screens.launch(MainActivity::class.java)
        Screens.idle(800)
        assertNull(Screens.dialog())

        backend.state().add("appVersions", """{"type": 1, "version": "1.1.0", "minVersion": "1.0.0",
            "packageUrl": "https://web-service.example/web/app/talnetec-1.1.0.apk", "versionDesc": "新增停车缴费"}""")
        Screens.launch(MainActivity::class.java)
        Screens.idle(800)
        val prompt = Screens.texts(Screens.dialog()!!.window!!.decorView)
        assertTrue(prompt.toString(), prompt.containsAll(listOf("版本升级", "新增停车缴费", "升级")))
    }
}

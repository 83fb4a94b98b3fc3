/*
 * Drives LoginActivity against the back end from Screens.backend(). Before each test, setUp
 * launches the screen, ticks check_yinsi and enters the phone 13800000001. SMS tests press
 * btnSubmit to request a code, then read the code or captcha back from the back end; password
 * tests switch to tab 1 first. A sign-in counts as passed in signedInAs when three things hold:
 * the stored token resolves to user 1, the login screen finishes, and a MainActivity is among the
 * started activities. A failure is judged by an empty token and the screen staying open.
 */
package app.talnetec.com.talnetec.passport

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.passport.login.LoginActivity
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Signing in on the login screen: SMS code (with the image captcha when asked), password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var backend: BackendServer
    private lateinit var login: LoginActivity

    @Before
    fun setUp() {
        backend = Screens.backend()
        login = Screens.launch(LoginActivity::class.java)
        // The box is ticked in every test, so only the code or password decides the outcome.
        login.findViewById<CheckBox>(R.id.check_yinsi).isChecked = true
        login.findViewById<EditText>(R.id.ed_login_phone).setText("13800000001")
    }

    /**
     * Reads the token the app stored after signing in; null or empty means signed out.
     */
    private fun token(): String? = MmkvHelper.getInstance().getObject("x-glw-token", String::class.java)

    /** The activities the app started, launched in turn (intents naming no class are passed over). */
    private fun started(): List<Activity> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val out = ArrayList<Activity>()
        while (true) {
            // peek leaves the head in place, and the loop returns as soon as the queue is empty.
            val intent = app.peekNextStartedActivity() ?: return out
            // An intent with no component cannot be built into an activity, so it is consumed with
            // nextStartedActivity and logged. Explicit intents are left for Screens.next() to
            // take.
            if (intent.component == null) println("[test] passed over $intent").also { app.nextStartedActivity }
            else out += Screens.next()!!.also { Screens.idle() }
        }
    }

    private fun signedInAs(userId: Long) {
        // started() runs first, launching MainActivity and anything before it and emptying the
        // queue.
        val shown = started()
        // The stored token must resolve to the back end's row for userId.
        assertEquals(userId, backend.state().userByToken(token()).get("id").asLong)
        assertTrue(login.isFinishing)
        assertTrue(shown.any { it is MainActivity })
    }

    @Test
    fun smsCodeFromTheBackEndSignsIn() {
        Screens.click(login.window.decorView, R.id.btnSubmit)
        // The back end keeps the last code it sent to the number, so the test types the real one.
        login.findViewById<EditText>(R.id.ed_login_sms_code).setText(backend.lastSmsCode("13800000001"))
        // onLoginClick is called directly with a View instead of through a button click.
        login.onLoginClick(login.window.decorView)
        Screens.idle()
        signedInAs(1)
    }

    @Test
    fun aWrongSmsCodeStoresNoToken() {
        Screens.click(login.window.decorView, R.id.btnSubmit)
        // Picks whichever of two fixed codes differs from the real one, so the typed code is
        // always wrong.
        val wrong = if (backend.lastSmsCode("13800000001") == "000000") "111111" else "000000"
        login.findViewById<EditText>(R.id.ed_login_sms_code).setText(wrong)
        login.onLoginClick(login.window.decorView)
        Screens.idle()
        // The login screen shows no failure (no LoadSir page): it stays open, signed out.
        assertTrue(token().isNullOrEmpty())
        assertTrue(!login.isFinishing)
        // started() drains the queue, so a launched MainActivity would be found here.
        assertTrue(started().none { it is MainActivity })
    }

    @Test
    fun theImageCaptchaIsAskedAfterRepeatedSmsRequests() {
        // With smsWithoutCaptcha set to 0, pressing btnSubmit sends no code and shows the captcha
        // dialog instead.
        backend.state().setSetting("smsWithoutCaptcha", 0)
        Screens.click(login.window.decorView, R.id.btnSubmit)
        assertNull(backend.lastSmsCode("13800000001"))
        val dialog = Screens.dialog()!!
        // lastCaptcha gives the text the back end expects. Confirming with bt_config must send a
        // 6-character code and close the dialog.
        dialog.findViewById<EditText>(R.id.ed_login_code).setText(backend.lastCaptcha())
        Screens.click(dialog.window!!.decorView, R.id.bt_config)
        assertTrue(backend.lastSmsCode("13800000001")!!.length == 6)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun passwordSignsInAndAWrongOneDoesNot() {
        // Tab 1 switches the screen to password entry.
        login.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val password = login.findViewById<EditText>(R.id.ed_login_password)
        // 654321 is refused and 123456 is accepted for this phone. Trying the wrong one first also
        // shows that a refusal does not block a later sign-in on the same screen.
        password.setText("654321")
        login.onLoginClick(password)
        Screens.idle()
        assertTrue(token().isNullOrEmpty())
        assertTrue(!login.isFinishing)

        password.setText("123456")
        login.onLoginClick(password)
        Screens.idle()
        signedInAs(1)
    }

    @Test
    fun aPasswordLoginThatCannotReachTheServerSaysSo() {
        login.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        login.findViewById<EditText>(R.id.ed_login_password).setText("123456")
        // The server stops after the fields are filled but before the click, so the login call
        // itself fails and the screen reports it with a toast.
        backend.stop()
        login.onLoginClick(login.window.decorView)
        assertTrue(Screens.until { Screens.texts(ShadowToast.getLatestToast()?.view).contains("网络错误") })
        assertTrue(!login.isFinishing)
    }
}

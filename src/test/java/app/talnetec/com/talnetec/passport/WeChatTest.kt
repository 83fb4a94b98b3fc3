/*
 * Checks WeChat sign-in and binding against the back-end state from Screens.backend().
 * StandInWXApi.setAuthCode picks the code that the next WeChat authorisation returns, and the
 * tests expect wx-code-li to belong to user 2 and wx-code-zhao to belong to no account, so
 * wx-code-zhao leads to the bind screen. Success is judged by the x-glw-token that the app stores
 * in MMKV, read through token(), and by the users record that userByToken resolves from it. The
 * last test signs in directly and uses the profile screen to bind and then unbind.
 */
package app.talnetec.com.talnetec.passport

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.passport.bind.BindActivity
import app.talnetec.com.talnetec.ui.passport.login.LoginActivity
import app.talnetec.com.talnetec.ui.passport.user.UserActivity
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.talnetec.base.storage.MmkvHelper
import com.tencent.mm.opensdk.openapi.StandInWXApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat on the account: signing in, binding an unbound WeChat to a new or an existing account, binding on the profile. */
@RunWith(RobolectricTestRunner::class)
class WeChatTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
    }

    /**
     * Gives the token saved under the same MMKV key that the profile test writes; null or empty
     * counts as signed out.
     */
    private fun token(): String? = MmkvHelper.getInstance().getObject("x-glw-token", String::class.java)

    /**
     * Gives null when the user's record has no unionId field, which is what the profile test
     * expects after an unbind.
     */
    private fun unionId(userId: Long) = backend.state().byId("users", userId).get("unionId")?.asString

    /** The login screen after a tap on WeChat login, with WeChat's answer handed back to the app. */
    private fun wechatLogin(code: String): LoginActivity {
        // The code is set before the tap, so the authorisation that onWXClick starts answers with
        // it.
        StandInWXApi.setAuthCode(code)
        val login = Screens.launch(LoginActivity::class.java)
        login.findViewById<CheckBox>(R.id.check_yinsi).isChecked = true
        login.onWXClick(login.window.decorView)
        // The activity started by the tap is taken and dropped; the outcome shows up later as a
        // token or as a started BindActivity.
        Screens.next()
        return login
    }

    /** The bind screen that the login screen opens for a WeChat bound to no account. */
    private fun bindScreen(code: String): BindActivity {
        wechatLogin(code)
        // a late answer to the test before (its token is gone from the reseeded back end) may start the login screen too
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // bind lives outside the lambda, so a match found on one try is kept. Each try drains the
        // started intents until one targets BindActivity, which skips any other screen started
        // first.
        var bind: Intent? = null
        assertTrue(Screens.until {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == BindActivity::class.java.name }?.let { bind = it }
            bind != null
        })
        // Robolectric only records the started intent, so the bind screen is launched by hand with
        // that intent and its extras.
        return Screens.launch(BindActivity::class.java, bind)
    }

    @Test
    fun aBoundWeChatSignsIn() {
        val login = wechatLogin("wx-code-li")
        assertTrue(Screens.until { !token().isNullOrEmpty() })
        assertEquals(2L, backend.state().userByToken(token()).get("id").asLong)
        // A successful WeChat sign-in must also close the login screen.
        assertTrue(login.isFinishing)
    }

    @Test
    fun anUnboundWeChatRegistersANewAccountWithAnSmsCode() {
        val bind = bindScreen("wx-code-zhao")
        // Tab 1 holds the new-account form. The next test fills etPhoneNum without switching tabs,
        // so the existing-account form is the one shown by default.
        bind.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        bind.findViewById<EditText>(R.id.etNewPhoneNum).setText("13900000007")
        // btnSubmit requests the SMS code that lastSmsCode then reads back from the back end for
        // that number.
        Screens.click(bind.window.decorView, R.id.btnSubmit)
        bind.findViewById<EditText>(R.id.ed_regist_sms_code).setText(backend.lastSmsCode("13900000007"))
        bind.findViewById<EditText>(R.id.etNewPassword).setText("abc123")
        Screens.click(bind.window.decorView, R.id.btnBindNewAccount)
        assertTrue(Screens.until { !token().isNullOrEmpty() })
        val user = backend.state().userByToken(token())
        assertEquals("13900000007", user.get("phone").asString)
        // The new account must carry the WeChat's unionId as well as the phone.
        assertEquals("uDemoWechat03", user.get("unionId").asString)
        assertTrue(bind.isFinishing)
    }

    @Test
    fun anUnboundWeChatBindsAnExistingAccountWithItsPassword() {
        val bind = bindScreen("wx-code-zhao")
        bind.findViewById<EditText>(R.id.etPhoneNum).setText("13800000001")
        bind.findViewById<EditText>(R.id.etPassword).setText("123456")
        Screens.click(bind.window.decorView, R.id.btnBindAccount)
        assertTrue(Screens.until { !token().isNullOrEmpty() })
        assertEquals(1L, backend.state().userByToken(token()).get("id").asLong)
        // User 1 (phone 13800000001) now holds the unionId that the new-account test gives to a
        // new user.
        assertEquals("uDemoWechat03", unionId(1))
    }

    @Test
    fun theProfileBindsAndUnbindsWeChat() {
        // User 1 is signed in by storing a freshly issued token, with no pass through the login
        // screen.
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
        StandInWXApi.setAuthCode("wx-code-zhao")
        // Two rounds on a new profile screen each time: the first must offer 绑定微信 and bind, the
        // second must then offer 解绑微信 and unbind. Each tap starts an activity that next() takes,
        // and the profile has to close.
        for (label in listOf("绑定微信", "解绑微信")) {
            val profile = Screens.launch(UserActivity::class.java)
            val bindLabel = profile.findViewById<TextView>(R.id.tvBindWeChart)
            assertTrue(Screens.until { bindLabel.text.toString() == label })
            bindLabel.performClick()
            Screens.next()
            assertTrue(Screens.until { profile.isFinishing })
        }
        // After a bind and then an unbind, user 1 must be left with no unionId.
        assertEquals(null, unionId(1))
    }
}

/*
 * Tests the account screens against the in-process back end: sign-up, password reset by SMS code,
 * password change, profile and nickname edit, and logout. SMS codes come from backend.lastSmsCode
 * after the send button is tapped, so the tap must happen before the code is read. Stored
 * passwords are compared to the lowercase hex MD5 of the typed text. Tests that need a session
 * call signIn first.
 */
package app.talnetec.com.talnetec.passport

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.passport.password.ChangePassword
import app.talnetec.com.talnetec.ui.passport.password.ForgetPasswordActivity
import app.talnetec.com.talnetec.ui.passport.register.RegisterActivity
import app.talnetec.com.talnetec.ui.passport.user.UserActivity
import app.talnetec.com.talnetec.ui.setting.SettingActivity
import backend.BackendServer
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.router.PassPortUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger
import java.security.MessageDigest

/** The account screens: register, forgotten and changed password, profile and nickname, log out. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
    }

    /**
     * BigInteger(1, digest) reads the digest as positive, and %032x pads it to 32 hex digits. A
     * digest starting with byte 0x0a therefore still yields a string starting "0a".
     */
    private fun md5(s: String) = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))

    /**
     * Null when no user has the phone or the user has no password field.
     */
    private fun storedPassword(phone: String) = backend.state().userByPhone(phone)?.get("password")?.asString

    /**
     * Stores a token the back end issued for [userId] under x-glw-token, the key LoginTest reads
     * after a sign-in.
     */
    private fun signIn(userId: Long) = MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(userId))

    @Test
    fun registeringWithAnSmsCodeCreatesTheAccount() {
        val screen = Screens.launch(RegisterActivity::class.java)
        screen.findViewById<EditText>(R.id.ed_regist_phone).setText("13900000009")
        Screens.click(screen.window.decorView, R.id.btnSubmit)
        // The code is read only after btnSubmit asked for it. Before that tap, lastSmsCode has
        // nothing for the number.
        screen.findViewById<EditText>(R.id.ed_regist_sms_code).setText(backend.lastSmsCode("13900000009"))
        screen.findViewById<EditText>(R.id.ed_regist_password).setText("abc123")
        // The register handler is called directly with the decor view as its argument.
        screen.onRegisterClick(screen.window.decorView)
        Screens.idle()
        // The stored hash shows the account now exists with the typed password.
        assertEquals(md5("abc123"), storedPassword("13900000009"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aForgottenPasswordIsResetWithAnSmsCode() {
        val screen = Screens.launch(ForgetPasswordActivity::class.java)
        screen.findViewById<EditText>(R.id.ed_regist_phone).setText("13800000001")
        Screens.click(screen.window.decorView, R.id.btnSubmit)
        screen.findViewById<EditText>(R.id.ed_regist_sms_code).setText(backend.lastSmsCode("13800000001"))
        screen.findViewById<EditText>(R.id.ed_regist_password).setText("newpass1")
        screen.onConfigClick(screen.window.decorView)
        Screens.idle()
        assertEquals(md5("newpass1"), storedPassword("13800000001"))
    }

    @Test
    fun changingThePasswordNeedsTheOldOne() {
        signIn(1)
        val screen = Screens.launch(ChangePassword::class.java)
        // Fills old, new and confirmation fields. The confirmation always matches, so only the old
        // password decides the outcome.
        fun change(old: String, new: String) {
            screen.findViewById<EditText>(R.id.etOldPassword).setText(old)
            screen.findViewById<EditText>(R.id.etNewPassword).setText(new)
            screen.findViewById<EditText>(R.id.etNewConfigPassword).setText(new)
            Screens.click(screen.window.decorView, R.id.btn_ok)
        }
        change("000000", "pass22")
        // A wrong old password leaves the hash of 123456 in place.
        assertEquals(md5("123456"), storedPassword("13800000001"))
        change("123456", "pass22")
        assertEquals(md5("pass22"), storedPassword("13800000001"))
    }

    @Test
    fun theProfileShowsMaskedDataAndTheNicknameCanBeEdited() {
        signIn(1)
        val screen = Screens.launch(UserActivity::class.java)
        assertEquals("山水游客", screen.findViewById<TextView>(R.id.tvNickName).text.toString())
        // The phone keeps its first three and last four digits, so 13800000001 shows as
        // 138****0001.
        assertEquals("138****0001", screen.findViewById<TextView>(R.id.tvPhoneNum).text.toString())
        assertEquals("绑定微信", screen.findViewById<TextView>(R.id.tvBindWeChart).text.toString())

        Screens.click(screen.window.decorView, R.id.tvModifyUserInfo)
        val dialog = Screens.dialog()!!
        dialog.findViewById<EditText>(R.id.et_nick_name).setText("远方来客")
        Screens.click(dialog.window!!.decorView, R.id.btnOK)
        // Saving the dialog updates both the screen and the stored user.
        assertEquals("远方来客", screen.findViewById<TextView>(R.id.tvNickName).text.toString())
        assertEquals("远方来客", backend.state().byId("users", 1).get("nickName").asString)
    }

    @Test
    fun loggingOutInSettingsDropsTheToken() {
        signIn(1)
        val screen = Screens.launch(SettingActivity::class.java)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_logout).visibility)
        Screens.click(screen.window.decorView, R.id.btn_logout)
        // isLogin is false once logout has dropped the token.
        assertFalse(PassPortUtils.newInstance().isLogin())
        assertTrue(screen.isFinishing)
    }
}

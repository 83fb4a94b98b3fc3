/*
 * Runs the whole app under Robolectric against the local back end and prints each screen it
 * reaches. It launches the splash, taps the consent dialog's OK if one shows, lets three seconds
 * of the splash's clock pass, and then describes the screen that opened. An optional route
 * property is handed to ARouter with the current screen as the context, and the screen that
 * results is described in turn.
 */
package app.talnetec.com.talnetec

import android.net.Uri
import app.talnetec.com.talnetec.ui.SplashActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The start command (README): the stand-in back end on a loopback port, then the app as Android
 * starts it (App, then the launcher SplashActivity), following its own navigation and printing
 * each screen it reaches. On a first run it agrees to the privacy consent. `-Droute=/path?k=v`
 * opens that route from the main screen afterwards, as the app's screens open routes.
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = Screens.backend()
        println("back end on ${backend.root()} (api.root)")
        val splash = Screens.launch(SplashActivity::class.java)
        println(Screens.describe(splash))
        // No dialog here means consent was given on an earlier run, so the splash only waits.
        Screens.dialog()?.let { consent ->
            println("   agreeing to the privacy consent")
            consent.findViewById<android.view.View>(R.id.bt_ok).performClick()
        }
        // Three seconds is more than the two-second wait that StartTest shows a later run makes
        // before the main screen.
        Screens.wait(Duration.ofSeconds(3))
        var screen = Screens.next() ?: error("the splash opened no screen")
        Screens.idle(1500)
        println(Screens.describe(screen))
        // A blank property counts as no route, so only the start is shown.
        System.getProperty("route")?.takeIf { it.isNotBlank() }?.let { route ->
            println("opening $route")
            ARouter.getInstance().build(Uri.parse(route)).navigation(screen)
            screen = Screens.next() ?: error("$route opened no screen")
            Screens.idle(1500)
            println(Screens.describe(screen))
        }
    }
}

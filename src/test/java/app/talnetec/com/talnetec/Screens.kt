/*
 * Tests call backend first, then launch an activity, step through screens with click, next and
 * until, and read them with texts and describe. Waiting is done in real time while the main looper
 * is pumped, so answers the back end posts from its threads get handled. wait instead advances the
 * looper's clock. The object holds the single server and its port, shared by every test in the
 * JVM.
 */
package app.talnetec.com.talnetec

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives the app under Robolectric as Android would: one stand-in back end per test JVM (the app's
 * clients keep their base URL, so the port stays and each [Screens.backend] call reseeds it), the main
 * looper run while the back end answers on other threads, and the activities the app starts
 * launched in turn.
 */
object Screens {
    private var server: BackendServer? = null
    /**
     * 0 before the first start; start returns the port it bound, which is kept so that later
     * servers reuse it.
     */
    private var port = 0

    /** A freshly seeded back end on this JVM's port, with the app's `api.root` pointed at it. */
    fun backend(): BackendServer {
        // the test before may still have answers coming: the old state takes them, so a token it
        // knew isn't refused (a 401 would open the login screen in this test)
        if (server != null) idle(300)
        server?.stop()
        val s = BackendServer()
        // The first call passes 0 and gets the port that was chosen; later calls pass that port
        // back.
        port = s.start(port)
        // Set after start, so root() and wsRoot() carry the bound port.
        System.setProperty("api.root", s.root())
        System.setProperty("api.ws.root", s.wsRoot())
        server = s
        return s
    }

    /** Takes the seed's flash sales off, for a test that isn't about one (their sessions follow the clock). */
    fun noFlashSale() = server!!.state().list("seckills").let { while (it.size() > 0) it.remove(0) }

    /** Runs the main looper for [ms] of real time, so that answers from the back end are handled. */
    fun idle(ms: Long = 400) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + ms
        // do-while makes at least one pass even for ms 0. The 20 ms sleep gives back-end threads
        // time to post their answers.
        do {
            looper.idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        // Handles whatever was posted during the last sleep.
        looper.idle()
    }

    /** Runs the main looper until [done] holds or [ms] of real time pass; whether it held. */
    fun until(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (done()) return true
        }
        // A last check after the deadline catches a state reached during the final pass.
        return done()
    }

    /** Advances the app's clock (for postDelayed work such as the splash's wait). */
    fun wait(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * setup drives the activity through create, start, post-create, resume and visible. The idle
     * afterwards lets its first back-end answers arrive.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        // Without an intent, an explicit one for cls from the test application is used.
        val i = intent ?: Intent(RuntimeEnvironment.getApplication(), cls)
        return Robolectric.buildActivity(cls, i).setup().get().also { idle() }
    }

    /** The activity the app started last, launched; null when it started none. */
    fun next(): Activity? {
        // nextStartedActivity removes the intent it returns, so each call moves on through the
        // queue.
        var intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        // permission requests start the system's dialog, which has no class here
        while (intent.component == null) intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // Launched with the app's own intent, so its extras reach the new activity.
        return launch(cls, intent)
    }

    /**
     * ShadowDialog keeps the latest dialog even after it is dismissed; isShowing filters that case
     * out.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts a user sees in [view], in layout order. */
    fun texts(view: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A view that is not VISIBLE hides its whole subtree, so the walk stops there for both
            // INVISIBLE and GONE.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) {
                // An empty EditText contributes its hint instead; for example, an empty field with
                // hint "Phone" yields "Phone". Text that is blank after trimming is left out.
                val t = (if (v is EditText && v.text.isEmpty()) v.hint else v.text)?.toString()?.trim()
                if (!t.isNullOrEmpty()) out += t
            }
            // Children are walked depth first in index order, which gives the layout order.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // A null view yields an empty list.
        view?.let(::walk)
        return out
    }

    /** The fragments shown on [activity], innermost last. */
    fun shownFragments(activity: Activity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(list: List<Fragment>) {
            // A hidden, detached or view-less fragment is dropped together with its children,
            // since the walk does not enter it.
            list.filter { it.isAdded && !it.isHidden && it.view != null }.forEach {
                out += it
                walk(it.childFragmentManager.fragments)
            }
        }
        (activity as? FragmentActivity)?.let { walk(it.supportFragmentManager.fragments) }
        return out
    }

    /** One screen as the start command prints it: the class, the shown fragments and the texts. */
    fun describe(activity: Activity): String {
        // For example, a screen with one fragment prints three lines: the class, the fragment and
        // the texts.
        val sb = StringBuilder("== ${activity.javaClass.name}\n")
        val fragments = shownFragments(activity)
        fragments.forEach { sb.append("   fragment ${it.javaClass.name}\n") }
        sb.append("   texts: ${texts(activity.window.decorView)}\n")
        // The dialog line is added only when the latest showing dialog belongs to this activity.
        dialog()?.takeIf { it.isOn(activity) }
            ?.let { sb.append("   dialog: ${texts(it.window?.decorView)}\n") }
        return sb.toString()
    }

    private fun Dialog.isOn(activity: Activity): Boolean {
        // Follows the ContextWrapper chain, since a dialog's context can be a wrapper, such as a
        // themed one, around the activity.
        var c: android.content.Context? = context
        while (c is android.content.ContextWrapper) {
            // An identity comparison, so only this activity instance matches.
            if (c === activity) return true
            c = c.baseContext
        }
        return false
    }

    fun click(root: View, id: Int) {
        // An id that is not under root fails here with a NullPointerException, which ends the
        // test.
        root.findViewById<View>(id).performClick()
        // Idles so that the click's work and any back-end answers are handled before the test
        // looks at the screen.
        idle()
    }
}

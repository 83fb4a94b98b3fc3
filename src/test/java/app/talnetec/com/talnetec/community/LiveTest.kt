/*
 * Drives the live tab and a live room under Robolectric against the test back end, checking both
 * what the screens show and the rows the back end stores. The top-level helpers rows and tap are
 * shared: rows lays a list out tall enough to read all of its row texts, and tap clicks a label
 * found by its text. setUp signs the app in as user 1 before each test. room then opens live room
 * 1, and after acting on the UI the tests read the liveViewers, liveComments and liveGiftsSent
 * tables.
 */
package app.talnetec.com.talnetec.community

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.community.live.PlayRoomActivity
import app.talnetec.com.talnetec.ui.main.MainActivity
import backend.BackendServer
import com.opensource.svgaplayer.SVGAImageView
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The texts of [rv]'s rows once it is laid out on a tall screen. */
fun rows(rv: RecyclerView): List<String> {
    // A RecyclerView only creates children for rows that fit its height, so an exact 1080×4000
    // pass lays out every row of these short lists before their texts are read.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
    // The extra "items N" entry adds the adapter's count, so a failing contains check also prints
    // how many rows the list held.
    return Screens.texts(rv) + "items ${rv.adapter?.itemCount}"
}

/** Taps the view showing [text] in [root] (the nearest clickable ancestor of it). */
fun tap(root: View, text: String) {
    // Depth-first search returning the first TextView whose whole text equals text; a substring or
    // a label with extra spaces does not match.
    fun find(v: View): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    var v: View? = find(root) ?: throw AssertionError("no \"$text\" in ${Screens.texts(root)}")
    // The matched label may not be clickable itself, so the walk climbs parents until it reaches
    // one with a click listener, the view a finger on the label would hit.
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
    // Every tap ends with Screens.idle(), so the caller's next assertion runs after the click has
    // been handled.
    Screens.idle()
}

/** The live tab and a live room: rooms from the back end, comments, gifts paid in coins. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        // The token is issued by the back end's own state for user 1, so every request the app
        // makes in these tests counts as that user's.
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    private fun room(): PlayRoomActivity {
        val i = Intent(RuntimeEnvironment.getApplication(), PlayRoomActivity::class.java).putExtra("liveId", 1L)
        // liveId 1L is the room every test works in; the 800 idle gives it time to join before the
        // first assertions.
        return Screens.launch(PlayRoomActivity::class.java, i).also { Screens.idle(800) }
    }

    @Test
    fun theLiveTabListsTheRoomsOfTheBackEnd() {
        val main = Screens.launch(MainActivity::class.java)
        // The 直播 label sits in the bottom navigation, and tap climbs from it to the clickable tab.
        tap(main.findViewById(R.id.bottom_view), "直播")
        Screens.idle(2000)
        val list = main.findViewById<RecyclerView>(R.id.main_recy_liveroom)
        val texts = rows(list)
        assertTrue(texts.toString(), texts.contains("清东陵实景直播"))
        tap(list, "清东陵实景直播")
        val play = Screens.next() as PlayRoomActivity
        // Tapping the listed room must open the player for room 1, the same id room() passes as
        // liveId.
        assertEquals(1L, play.liveRoomId)
    }

    @Test
    fun aViewerCommentsAndSendsAGiftPaidInCoins() {
        val play = room()
        // Just opening the room must already have stored user 1 as a viewer of live 1, before
        // anything is typed.
        assertTrue(backend.state().first("liveViewers") { it["userId"].asLong == 1L && it["liveId"].asLong == 1L } != null)
        val field = play.findViewById<EditText>(R.id.ed_liveRoom_comment)
        field.setText("风景真好")
        // Only an Enter key-down is dispatched; that alone must send the comment, which is why the
        // field is expected to be empty afterwards.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        Screens.idle()
        assertEquals("", field.text.toString())
        assertTrue(backend.state().first("liveComments") { it["content"].asString == "风景真好" && it["userId"].asLong == 1L } != null)
        val chat = play.findViewById<RecyclerView>(R.id.ry_live_pinglun)
        // The chat list fills asynchronously, so it is re-laid out and read on each poll until the
        // comment shows.
        assertTrue(Screens.until { rows(chat).contains("风景真好") })

        Screens.click(play.window.decorView, R.id.bt_img_gift)
        val gifts = Screens.dialog()!!
        // The balance the gift dialog shows, 20 coins, is what the refusal test below relies on.
        assertTrue(Screens.texts(gifts.window!!.decorView).contains("余额：20"))
        tap(gifts.window!!.decorView, "礼物1")
        Screens.click(gifts.window!!.decorView, R.id.bt_gift_send)
        assertTrue(!gifts.isShowing)
        val sent = backend.state().where("liveGiftsSent") { it["sendUserId"].asLong == 1L }
        // Exactly one gift row for user 1, compared as a (giftId, coins) pair: gift 1 charged 1
        // coin.
        assertEquals(listOf(1L to 1L), sent.map { it["giftId"].asLong to it["coins"].asLong })
        assertTrue(Screens.until { rows(chat).contains("感谢山水游客送来的礼物1!") })
        // the room plays the gift's animation
        val animation = play.findViewById<SVGAImageView>(R.id.svgaImage)
        // playedFiles lists the animation files this view was asked to play; the gift must have
        // started exactly one.
        assertEquals(listOf("baicai.svga"), animation.playedFiles)
        assertTrue(animation.isShown)
    }

    @Test
    fun aGiftCostingMoreCoinsThanTheViewerHasIsRefused() {
        val play = room()
        Screens.click(play.window.decorView, R.id.bt_img_gift)
        val gifts = Screens.dialog()!!
        tap(gifts.window!!.decorView, "礼物3")
        Screens.click(gifts.window!!.decorView, R.id.bt_gift_send)
        // A gift costing more than the balance leaves the dialog open instead of closing it as a
        // successful send does.
        assertTrue(gifts.isShowing)
        // The table is checked with a match-all filter, so no gift row for any user may exist.
        assertTrue(backend.state().where("liveGiftsSent") { true }.isEmpty())
    }
}

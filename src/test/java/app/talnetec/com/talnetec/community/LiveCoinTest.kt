/*
 * Covers the live-streaming flows under Robolectric: a viewer buying coins paid from the wallet,
 * plus an anchor's goods, templates, going live and registration. Each test starts signed in as
 * user 1 with consent already given, and the anchor tests switch to user 2 through signIn, which
 * replaces the stored token. Results are checked in the backend's collections (orders, users,
 * liveRooms, liveActors) as well as on screen. One test sends HTTP requests straight to the
 * backend to act as a second viewer.
 */
package app.talnetec.com.talnetec.community

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.community.live.PlayRoomActivity
import app.talnetec.com.talnetec.ui.live.LiveActivity
import app.talnetec.com.talnetec.ui.live.LiveGoodManagerActivity
import app.talnetec.com.talnetec.ui.live.LiveMubanListActivity
import app.talnetec.com.talnetec.ui.live.LiverRegistActivity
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
import java.net.HttpURLConnection
import java.net.URL

/** Buying live coins with the wallet, and the anchor's goods, templates and registration. */
@RunWith(RobolectricTestRunner::class)
class LiveCoinTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    /**
     * Replaces the stored token so that later requests run as [user].
     */
    private fun signIn(user: Long) = MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(user))

    @Test
    fun coinsBoughtInARoomAndPaidFromTheWalletAddToTheBalance() {
        // Opens the room for live id 1 through the intent extra.
        val i = Intent(RuntimeEnvironment.getApplication(), PlayRoomActivity::class.java).putExtra("liveId", 1L)
        val play = Screens.launch(PlayRoomActivity::class.java, i).also { Screens.idle(800) }
        Screens.click(play.window.decorView, R.id.bt_img_gift)
        Screens.click(Screens.dialog()!!.window!!.decorView, R.id.bt_gift_buy)
        val buy = Screens.dialog()!!.window!!.decorView
        // Picks the first coin amount and buys it, which starts the payment screen.
        Screens.click(buy, R.id.bt_gift_count_buy1)
        Screens.click(buy, R.id.bt_gift_count_buy)
        val pay = Screens.next()!!
        Screens.idle(800)
        // Chooses the wallet, then pays, which brings up the password dialog.
        Screens.click(pay.window.decorView, R.id.ll_wallet_pay)
        Screens.click(pay.window.decorView, R.id.btn_pay)
        val dialog = Screens.dialog()!!
        // The password goes into the dialog's tv_msg field before confirming.
        dialog.findViewById<EditText>(R.id.tv_msg).setText("123456")
        dialog.findViewById<View>(R.id.tv_right).performClick()
        assertTrue(Screens.until { pay.isFinishing })
        val coins = backend.state().where("orders") { it["orderType"].asLong == 30L }.single()
        // The single coin order (type 30) holds 10 coins and status 2.
        assertEquals(listOf(10L, 2L), listOf(coins["coins"].asLong, coins["orderStatus"].asLong))
        // User 1's wallet must equal 500 minus the order's pay price, within 0.001.
        assertEquals(500.0 - coins["payPrice"].asDouble, backend.state().byId("users", 1)["wallet"].asDouble, 0.001)
    }

    @Test
    fun theAnchorSeesTheShopsGoodsAndTheStreamTemplates() {
        // User 2 is the anchor whose shop goods and stream templates are listed.
        signIn(2)
        val goods = Screens.launch(LiveGoodManagerActivity::class.java).findViewById<RecyclerView>(R.id.rv_goodManager_good)
        assertTrue(Screens.until { rows(goods).containsAll(listOf("遵化红富士苹果", "赣南脐橙")) })
        val tpl = Screens.launch(LiveMubanListActivity::class.java).findViewById<RecyclerView>(R.id.rv_mubanList_muban)
        assertTrue(Screens.until { rows(tpl).contains("景区默认") })
    }

    @Test
    fun theAnchorTypesATitleGoesLiveAndSeesAViewersCommentAndGift() {
        signIn(2)
        val live = Screens.launch(LiveActivity::class.java).also { Screens.idle(800) }
        // Picks the camera position and then the template from their dialogs by text before
        // starting.
        Screens.click(live.window.decorView, R.id.bt_live_camera)
        tap(Screens.dialog()!!.window!!.decorView, "机位1")
        Screens.click(live.window.decorView, R.id.bt_live_muban)
        tap(Screens.dialog()!!.window!!.decorView, "景区默认")
        live.findViewById<EditText>(R.id.tv_live_name).setText("雪后清东陵")
        Screens.click(live.window.decorView, R.id.bt_live_start)
        // Starting the stream saves the typed title as room 1's name.
        assertTrue(Screens.until { backend.state().byId("liveRooms", 1)["name"].asString == "雪后清东陵" })
        Screens.idle(800)
        // a viewer on another phone comments and sends a gift
        fun viewer(path: String, body: String) = (URL("${backend.root()}/${BackendServer.LIVE}$path").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("x-glw-token", backend.state().issueToken(1))
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            responseCode
        }
        viewer("comment", """{"liveId": 1, "content": "主播好"}""")
        viewer("gift/send", """{"giftId": 1, "count": 1, "liveId": 1, "orderId": 0}""")
        val chat = live.findViewById<RecyclerView>(R.id.ry_live_pinglun)
        // The viewer's comment and a thank-you line for the gift must both show in the chat.
        assertTrue(Screens.until { rows(chat).containsAll(listOf("主播好", "感谢山水游客送来的礼物1!")) })
        // The gift plays exactly one SVGA file, checked by its file name.
        assertEquals(listOf("sv1.svga"), live.findViewById<SVGAImageView>(R.id.liveSvgaImage).playedFiles)
    }

    @Test
    fun aViewerRegistersAsAnAnchor() {
        val regist = Screens.launch(LiverRegistActivity::class.java)
        // The phone field is filled in for the signed-in user before the form is used.
        assertTrue(Screens.until { regist.findViewById<EditText>(R.id.ed_liverRegist_phone).text.toString() == "13800000001" })
        regist.findViewById<EditText>(R.id.ed_liverRegist_name).setText("王小明")
        Screens.click(regist.window.decorView, R.id.bt_liverRegist_type)
        // The type dialog appears asynchronously, so the check polls for it.
        assertTrue(Screens.until { Screens.dialog() != null })
        tap(Screens.dialog()!!.window!!.decorView, "美食直播")
        Screens.click(regist.window.decorView, R.id.bt_liverRegist_commit)
        assertTrue(Screens.until { regist.isFinishing })
        val actor = backend.state().first("liveActors") { it["userId"].asLong == 1L }!!
        assertEquals("王小明", actor["name"].asString)
        // Registering also creates a live room for the new actor in the chosen column.
        assertTrue(backend.state().first("liveRooms") { it["actorId"].asLong == actor["id"].asLong && it["columnName"].asString == "美食直播" } != null)
    }
}

/*
 * Drives the zone screens through Robolectric against the back end from Screens.backend(), signed
 * in as user 1 by the token that setUp stores. Each test opens the zone feed through its ARouter
 * route and acts on views found by id or by visible text. It then polls with Screens.until before
 * checking both the shown rows and the rows recorded in the back end's state. newPost walks the
 * add flow up to the post editor with a chosen number of picked pictures, and the text and cancel
 * tests build on it. The video test instead answers the capture intent itself by writing the file
 * and returning a result.
 */
package app.talnetec.com.talnetec.guide

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.zone.ZoneActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The travel community: the posts with their comments, a like, a comment, a post with pictures and a video post. */
@RunWith(RobolectricTestRunner::class)
class ZoneTest {
    /**
     * Fetched fresh in setUp; every check on stored articles, contents, comments and uploaded
     * objects reads its state().
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        // The token issued for user 1 goes under the key that Call reads as its token header, so
        // the back end's userByToken resolves the zone's calls to that user.
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, then the fixed 1080x4000 layout makes the list bind
     * and place rows in that area. childCount therefore counts only the laid-out rows, not the
     * adapter's whole size.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Depth-first search for the first TextView whose text equals [text] exactly. It returns null
     * when nothing matches, and the callers turn that into a failure with !!.
     */
    private fun find(v: View, text: String): View? {
        if (v is android.widget.TextView && v.text.toString() == text) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The zone's add button, 相册或照片: the editor of a new post, with [pictures] picked and uploaded. */
    private fun newPost(pictures: Int): Activity {
        // Navigation goes through ARouter with no context, and Screens.next() then yields the
        // started zone activity.
        ARouter.getInstance().build("/zone/Main").navigation()
        val zone = Screens.next()!!
        Screens.click(zone.window.decorView, R.id.img_zone_addZone)
        // The option is found by its label. The label view may not take clicks itself, so the loop
        // climbs parents until it finds one with a click listener.
        var option = find(Screens.dialog()!!.window!!.decorView, "相册或照片")!!
        while (!option.hasOnClickListeners()) option = option.parent as View
        option.performClick()
        var add: Activity? = null
        // The editor starts asynchronously, so the poll captures it in add as soon as
        // Screens.next() returns one.
        assertTrue(Screens.until { Screens.next()?.also { add = it } != null })
        val pics = add!!.findViewById<RecyclerView>(R.id.ry_addzone_pic)
        // Row 0 is tapped each time to pick a picture, and each pick adds one row. With n counting
        // from 0 the list must reach n + 2 rows, so 2 pictures go 1 → 2 → 3 rows. With 0 the loop
        // does not run and the editor keeps its single row.
        repeat(pictures) { n ->
            rows(pics)[0].findViewById<View>(R.id.product_pic).performClick()
            assertTrue(Screens.until { rows(pics).size == n + 2 })
        }
        return add!!
    }

    @Test
    fun aTextPostIsWrittenAndPublished() {
        // Two pictures are picked, so the published article must own two contents of type 1
        // besides the row holding the text.
        val add = newPost(2)
        add.findViewById<EditText>(R.id.ed_addzone_content).setText("长城脚下看日出")
        Screens.click(add.window.decorView, R.id.bt_addzone_commit)
        // The editor finishes once the commit is accepted, and the state is read only after that.
        assertTrue(Screens.until { add.isFinishing })
        val text = backend.state().first("articleContents") { it["content"].asString == "长城脚下看日出" }!!
        // The article is reached through the text content's articleid and must end with status 2.
        assertEquals(2, backend.state().byId("articles", text["articleid"].asLong)["status"].asInt)
        assertEquals(2, backend.state().where("articleContents") { it["articleid"] == text["articleid"] && it["type"].asInt == 1 }.size)
    }

    @Test
    fun aPictureIsDroppedAndAPostBeingWrittenIsCancelled() {
        val add = newPost(1)
        // Row 1 is the one picked picture. A long press asks for confirmation, tv_right confirms,
        // and the list drops back to one row.
        rows(add.findViewById(R.id.ry_addzone_pic))[1].findViewById<View>(R.id.product_pic).performLongClick()
        Screens.dialog()!!.findViewById<View>(R.id.tv_right).performClick()
        assertTrue(Screens.until { rows(add.findViewById(R.id.ry_addzone_pic)).size == 1 })
        assertFalse(add.isFinishing)
        // At this point an article with status 1 exists with no contents. kept holds it so the end
        // of the test can compare against it.
        val kept = backend.state().first("articles") { it["status"].asInt == 1 }!!
        assertTrue(backend.state().where("articleContents") { it["articleid"] == kept["id"] }.isEmpty())
        val cancelled = newPost(0)
        // an empty post isn't published
        Screens.click(cancelled.window.decorView, R.id.bt_addzone_commit)
        // There is no state change to poll for, so the test idles a fixed 800 ms before checking
        // that the editor is still open.
        Screens.idle(800)
        assertFalse(cancelled.isFinishing)
        // Backing out asks for confirmation; after tv_right the editor finishes.
        Screens.click(cancelled.window.decorView, R.id.bt_back)
        Screens.dialog()!!.findViewById<View>(R.id.tv_right).performClick()
        assertTrue(Screens.until { cancelled.isFinishing })
        // The list of status-1 articles must still be exactly [kept], so the cancelled editor left
        // no status-1 article of its own.
        assertEquals(listOf(kept), backend.state().where("articles") { it["status"].asInt == 1 })
    }

    @Test
    fun aShotVideoIsUploadedAndPublished() {
        ARouter.getInstance().build("/zone/Main").navigation()
        val zone = Screens.next() as ZoneActivity
        Screens.click(zone.window.decorView, R.id.img_zone_addZone)
        var option = find(Screens.dialog()!!.window!!.decorView, "拍摄视频")!!
        while (!option.hasOnClickListeners()) option = option.parent as View
        option.performClick()
        // The capture intent is taken from the shadow rather than run. The test plays the camera
        // by writing the file and returning RESULT_OK.
        val capture = shadowOf(zone).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.action)
        // The file goes where the activity's fileName points under Glwvideo. Its text is 14
        // characters long, which is how the uploaded object is found below by size 14.
        File(Environment.getExternalStorageDirectory(), "Glwvideo/" + zone.fileName).writeText("ftypmp42 video")
        shadowOf(zone).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        val list = zone.findViewById<RecyclerView>(R.id.recyclerView_zone)
        // Upload and publishing get a 20 s poll. Three rows are expected: the new video post in
        // row 0 above the feed's existing two.
        val shown = Screens.until(20_000) { list.adapter?.itemCount == 3 }
        // On timeout the message prints the stored objects and articles, showing how far the
        // upload got.
        assertTrue(backend.state().list("ossObjects").toString() + backend.state().list("articles"), shown)
        val key = backend.state().first("ossObjects") { it["size"].asInt == 14 }!!["key"].asString
        val player = rows(list)[0].findViewById<StandardGSYVideoPlayer>(R.id.video_item_zone)
        // The player in row 0 must point at the stored object's key.
        assertEquals(key, player.url)
        assertTrue(player.isShown)
    }

    @Test
    fun theFeedSaysSoWhenItCannotReachTheServer() {
        // Stopping the server before the feed opens makes its first load fail. The text is then
        // read from the latest toast's view.
        backend.stop()
        ARouter.getInstance().build("/zone/Main").navigation()
        Screens.next()!!
        assertTrue(Screens.until { Screens.texts(ShadowToast.getLatestToast()?.view).contains("网络错误") })
    }

    @Test
    fun theFeedShowsThePostsAndTakesALikeAndAComment() {
        // A second comment is added to article 1 before the feed loads, so that post's row shows
        // both comments.
        backend.state().add("articleComments", """{"articleId": 1, "parentId": 0, "content": "下次带上家人", "userName": "李强",
            "userHeader": "", "createdUser": 2, "createdTime": "2026-12-07 09:00:00", "enabled": true}""")
        ARouter.getInstance().build("/zone/Main").navigation()
        val zone = Screens.next()!!
        val list = zone.findViewById<RecyclerView>(R.id.recyclerView_zone)
        // Two rows: row 0 is article 2, as the like check below confirms, and row 1 carries the
        // added comment.
        assertTrue(Screens.until { rows(list).size == 2 })
        val first = Screens.texts(rows(list)[0])
        assertTrue(first.toString(), first.containsAll(listOf("冬天泡汤泉最舒服。", "点赞")))
        assertTrue(Screens.texts(rows(list)[1]).containsAll(listOf("神道两旁的石像生很壮观。", "3", ":照片拍得真好！", ":下次带上家人")))
        // the post with two pictures shows them in its grid, and no player
        val pics = rows(list)[1].findViewById<RecyclerView>(R.id.ry_item_zone_pics)
        // width > 0 checks that the picture grid was actually laid out, not just made visible.
        assertTrue(pics.isShown && pics.width > 0 && pics.childCount == 2)
        assertTrue(!rows(list)[1].findViewById<View>(R.id.video_item_zone).isShown)

        // The like is checked twice: on screen, where the count reaches 1, and in article 2's
        // surpport field.
        rows(list)[0].findViewById<View>(R.id.bt_zoneItem_zan).performClick()
        assertTrue(Screens.until { Screens.texts(rows(list)[0]).contains("1") })
        assertEquals(1, backend.state().byId("articles", 2)["surpport"].asInt)

        // The comment button opens the input, and idle lets it show before text is typed.
        rows(list)[0].findViewById<View>(R.id.bt_zoneItem_common).performClick()
        Screens.idle()
        zone.findViewById<EditText>(R.id.ed_comment).setText("下次一起去")
        Screens.click(zone.window.decorView, R.id.bt_zone_commonsSend)
        // getOrNull keeps the poll from throwing while the list has no row.
        assertTrue(Screens.until { Screens.texts(rows(list).getOrNull(0)).contains(":下次一起去") })
        assertEquals(2, backend.state().first("articleComments") { it["content"].asString == "下次一起去" }!!["articleId"].asInt)
    }
}

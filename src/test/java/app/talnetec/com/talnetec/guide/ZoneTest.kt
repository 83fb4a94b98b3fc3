package app.talnetec.com.talnetec.guide

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The travel community: the posts with their comments, a like, a comment and a text post. */
@RunWith(RobolectricTestRunner::class)
class ZoneTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun find(v: View, text: String): View? {
        if (v is android.widget.TextView && v.text.toString() == text) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun aTextPostIsWrittenAndPublished() {
        ARouter.getInstance().build("/zone/Main").navigation()
        val zone = Screens.next()!!
        Screens.click(zone.window.decorView, R.id.img_zone_addZone)
        var option = find(Screens.dialog()!!.window!!.decorView, "相册或照片")!!
        while (!option.hasOnClickListeners()) option = option.parent as View
        option.performClick()
        var add: android.app.Activity? = null
        assertTrue(Screens.until { Screens.next()?.also { add = it } != null })
        add!!.findViewById<EditText>(R.id.ed_addzone_content).setText("长城脚下看日出")
        Screens.click(add!!.window.decorView, R.id.bt_addzone_commit)
        assertTrue(Screens.until { add!!.isFinishing })
        val text = backend.state().first("articleContents") { it["content"].asString == "长城脚下看日出" }!!
        assertEquals(2, backend.state().byId("articles", text["articleid"].asLong)["status"].asInt)
    }

    @Test
    fun theFeedShowsThePostsAndTakesALikeAndAComment() {
        ARouter.getInstance().build("/zone/Main").navigation()
        val zone = Screens.next()!!
        val list = zone.findViewById<RecyclerView>(R.id.recyclerView_zone)
        assertTrue(Screens.until { rows(list).size == 2 })
        val first = Screens.texts(rows(list)[0])
        assertTrue(first.toString(), first.containsAll(listOf("冬天泡汤泉最舒服。", "点赞")))
        assertTrue(Screens.texts(rows(list)[1]).containsAll(listOf("神道两旁的石像生很壮观。", "3", ":照片拍得真好！")))

        rows(list)[0].findViewById<View>(R.id.bt_zoneItem_zan).performClick()
        assertTrue(Screens.until { Screens.texts(rows(list)[0]).contains("1") })
        assertEquals(1, backend.state().byId("articles", 2)["surpport"].asInt)

        rows(list)[0].findViewById<View>(R.id.bt_zoneItem_common).performClick()
        Screens.idle()
        zone.findViewById<EditText>(R.id.ed_comment).setText("下次一起去")
        Screens.click(zone.window.decorView, R.id.bt_zone_commonsSend)
        assertTrue(Screens.until { Screens.texts(rows(list).getOrNull(0)).contains(":下次一起去") })
        assertEquals(2, backend.state().first("articleComments") { it["content"].asString == "下次一起去" }!!["articleId"].asInt)
    }
}

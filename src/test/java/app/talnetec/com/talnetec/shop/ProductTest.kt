package app.talnetec.com.talnetec.shop

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.favorite.FavoriteActivity
import app.talnetec.com.talnetec.ui.main.MainActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Area B product jobs: the detail page from the back end, add to cart with a chosen spec, favourite it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ProductTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    private fun texts(a: Activity) = Screens.texts(a.window.decorView).also { println(Screens.describe(a)) }

    /** The detail page of product 51 (遵化板栗), opened as the merchant's product list opens it. */
    private fun details(): Activity {
        val main = Screens.launch(MainActivity::class.java)
        ARouter.getInstance().build("/business/BusinessDetails").withInt("productId", 51).withLong("psId", 5101).navigation(main)
        return Screens.next()!!.also { a -> Screens.until { Screens.texts(a.window.decorView).contains("遵化板栗") } }
    }

    /** Taps the text [text] in [root], after a layout pass. */
    private fun tap(root: View, text: String) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
        Screens.idle()
    }

    @Test
    fun detailShowsTitlePriceAndSpec() {
        val t = texts(details())
        assertTrue(t.toString(), t.containsAll(listOf("遵化板栗", "¥29.90", "500克 * 1", "加入购物车")))
    }

    @Test
    fun chosenSpecGoesToTheCart() {
        val page = details()
        Screens.click(page.window.decorView, R.id.ll_spec)
        val dialog = Screens.dialog()!!.window!!.decorView
        tap(dialog, "1千克")
        Screens.click(dialog, R.id.sku_plus)
        Screens.click(dialog, R.id.sku_submit)
        assertTrue(texts(page).containsAll(listOf("1千克 * 2", "¥55.00")))
        Screens.click(page.window.decorView, R.id.btn_add_shop)
        Screens.until { backend.state().first("cartItems") { it.get("specId").asLong == 5102L } != null }
        assertEquals(2, backend.state().first("cartItems") { it.get("specId").asLong == 5102L }!!.get("productNum").asInt)
    }

    @Test
    fun favouritedProductIsInTheFavouritesList() {
        val page = details()
        Screens.click(page.window.decorView, R.id.tv_favorite)
        Screens.until { backend.state().list("favorites").any { it.asJsonObject.get("valueId").asLong == 51L } }
        val list = Screens.launch(FavoriteActivity::class.java)
        assertTrue(Screens.until { Screens.texts(list.window.decorView).contains("遵化板栗") })
        list.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertTrue(Screens.until { Screens.texts(list.window.decorView).let { "清东陵景区" in it && "遵化板栗" !in it } })
    }

    @Test
    fun searchListsTheMatchingMerchantsAndProducts() {
        val main = Screens.launch(MainActivity::class.java)
        Screens.until { Screens.texts(main.window.decorView).contains("景区") }
        Screens.click(main.window.decorView, R.id.main_search_layout)
        val search = Screens.next()!!
        search.findViewById<EditText>(R.id.tv_search).setText("板栗")
        assertTrue(Screens.until { Screens.texts(search.window.decorView).contains("遵化特产商城") })
        val tabs = search.findViewById<ViewGroup>(R.id.tab_layout)
        tabs.getChildAt(1).performClick()
        assertTrue(Screens.until { texts(search).contains("遵化板栗") })
    }
}

/*
 * Opens product pages through ARouter from a launched MainActivity, with user 1 signed in by
 * setUp. It checks both what the pages show and what reaches the back-end state: cart items,
 * favourites and orders. details calls Screens.noFlashSale, opens a product page and returns once
 * the expected text appears, and tap finds a text view by its exact text after a forced layout.
 * The flash-sale and group tests end in checkout, which submits the order page started last and
 * returns the user's order in status 1, so its scene, price and parent can be checked. The group
 * test switches to user 2 partway by storing his token and copying address 1 for him.
 */
package app.talnetec.com.talnetec.shop

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.favorite.FavoriteActivity
import app.talnetec.com.talnetec.ui.main.MainActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The product detail page from the back end, add to cart with a chosen spec, favourite it, flash sale and group buy. */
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

    /**
     * Returns the texts and also prints the view tree, so a failing assertion leaves a dump of the
     * page.
     */
    private fun texts(a: Activity) = Screens.texts(a.window.decorView).also { println(Screens.describe(a)) }

    /** The detail page of product 51 (遵化板栗, or [id] showing [shown]), on no flash sale, opened as the merchant's product list opens it. */
    private fun details(id: Int = 51, spec: Long = 5101, shown: String = "遵化板栗"): Activity {
        Screens.noFlashSale()
        val main = Screens.launch(MainActivity::class.java)
        ARouter.getInstance().build("/business/BusinessDetails").withInt("productId", id).withLong("psId", spec).navigation(main)
        // The until result is not asserted, so a page that never shows the expected text is still
        // returned, and the caller's assertions fail instead.
        return Screens.next()!!.also { a -> Screens.until { Screens.texts(a.window.decorView).contains(shown) } }
    }

    /** Taps the text [text] in [root], after a layout pass. */
    private fun tap(root: View, text: String) {
        // Measured at exactly 1000 wide and at most 2000 high, then laid out at that size, so the
        // dialog's children have positions. find then walks the tree depth first and returns the
        // first TextView whose whole text matches; the !! throws if none does.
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
        // ¥29.90 and 500克 * 1 are the default spec and price shown before any choice.
        assertTrue(t.toString(), t.containsAll(listOf("遵化板栗", "¥29.90", "500克 * 1", "加入购物车")))
    }

    @Test
    fun chosenSpecGoesToTheCart() {
        val page = details()
        Screens.click(page.window.decorView, R.id.ll_spec)
        val dialog = Screens.dialog()!!.window!!.decorView
        // Choosing 1千克 and pressing plus once from the starting count of 1 makes 2. The page shows
        // this as 1千克 * 2 at ¥55.00, and the cart must store spec 5102 with productNum 2.
        tap(dialog, "1千克")
        Screens.click(dialog, R.id.sku_plus)
        Screens.click(dialog, R.id.sku_submit)
        assertTrue(texts(page).containsAll(listOf("1千克 * 2", "¥55.00")))
        Screens.click(page.window.decorView, R.id.btn_add_shop)
        // The result is unchecked; the !! below fails if no cart line for spec 5102 ever appears.
        Screens.until { backend.state().first("cartItems") { it.get("specId").asLong == 5102L } != null }
        assertEquals(2, backend.state().first("cartItems") { it.get("specId").asLong == 5102L }!!.get("productNum").asInt)
    }

    @Test
    fun favouritedProductIsInTheFavouritesList() {
        val page = details()
        Screens.click(page.window.decorView, R.id.tv_favorite)
        // A favourite record keeps the product id in valueId.
        Screens.until { backend.state().list("favorites").any { it.asJsonObject.get("valueId").asLong == 51L } }
        val list = Screens.launch(FavoriteActivity::class.java)
        assertTrue(Screens.until { Screens.texts(list.window.decorView).contains("遵化板栗") })
        // The second tab lists another kind of favourite: 清东陵景区 must appear there and 遵化板栗 must
        // not.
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
        // tab_layout is read as a plain ViewGroup and its second child is clicked. The first tab
        // shows the merchant 遵化特产商城; the second must list the product.
        tabs.getChildAt(1).performClick()
        assertTrue(Screens.until { texts(search).contains("遵化板栗") })
    }

    /** Submits the flash-sale or group checkout started last, once it shows the default address: the new order of [user]. */
    private fun checkout(user: Long): JsonObject {
        val page = Screens.next()!!
        // The order page must show the user's default address, which contains 文化路18号, before it is
        // submitted.
        Screens.until { Screens.texts(page.window.decorView).any { it.contains("文化路18号") } }
        Screens.click(page.window.decorView, R.id.bt_groupOrder_commit)
        // A lambda, so each call reads the state afresh. It picks the user's first order in status
        // 1, so the user must have no other order in that status.
        val order = { backend.state().first("orders") { it["userId"].asLong == user && it["orderStatus"].asInt == 1 } }
        Screens.until { order() != null }
        return order()!!
    }

    @Test
    fun aWebFlashSaleFromTheHomeListIsBoughtAtItsSalePrice() {
        // one session the whole day, so that the sale runs whenever the test does
        backend.state().where("seckills") { true }.forEach { it.addProperty("session", "00:00") }
        val main = Screens.launch(MainActivity::class.java)
        Screens.idle(1500)
        Screens.click(main.window.decorView, R.id.bt_communityMain_seckill)
        val list = Screens.next()!!.findViewById<RecyclerView>(R.id.rv_seckill_product)
        Screens.until { list.adapter!!.itemCount > 0 }
        // measure(0, 0) passes UNSPECIFIED for both sides, and the fixed 1080 by 1920 layout then
        // creates the rows, so the 遵化板栗 row can be found and clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "遵化板栗" in Screens.texts(it) }.performClick()
        val page = Screens.next()!!
        assertTrue(Screens.until { texts(page).containsAll(listOf("遵化板栗", "参与秒杀")) })
        Screens.idle(600)
        Screens.click(page.window.decorView, R.id.tv_buy)
        val o = checkout(1)
        // Expected: order scene 5, pay price 19.9 (against ¥29.90 for the same product off sale),
        // and secKillId 1 on the first product line.
        assertEquals(listOf(5L, 19.9, 1L), listOf(o["orderScene"].asLong, o["payPrice"].asDouble,
            o["products"].asJsonArray[0].asJsonObject["secKillId"].asLong))
    }

    @Test
    fun aGroupStartedOnTheProductPageIsJoinedByAnotherUser() {
        // Product 53 with spec 5301, whose page must show 发起拼团.
        val start = details(53, 5301, "发起拼团")
        Screens.idle(600)
        // no group is open yet, so the group strip opens nothing
        Screens.click(start.window.decorView, R.id.bt_productDetails_pintuan)
        assertEquals(null, Screens.dialog())
        Screens.click(start.window.decorView, R.id.tv_buy)
        val group = checkout(1)
        // A group-starting order has scene 6, price 49.0, and its own id as parentId.
        assertEquals(listOf(6L, 49.0, group["id"].asString), listOf(group["orderScene"].asLong, group["payPrice"].asDouble, group["parentId"].asString))
        // the second user, with an address of his own, joins it on the same page
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(2))
        // User 2 gets a copy of address 1 under id 2, so his checkout also shows 文化路18号, which
        // checkout waits for.
        backend.state().add("addresses", backend.state().byId("addresses", 1).deepCopy().apply { addProperty("id", 2); addProperty("userId", 2) })
        val page = details(53, 5301, "发起拼团")
        // The same page, seen by user 2, must now offer user 1's open group.
        assertTrue(Screens.until { texts(page).contains("1人正在拼单，可直接参与") })
        Screens.click(page.window.decorView, R.id.fillper_bt)
        val groups = Screens.dialog()!!.findViewById<RecyclerView>(R.id.ry_grouplist)
        // The group list is laid out as in the flash-sale test, so child 0, the open group, exists
        // before its button is clicked.
        groups.measure(0, 0); groups.layout(0, 0, 1080, 1920)
        Screens.click(groups.getChildAt(0), R.id.tv_group_buy)
        Screens.click(Screens.dialog()!!.window!!.decorView, R.id.bt_addGroup_buy)
        // Joining must create user 2's order with the starter's order id as its parentId.
        assertEquals(group["id"].asString, checkout(2)["parentId"].asString)
    }
}

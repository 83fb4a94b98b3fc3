/*
 * Drives the home, panel, merchant, cart and me screens under a 400x2000 dp configuration against
 * the back end from Screens.backend(). setUp stores "first", and a token is stored only by tests
 * that call signIn. Screens start either through Screens.launch or, in open, through an ARouter
 * route navigated from a launched MainActivity. Lists are forced through layOut or row before
 * their children are read. Each test then checks the shown texts or started activities together
 * with the back end's state: paged merchant loads, cart quantities, totals and deletes.
 */
package app.talnetec.com.talnetec.shop

import android.app.Activity
import android.view.View
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.commodity.CommodityActivity
import app.talnetec.com.talnetec.ui.commodity.fragment.PanelDetailItemFragment
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.message.MessageActivity
import app.talnetec.com.talnetec.ui.shopingcart.ShoppingCartActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.talnetec.com.talnetec.ui.newhome.widget.CarouselView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration

/** The home, merchant page, cart (lines, checked totals, quantity, delete, sign-in rule), me tab and its messages entry, as a user drives them against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ShopTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
    }

    /**
     * issueToken(1) gives a token for user 1; storing it under x-glw-token makes later requests
     * signed in.
     */
    private fun signIn() = MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))

    /**
     * Returns the texts under the decor view and also prints Screens.describe to the test log for
     * diagnosis.
     */
    private fun texts(a: Activity) = Screens.texts(a.window.decorView).also { println(Screens.describe(a)) }

    /**
     * A MainActivity is launched first so navigation has an activity to start from. with lets a
     * test add extras to the Postcard, and the 800 ms idle after the target opens lets its first
     * load land.
     */
    private fun open(route: String, with: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): Activity {
        val main = Screens.launch(MainActivity::class.java)
        ARouter.getInstance().build(route).also(with).navigation(main)
        return Screens.next()!!.also { Screens.idle(800) }
    }

    @Test
    fun homeTabShowsTheCompanyBannersPanelsAndMerchants() {
        val main = Screens.launch(MainActivity::class.java)
        // A fixed 1500 ms wait lets the home data load before its texts are read.
        Screens.idle(1500)
        val t = texts(main)
        assertTrue(t.toString(), t.containsAll(listOf("景区")))
        // each banner opens its target: merchant, product, web page, coupons
        val pager = main.findViewById<CarouselView>(R.id.home_carousel_view).viewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        val opened = (0 until 4).map { i ->
            pager.setCurrentItem(i, false)
            layOut(pages)
            pages.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.banner_image).performClick()
            // The target is read as the simple class name of the next started intent, or null if
            // none. nextStartedActivity also removes that intent, so each banner's check starts
            // from the following one.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className?.substringAfterLast('.')
        }
        // The order follows banner positions 0 to 3.
        assertEquals(listOf("BusinessActivity", "CommoditySpotsDetailActivity", "WebViewActivity", "CouPonActivity"), opened)
        // the 景区 panel lists its merchants under its first category
        val hot = main.findViewById<RecyclerView>(R.id.ry_hotpanel).also { layOut(it) }
        (0 until hot.childCount).map { hot.getChildAt(it) }.first { Screens.texts(it).contains("景区") }.performClick()
        val panel = Screens.next()!!
        // The panel content loads later, so each poll lays out the decor view again before reading
        // fl_content_view.
        assertTrue(Screens.until { layOut(panel.window.decorView); Screens.texts(panel.findViewById(R.id.fl_content_view)).contains("清东陵景区") })
        assertTrue(texts(panel).contains("名胜古迹"))
    }

    @Test
    fun aPanelsMerchantsLoadPageAfterPageAndThePanelComesBackWhenRecreated() {
        // 25 merchants in the 景区 panel's first category: pages of 10, 10 and 5
        val first = backend.state().byId("merchants", 1)
        // Merchant 1 is copied 24 times without its id and with names 景区0 to 景区23, which brings
        // the category to 25 entries.
        repeat(24) { n -> backend.state().add("merchants", first.deepCopy().apply { remove("id"); addProperty("name", "景区$n") }) }
        val main = Screens.launch(MainActivity::class.java)
        Screens.idle(1500)
        val hot = main.findViewById<RecyclerView>(R.id.ry_hotpanel).also { layOut(it) }
        (0 until hot.childCount).map { hot.getChildAt(it) }.first { Screens.texts(it).contains("景区") }.performClick()
        // The click's intent is taken from the queue and built into a controller, so the same
        // activity can be recreated later.
        val controller = Robolectric.buildActivity(CommodityActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // The lookup runs fresh each time, because recreate replaces the fragment.
        val page = { Screens.shownFragments(controller.get()).filterIsInstance<PanelDetailItemFragment>().firstOrNull() }
        assertTrue(Screens.until { page()?.mAdapter?.itemCount == 10 })
        // Each autoLoadMore must add one page: 10 → 20, then 20 → 25 with the last 5.
        for (count in listOf(20, 25)) {
            page()!!.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
            // Each poll waits 500 ms before reading the count, giving the load time to arrive.
            assertTrue("$count", Screens.until { Screens.wait(Duration.ofMillis(500)); page()!!.mAdapter.itemCount == count })
        }
        // After recreate the list starts again from the first page, so it holds 10 items, not 25.
        controller.recreate()
        assertTrue(Screens.until { page()?.mAdapter?.itemCount == 10 })
    }

    /**
     * Exact 1080x4000 specs force the view and its children through measure and layout at a fixed
     * size.
     */
    private fun layOut(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 4000)
    }

    @Test
    fun merchantPageShowsItsInfoAndProducts() {
        // productId 5 goes as an extra on the business route. The page must show the merchant's
        // name and two of its products.
        val page = open("/business/Business") { it.withInt("productId", 5) }
        val t = texts(page)
        assertTrue(t.toString(), t.containsAll(listOf("遵化特产商城", "遵化板栗", "山核桃")))
    }

    /** The cart row showing [title]. */
    private fun row(cart: Activity, title: String): View {
        val list = cart.findViewById<RecyclerView>(R.id.recyclerView)
        val spec = { n: Int -> View.MeasureSpec.makeMeasureSpec(n, View.MeasureSpec.EXACTLY) }
        list.measure(spec(list.width), spec(list.height))
        list.layout(list.left, list.top, list.right, list.bottom)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_goods)?.text?.toString() == title }
    }

    @Test
    fun cartListsTheLinesTotalsTheCheckedOnesChangesQuantityAndDeletes() {
        signIn()
        val cart = Screens.launch(ShoppingCartActivity::class.java)
        val lines = listOf("清东陵景区", "清东陵门票", "遵化特产商城", "遵化板栗", "山核桃")
        // The poll's result is not asserted. The next assert on the same texts reports a failure
        // together with the texts seen.
        Screens.until { Screens.texts(cart.window.decorView).containsAll(lines) }
        val t = texts(cart)
        assertTrue(t.toString(), t.containsAll(lines))

        val line = row(cart, "山核桃")
        // Checking the line and then tapping tv_add raises cart item 3 to 4 pieces. The total then
        // counts only the checked line, reading ¥144.00.
        Screens.click(line, R.id.checkbox)
        Screens.click(line, R.id.tv_add)
        Screens.idle(800)
        assertEquals(4, backend.state().byId("cartItems", 3).get("productNum").asInt)
        assertEquals("¥144.00", cart.findViewById<TextView>(R.id.tv_total_price).text.toString())
        // another screen changes the cart: the reloaded lines start unchecked, and so does the total
        LiveDatabus.getInstance().with("updateCart", String::class.java).value = "x"
        assertTrue(Screens.until { cart.findViewById<TextView>(R.id.tv_total_price).text.toString() == "¥0.00" })
        // The line is checked again after the reload, making it the one that edit mode deletes.
        Screens.click(row(cart, "山核桃"), R.id.checkbox)

        // In edit mode btn_go_to_pay removes the checked line, leaving cart items 1 and 2 in the
        // back end and 山核桃 off the screen.
        Screens.click(cart.window.decorView, R.id.tv_edit)
        Screens.click(cart.window.decorView, R.id.btn_go_to_pay)
        Screens.idle(800)
        assertEquals(listOf(1L, 2L), backend.state().list("cartItems").map { it.asJsonObject.get("id").asLong })
        assertTrue(Screens.until { Screens.texts(cart.window.decorView).let { it.containsAll(listOf("清东陵门票", "遵化板栗")) && "山核桃" !in it } })
    }

    @Test
    fun cartWhenSignedOutShowsOnlyTheLoginPromptAndItsButtonOpensLogin() {
        val cart = Screens.launch(ShoppingCartActivity::class.java)
        // With no signIn call, the login prompt shows and the bottom bar is gone.
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.ll_no_login).visibility)
        assertEquals(View.GONE, cart.findViewById<View>(R.id.ll_bottom).visibility)
        Screens.click(cart.window.decorView, R.id.tv_login)
        val next = Screens.next()
        assertTrue(next.toString(), next!!.javaClass.simpleName.contains("Login"))
    }

    @Test
    fun meTabShowsTheSignedInUser() {
        signIn()
        val main = Screens.launch(MainActivity::class.java)
        // mNavigationController is private, so reflection reads it and calls setSelect(4) to
        // switch to the me tab.
        val nav = MainActivity::class.java.getDeclaredField("mNavigationController").apply { isAccessible = true }.get(main)
        nav.javaClass.getMethod("setSelect", Int::class.java).invoke(nav, 4)
        Screens.idle(1000)
        val t = texts(main)
        // The signed-in user's name and the messages entry must both show; tv_message then opens
        // MessageActivity.
        assertTrue(t.toString(), t.contains("山水游客") && t.contains("消息"))
        Screens.click(main.window.decorView, R.id.tv_message)
        assertTrue(Screens.next() is MessageActivity)
    }
}

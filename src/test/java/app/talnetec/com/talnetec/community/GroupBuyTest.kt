/*
 * Exercises product details, group-buy and flash-sale orders, paid community orders, and the
 * leader centre, each as user 1 with a stored contact name and phone. setUp opens the mall first
 * because it stores the nearby community, its leader and the cart totals that later screens read.
 * The tests then open details by product and spec id, submit orders through orderFromDialog or the
 * order screen, and check the communityOrders rows. Payment goes through StandInWXApi set to
 * answer paid plus the back end's paidNotice, and tearDown sets that flag back to false after
 * every test. Tests that need a second user store a token issued for user 2.
 */
package app.talnetec.com.talnetec.community

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.community.commitOrder.CommitGroupOrderActivity
import app.talnetec.com.talnetec.ui.community.commitOrder.CommitOrderActivity
import app.talnetec.com.talnetec.ui.community.head.CommunityHeadMainActivity
import app.talnetec.com.talnetec.ui.community.main.CommunityMainActivity
import app.talnetec.com.talnetec.ui.community.order.AddGroupOrderActivity
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderDetailsActivity
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderListActivity
import app.talnetec.com.talnetec.ui.community.productDetails.CommunityProductDetailsActivity
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.wxapi.WXPayEntryActivity
import backend.BackendServer
import com.google.gson.JsonObject
import com.talnetec.base.storage.MmkvHelper
import com.tencent.mm.opensdk.openapi.StandInWXApi
import com.talnetec.common.contract.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Product details, group-buy and flash-sale orders, paying a community order, the leader centre. */
@RunWith(RobolectricTestRunner::class)
class GroupBuyTest {
    private lateinit var backend: BackendServer
    /**
     * The mall opened in setUp; two tests navigate on from it instead of opening details directly.
     */
    private lateinit var mall: CommunityMainActivity

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
        MmkvHelper.getInstance().putObject(Constant.ORDER_NAME, "张三")
        MmkvHelper.getInstance().putObject(Constant.ORDER_PHONE, "13800000001")
        // the mall stores the nearby community and its leader, and the cart totals
        mall = Screens.launch(CommunityMainActivity::class.java).also { Screens.idle(1500) }
    }

    @After
    fun tearDown() = StandInWXApi.setPayPaid(false)

    /**
     * Opens a product's details for one spec, for example product 211 with spec 21102, passed as
     * the extras productId and specId.
     */
    private fun details(productId: Int, specId: Long): CommunityProductDetailsActivity {
        val i = Intent(RuntimeEnvironment.getApplication(), CommunityProductDetailsActivity::class.java)
            .putExtra("productId", productId).putExtra("specId", specId)
        return Screens.launch(CommunityProductDetailsActivity::class.java, i)
    }

    /**
     * Unlike the one in CommunityTest, this keeps every orderType of user 1's orders.
     */
    private fun orders() = backend.state().where("communityOrders") { it["userId"].asLong == 1L }

    /**
     * An order's first product line, where the spec, the count and any flash-sale id are kept.
     */
    private fun line(o: JsonObject) = o["products"].asJsonArray[0].asJsonObject

    @Test
    fun productDetailsShowTheGroupTermsAndAddToTheCart() {
        val root = details(211, 21102L).window.decorView
        // This text appears once the details have loaded and found no open group for the product.
        assertTrue(Screens.until { Screens.texts(root).contains("当前无人拼单，马上发起拼单吧") })
        val texts = Screens.texts(root)
        // The group price 45.0 and the single price 55.0 are on the two buttons, alongside the
        // stock of 120.
        assertTrue(texts.toString(), texts.containsAll(listOf("遵化红富士苹果", "发起拼团\n￥45.0", "立即购买\n￥55.0", "库存:120")))
        Screens.click(root, R.id.bt_productDetails_addCar)
        assertTrue(Screens.until { backend.state().where("communityCart") { it["userId"].asLong == 1L }.isNotEmpty() })
        // The cart line keeps the spec the details were opened with.
        assertEquals(21102L, backend.state().where("communityCart") { it["userId"].asLong == 1L }.single()["specId"].asLong)
    }

    /** Asks for [count] in the quantity dialog, then submits the order screen that opens. */
    private fun orderFromDialog(count: String) {
        val ask = Screens.dialog()!!.window!!.decorView
        // tv_msg is the quantity field of the dialog, and tv_right sends it.
        ask.findViewById<EditText>(R.id.tv_msg).setText(count)
        Screens.click(ask, R.id.tv_right)
        var commit = Screens.next()
        // Skips any screen started before the group order screen, which the submit click needs.
        while (commit != null && commit !is CommitGroupOrderActivity) commit = Screens.next()
        Screens.click(commit!!.window.decorView, R.id.bt_commitOrder_commit)
    }

    @Test
    fun aGroupStartedFromTheDetailsIsAGroupOrderInTheBackEnd() {
        val root = details(211, 21102L).window.decorView
        assertTrue(Screens.until { Screens.texts(root).contains("发起拼团\n￥45.0") })
        Screens.click(root, R.id.bt_productDetails_groupbuy)
        orderFromDialog("2")
        assertTrue(Screens.until { orders().isNotEmpty() })
        val o = orders().single()
        // Scene 6 marks a group order; 2 items at the group price of 45.0 give a payPrice of 90.0.
        assertEquals(listOf(6L, 90.0), listOf(o["orderScene"].asLong, o["payPrice"].asDouble))
        // A started group is its own parent: parentId equals the order's id, and orders that join
        // point to it.
        assertEquals(o["id"].asString, o["parentId"].asString)
        assertEquals(listOf(21102L, 2L), listOf(line(o)["specId"].asLong, line(o)["productNum"].asLong))
    }

    @Test
    fun anotherUserJoinsTheOpenGroupShownOnTheDetails() {
        aGroupStartedFromTheDetailsIsAGroupOrderInTheBackEnd()
        // The group's id, which the second user's order has to name as its parent.
        val group = orders().single()["id"].asString
        // From here on the requests count as user 2's, who can join user 1's group.
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(2))
        val root = details(211, 21102L).window.decorView
        // The details now count the one open group and offer to join it.
        assertTrue(Screens.until { Screens.texts(root).contains("1人正在拼单，可直接参与") })
        Screens.click(root, R.id.fillper_bt)
        // fillper_bt opens the open group's dialog, whose buy button leads on to the same quantity
        // dialog.
        Screens.click(Screens.dialog()!!.window!!.decorView, R.id.bt_addGroup_buy)
        orderFromDialog("1")
        val joined = { backend.state().first("communityOrders") { it["userId"].asLong == 2L } }
        assertTrue(Screens.until { joined() != null })
        // The joining order names the group as parent rather than itself.
        assertEquals(group, joined()!!["parentId"].asString)
    }

    /** Pays the order just submitted through WeChat, as the gateway and WeChat answer; the screen the app opens then. */
    private fun paid(): android.app.Activity {
        // The payment row has to exist before paidNotice can be sent for its prepayId.
        assertTrue(Screens.until { backend.state().list("payments").size() > 0 })
        assertTrue(backend.paidNotice(backend.state().list("payments").last().asJsonObject["prepayId"].asString))
        // WeChat's answer screen first, then the one it opens, however long each takes to start
        var shown: android.app.Activity? = null
        // Keeps taking started screens, storing each in shown, and stops at the first one that is
        // not WXPayEntryActivity.
        assertTrue(Screens.until { Screens.next()?.takeIf { it !is WXPayEntryActivity }.also { shown = it } != null })
        return shown!!
    }

    @Test
    fun aGroupStartedFromTheCategoryListIsJoinedFromTheInvite() {
        // WeChat pay is set to answer paid, so paid() reaches the screen shown after payment.
        StandInWXApi.setPayPaid(true)
        tap(mall.findViewById(R.id.bottom_view), "附近")
        tap(mall.findViewById(R.id.rv_find_community), "遵化鲜果社区店")
        val list = mall.findViewById<RecyclerView>(R.id.ry_type_Product)
        assertTrue(Screens.until { rows(list).contains("遵化红富士苹果") })
        tap(list, "遵化红富士苹果")
        val root = Screens.next()!!.window.decorView
        assertTrue(Screens.until { Screens.texts(root).contains("发起拼团\n￥45.0") })
        Screens.click(root, R.id.bt_productDetails_groupbuy)
        orderFromDialog("1")
        // The screen after payment offers an invitation, and tapping it starts WeChat.
        Screens.click(paid().window.decorView, R.id.bt_groupBuy_invitation)
        // Takes WeChat's start off Robolectric's list of started activities.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity // WeChat, with the invite copied
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(2))
        // As user 2, the main screen opens the join screen from the copied invite; earlier screens
        // are skipped until it appears.
        Screens.launch(MainActivity::class.java)
        var join = Screens.next()
        while (join != null && join !is AddGroupOrderActivity) join = Screens.next()
        assertTrue(Screens.until { Screens.texts(join!!.window.decorView).contains("遵化红富士苹果") })
        Screens.click(join!!.window.decorView, R.id.bt_addGroup_buy)
        // The buy button opens the order screen, which is submitted at once.
        Screens.click(Screens.next()!!.window.decorView, R.id.bt_commitOrder_commit)
        val joined = { backend.state().first("communityOrders") { it["userId"].asLong == 2L } }
        assertTrue(Screens.until { joined() != null })
        assertEquals(orders().single()["id"].asString, joined()!!["parentId"].asString)
    }

    @Test
    fun aFlashSaleFromTheListIsBoughtAtItsPrice() {
        // one session the whole day, so that the sale runs whenever the test does
        backend.state().where("seckills") { true }.forEach { it.addProperty("session", "00:00") }
        // With no stored name and phone, the order screen asks for them through the name dialog
        // filled in below.
        listOf(Constant.ORDER_NAME, Constant.ORDER_PHONE).forEach { MmkvHelper.getInstance().putObject(it, null) }
        Screens.click(mall.window.decorView, R.id.bt_communityMain_seckill)
        val list = Screens.next()!!.findViewById<RecyclerView>(R.id.rv_seckill_product)
        assertTrue(Screens.until { rows(list).contains("赣南脐橙") })
        tap(list, "赣南脐橙")
        val root = Screens.next()!!.window.decorView
        // The details show the flash-sale price of 19.9 on the button.
        assertTrue(Screens.until { Screens.texts(root).contains("参与秒杀 ￥19.9") })
        Screens.click(root, R.id.bt_productDetails_buy)
        val commit = Screens.next() as CommitGroupOrderActivity
        Screens.click(commit.window.decorView, R.id.bt_commitOrder_createName)
        val ask = Screens.dialog()!!.window!!.decorView
        ask.findViewById<EditText>(R.id.ed_commitOrder_userName).setText("王五")
        ask.findViewById<EditText>(R.id.ed_commitOrder_passWord).setText("13800000003")
        Screens.click(ask, R.id.bt_dialog_commitOrder_ok)
        Screens.click(commit.window.decorView, R.id.bt_commitOrder_commit)
        assertTrue(Screens.until { orders().isNotEmpty() })
        val o = orders().single()
        // Scene 5 marks a flash-sale order, and its line carries the sale's id 11.
        assertEquals(listOf(5L, 11L), listOf(o["orderScene"].asLong, line(o)["secKillId"].asLong))
        assertEquals("王五 13800000003", o["contactsName"].asString + " " + o["contactsPhone"].asString)
        // One item at the sale price of 19.9, compared with a tolerance of 0.001.
        assertEquals(19.9, o["payPrice"].asDouble, 0.001)
    }

    @Test
    fun aCommunityOrderPaidWithWeChatIsPaidInTheBackEnd() {
        StandInWXApi.setPayPaid(true)
        // With no flash sale, the buy button opens CommitOrderActivity, which the cast below
        // expects.
        Screens.noFlashSale()
        val root = details(212, 21201L).window.decorView
        assertTrue(Screens.until { Screens.texts(root).contains("赣南脐橙") })
        Screens.click(root, R.id.bt_productDetails_buy)
        val commit = Screens.next() as CommitOrderActivity
        Screens.click(commit.window.decorView, R.id.bt_commitOrder_commit)
        // the gateway tells the back end, and WeChat the app
        val shown = paid() as CommunityOrderDetailsActivity
        // A paid community order is at status 3, and the details screen that opens shows its
        // product.
        assertEquals(3L, orders().single()["orderStatus"].asLong)
        assertTrue(Screens.until { Screens.texts(shown.window.decorView).contains("赣南脐橙") })
        // listed under 待发货 (type 2), as the details name its status
        val i = Intent(RuntimeEnvironment.getApplication(), CommunityOrderListActivity::class.java).putExtra("type", 2)
        val list = Screens.launch(CommunityOrderListActivity::class.java, i).findViewById<RecyclerView>(R.id.rv_orderList_order)
        assertTrue(Screens.until { rows(list).containsAll(listOf("待发货", "items 1")) })
    }

    @Test
    fun theLeaderCentreShowsTheLeadersBalanceAndSales() {
        // User 2's token, so the centre shows that user's leader data.
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(2))
        val root = Screens.launch(CommunityHeadMainActivity::class.java).window.decorView
        // The monthly-orders line appears once the centre has loaded; the other texts are read
        // after it.
        assertTrue(Screens.until { Screens.texts(root).any { it.startsWith("本月订单") } })
        val texts = Screens.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("李团长 13800000002", "可提现 ￥120.5", "累计销售 ￥1805.0")))
    }
}

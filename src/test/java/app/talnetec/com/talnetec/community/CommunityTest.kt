/*
 * Runs the community group-buy flows end to end under Robolectric, signed in as user 1 through a
 * token that the backend state issues and that is stored under "x-glw-token". Tests open the mall
 * or a screen, tap views by their text or id, and check both what is on screen and what the
 * backend stored in its collections (cart lines, community orders, addresses, community heads).
 * Some tests build on others: the order list and comment tests first run the checkout test so that
 * an order exists in the backend.
 */
package app.talnetec.com.talnetec.community

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.community.address.CommunityAddressListActivity
import app.talnetec.com.talnetec.ui.community.address.CommunityAddressMangerActivity
import app.talnetec.com.talnetec.ui.community.commitOrder.CommitOrderActivity
import app.talnetec.com.talnetec.ui.community.main.CommunityMainActivity
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderDetailsActivity
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderListActivity
import app.talnetec.com.talnetec.ui.community.productDetails.ProductCommentActivity
import app.talnetec.com.talnetec.ui.community.regist.CommunityRegistActivity
import app.talnetec.com.talnetec.ui.community.select.CommunitySelectActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import backend.BackendServer
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The community group-buy mall: home products, cart to order, the order list, comments, becoming a leader. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        // Every test here runs as user 1, which is why orders() and the cart lookups filter on
        // userId 1.
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    /**
     * Launches the mall home and gives it two seconds of idle time to finish loading before any
     * check.
     */
    private fun mall() = Screens.launch(CommunityMainActivity::class.java).also { Screens.idle(2000) }

    /**
     * User 1's community orders, leaving out those with order type 30.
     */
    private fun orders() = backend.state().where("communityOrders") { it["userId"].asLong == 1L && it["orderType"].asLong != 30L }

    @Test
    fun theMallHomeShowsTheProductsOfTheNearbyCommunitysMerchant() {
        val main = mall()
        val home = main.findViewById<RecyclerView>(R.id.rv_main_product)
        // laid out in the window: the header, the flash-sale button and the product rows have a size
        val shown = listOf(main.findViewById(R.id.banner_main), main.findViewById(R.id.bt_communityMain_seckill), home.getChildAt(0))
        // A view counts as shown only when it is non-null and has a positive width and height; on
        // failure the list of views is printed.
        assertTrue(shown.toString(), shown.all { it != null && it.width > 0 && it.height > 0 })
        val texts = rows(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("有机菠菜", "items 1")))
    }

    @Test
    fun aSecondShopsSubCategoryListsItsProducts() {
        val main = mall()
        // Switches to the nearby tab, opens the second shop and picks a sub-category, each time
        // finding the view by its text.
        tap(main.findViewById(R.id.bottom_view), "附近")
        tap(main.findViewById(R.id.rv_find_community), "遵化鲜果社区店")
        tap(main.findViewById(R.id.ry_type_ProductChildrenType), "柑橘")
        val list = main.findViewById<RecyclerView>(R.id.ry_type_Product)
        // The products load asynchronously, so the check polls until the row appears.
        assertTrue(Screens.until { rows(list).contains("赣南脐橙") })
    }

    @Test
    fun aShopsProductsSayWhenTheyCannotBeLoaded() {
        val main = mall()
        tap(main.findViewById(R.id.bottom_view), "附近")
        tap(main.findViewById(R.id.rv_find_community), "遵化鲜果社区店")
        // Lets the shop page finish loading while the backend is still up.
        Screens.idle()
        // With the backend stopped here, only the sub-category request fails, and that failure
        // must surface as a network-error toast.
        backend.stop()
        tap(main.findViewById(R.id.ry_type_ProductChildrenType), "柑橘")
        assertTrue(Screens.until { Screens.texts(ShadowToast.getLatestToast()?.view).contains("网络错误") })
    }

    @Test
    fun aProductAddedToTheCartIsCheckedOutToAnOrder() {
        // The stored contact name and phone are what the commit screen shows and what the new
        // order carries.
        MmkvHelper.getInstance().putObject(Constant.ORDER_NAME, "张三")
        MmkvHelper.getInstance().putObject(Constant.ORDER_PHONE, "13800000001")
        val main = mall()
        val list = main.findViewById<RecyclerView>(R.id.rv_main_product)
        rows(list)
        val row = list.getChildAt(0)
        // Add to cart, then add one more, so the backend's cart line for user 1 holds 2.
        Screens.click(row, R.id.bt_mainProductItem_addCar)
        Screens.click(row, R.id.bt_mainProductItem_productAdd)
        val cart = backend.state().where("communityCart") { it["userId"].asLong == 1L }
        // single() also fails if user 1 has more than one cart line.
        assertEquals(2L, cart.single()["productNum"].asLong)
        // one less is sent as the line's new count
        Screens.click(row, R.id.bt_mainProductItem_productDelete)
        assertEquals(1L, backend.state().where("communityCart") { it["userId"].asLong == 1L }.single()["productNum"].asLong)

        tap(main.findViewById(R.id.bottom_view), "购物车")
        Screens.idle(800)
        // Buys from the cart page; the next started activity must be the order commit screen.
        Screens.click(main.window.decorView, R.id.bt_shopcarCommunityItem_buy)
        val commit = Screens.next() as CommitOrderActivity
        // The name and the phone are shown joined by one space.
        assertTrue(Screens.texts(commit.window.decorView).contains("张三 13800000001"))
        Screens.click(commit.window.decorView, R.id.bt_commitOrder_commit)
        Screens.idle(800)
        val order = orders().single()
        // The new order starts at status 1, which the order list opened with type 1 shows as one
        // row.
        assertEquals(1L, order["orderStatus"].asLong)
        assertEquals("张三", order["contactsName"].asString)
    }

    @Test
    fun theOrderListShowsAnOrderToPayAndCancelsIt() {
        MmkvHelper.getInstance().putObject(Constant.ORDER_NAME, "张三")
        MmkvHelper.getInstance().putObject(Constant.ORDER_PHONE, "13800000001")
        // Runs the checkout test first to get its order; the contact values set above are the same
        // ones that test sets.
        aProductAddedToTheCartIsCheckedOutToAnOrder()
        val i = Intent(RuntimeEnvironment.getApplication(), CommunityOrderListActivity::class.java).putExtra("type", 1)
        val list = Screens.launch(CommunityOrderListActivity::class.java, i)
        Screens.idle(800)
        val orderRows = list.findViewById<RecyclerView>(R.id.rv_orderList_order)
        rows(orderRows)
        assertEquals(1, orderRows.adapter!!.itemCount)
        tap(orderRows, "取消订单")
        // Confirms the cancel through the dialog's right button.
        Screens.click(Screens.dialog()!!.window!!.decorView, R.id.tv_right)
        Screens.idle(800)
        // After the cancel, the backend order has left status 1 and the list has dropped it.
        assertTrue(orders().single()["orderStatus"].asLong != 1L)
        assertEquals(0, orderRows.adapter!!.itemCount)
    }

    @Test
    fun anAddressSavedUnchangedKeepsItsTypeAndDefault() {
        val saved = backend.state().byId("addresses", 1)
        // Seeds address 1 with a community, address type 2 and its description, which saving
        // without changes must keep.
        saved.addProperty("communityId", 1); saved.addProperty("addressType", 2); saved.addProperty("addressTypeDesc", "公司")
        val list = Screens.launch(CommunityAddressListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rv_addressList_address)
        assertTrue(Screens.until { rows(rv).contains("文化路18号") })
        // Tapping the address opens a selection dialog that offers the edit option.
        rv.getChildAt(0).performClick()
        Screens.idle()
        rows(Screens.dialog()!!.findViewById(R.id.rv_dialog_select))
        tap(Screens.dialog()!!.window!!.decorView, "编辑")
        val edit = Screens.next() as CommunityAddressMangerActivity
        // Saves without changing anything; the edit screen finishes once the save is done.
        Screens.click(edit.window.decorView, R.id.bt_addressManger_add)
        assertTrue(Screens.until { edit.isFinishing })
        assertEquals(2L, saved["addressType"].asLong)
        // The save must also leave the address stored as the default.
        assertTrue(saved["isDefault"].asBoolean)
    }

    @Test
    fun theMallComesBackWhenTheSystemRecreatesItAndItsTypesStillOpenTheCategories() {
        // Built through a controller so that the same activity can be recreated.
        val controller = Robolectric.buildActivity(CommunityMainActivity::class.java).setup()
        Screens.idle(2000)
        controller.recreate()
        Screens.idle(2000)
        val main = controller.get()
        assertTrue(rows(main.findViewById(R.id.rv_main_product)).contains("有机菠菜"))
        val types = main.findViewById<View>(R.id.gridview_main_type)
        // Taps the first type in the grid by its own text, which must move the pager to item 2.
        tap(types, Screens.texts(types).first())
        Screens.idle()
        assertEquals(2, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun anOrderHandedOverIsCommentedFromToCommentAndTheCommentShowsOnTheProduct() {
        aProductAddedToTheCartIsCheckedOutToAnOrder()
        // Waits until the backend has recorded the checkout's payment request.
        assertTrue(Screens.until { backend.state().list("payments").size() > 0 })
        // Sends the paid notice for the latest payment's prepayId, then marks the order handed
        // over; both helpers return true on success.
        assertTrue(backend.paidNotice(backend.state().list("payments").last().asJsonObject["prepayId"].asString))
        val order = orders().single()
        assertTrue(backend.handedOver(order["id"].asString))
        // The list opened with type 4 must offer the comment action for the handed-over order.
        val i = Intent(RuntimeEnvironment.getApplication(), CommunityOrderListActivity::class.java).putExtra("type", 4)
        val list = Screens.launch(CommunityOrderListActivity::class.java, i).findViewById<RecyclerView>(R.id.rv_orderList_order)
        assertTrue(Screens.until { rows(list).contains("去评价") })
        tap(list, "去评价")
        // Skips any other activities started before the order details screen; if none matches,
        // details ends up null and the !! fails.
        var details = Screens.next()
        while (details != null && details !is CommunityOrderDetailsActivity) details = Screens.next()
        val products = details!!.findViewById<RecyclerView>(R.id.rv_orderDetails_product)
        assertTrue(Screens.until { rows(products).contains("评价") })
        tap(products, "评价")
        val dialog = Screens.dialog()!!.window!!.decorView
        dialog.findViewById<EditText>(R.id.ed_dialog_order_comment).setText("菠菜很新鲜")
        Screens.click(dialog, R.id.bt_dialog_order_comment)
        // The first product's id from the stored order picks the product whose comments are
        // listed.
        val productId = order["products"].asJsonArray[0].asJsonObject["productId"].asInt
        val c = Intent(RuntimeEnvironment.getApplication(), ProductCommentActivity::class.java).putExtra("productId", productId)
        val comments = Screens.launch(ProductCommentActivity::class.java, c).findViewById<RecyclerView>(R.id.rv_comment_Comment)
        assertTrue(Screens.until { rows(comments).contains("菠菜很新鲜") })
    }

    @Test
    fun aUserRegistersAsCommunityLeaderWithAnSmsCode() {
        MmkvHelper.getInstance().putObject(Constant.AD_CODE, "130281")
        val regist = Screens.launch(CommunityRegistActivity::class.java)
        fun type(id: Int, text: String) = regist.findViewById<EditText>(id).setText(text)
        type(R.id.ed_regist_phone, "13800000001")
        // Fills in the captcha the backend last issued before requesting the SMS code.
        type(R.id.ed_regist_captcha, backend.lastCaptcha())
        Screens.click(regist.window.decorView, R.id.bt_regist_smsCode)
        // Fills in the SMS code the backend issued for that phone.
        type(R.id.ed_regist_smsCode, backend.lastSmsCode("13800000001"))
        type(R.id.ed_regist_name, "王团长")
        type(R.id.ed_regist_idCard, "130281199001010022")
        type(R.id.ed_regist_address, "文化路1号")
        Screens.click(regist.window.decorView, R.id.bt_regist_community)
        // Picks the community from the dialog by its name.
        tap(Screens.dialog()!!.window!!.decorView, "文化路社区")
        Screens.click(regist.window.decorView, R.id.bt_regist_commit)
        assertTrue(regist.isFinishing)
        val head = backend.state().first("communityHeads") { it["userId"].asLong == 1L }!!
        // The backend holds user 1's leader application with the name entered and the under-review
        // status text.
        assertEquals(listOf("王团长", "审核中"), listOf(head["name"].asString, head["statusDesc"].asString))
    }

    @Test
    fun aPlacePickedInTheCityChangeSetsWhereTheCommunitiesAreSought() {
        // Seeds the position and area code in MMKV, and sets the same position as AMap's test
        // location, so both sources agree.
        listOf(Constant.LAT to 40.1890, Constant.LON to 117.9640, Constant.AD_CODE to "130281").forEach { MmkvHelper.getInstance().putObject(it.first, it.second) }
        AMapLocationClient.setTestLocation(AMapLocation("lbs").apply { latitude = 40.1890; longitude = 117.9640; adCode = "130281"; city = "唐山市" })
        val select = Screens.launch(CommunitySelectActivity::class.java)
        Screens.click(select.window.decorView, R.id.bt_comSelect_changeCity)
        val change = Screens.next()!!
        val places = change.findViewById<RecyclerView>(R.id.rv_cityChange_address)
        // With no search text, the first rows are places near the seeded position.
        assertTrue(Screens.until { rows(places).take(3) == listOf("文化路小学", "河北省唐山市遵化市文化路22号", "华明路菜市场") })
        Screens.idle(500)
        change.findViewById<EditText>(R.id.ed_changeCity_address).setText("图书馆")
        // Typing a keyword replaces the rows with the search result.
        assertTrue(Screens.until { rows(places) == listOf("遵化市图书馆", "遵化市文化路60号", "items 1") })
        tap(places, "遵化市图书馆")
        Screens.click(change.window.decorView, R.id.bt_citySelect_confirm)
        // Clears the AMap test location once the pick is made.
        AMapLocationClient.setTestLocation(null)
        // Delivers the change screen's result code and intent to the select screen as its activity
        // result.
        shadowOf(select).receiveResult(change.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        assertTrue(Screens.until { select.findViewById<TextView>(R.id.tv_selectCommunity_address).text.toString() == "遵化市文化路60号" })
        // The distance line for the picked point must read "据您约581.40米".
        assertTrue(rows(select.findViewById(R.id.layout_comSelect)).contains("据您约581.40米"))
    }
}

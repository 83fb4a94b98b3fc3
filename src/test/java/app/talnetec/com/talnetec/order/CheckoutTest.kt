/*
 * Walks purchase flows end to end against the in-process back end. The flows are a cart line sent
 * to payment, ticket and room orders built from a product page, the wallet balance and its log,
 * and a parking booking paid by Alipay. Each flow steps through activities one at a time with
 * Screens.next. It ends by reading the order the back end stored and checking which screen opened.
 * setUp turns flash sales off and signs user 1 in before any screen starts. ticketOrder holds the
 * shared path from product page to tourist list, calendar and payment.
 */
package app.talnetec.com.talnetec.order

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.order.suborder.SubOrderActivity
import app.talnetec.com.talnetec.ui.parking.ParkingPayActivity
import app.talnetec.com.talnetec.ui.parking.ParkingShowActivity
import app.talnetec.com.talnetec.ui.shopingcart.bean.RequestBodyData
import app.talnetec.com.talnetec.ui.wallet.WalletMainActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.haibin.calendarview.CalendarView
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate

/** Cart checkout, ticket and room orders for a picked tourist, the wallet screen and a parking booking paid by Alipay. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        Screens.noFlashSale()
        MmkvHelper.getInstance().putObject("first", 1)
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    @Test
    fun checkingOutACartLineSubmitsAnUnpaidOrderAndOpensItsPayment() {
        ARouter.getInstance().build("/order/OrderCartSubmitProduct")
            .withParcelableArrayList("shopCartData", arrayListOf(RequestBodyData("2", 5101, 1)))
            .withInt("orderType", 9).navigation()
        val shop = Screens.next()!!
        Screens.idle(800)
        val texts = Screens.texts(shop.window.decorView)
        assertTrue(texts.toString(), texts.contains("王明") && texts.contains("遵化板栗"))
        Screens.click(shop.window.decorView, R.id.btn_submit)
        Screens.idle(800)
        // single() fails if the submit stored no unpaid order for user 1, or more than one, so a
        // double submit would also fail the test.
        val order = backend.state().where("orders") { it["userId"].asInt == 1 && it["orderStatus"].asInt == 1 }.single()
        // 29.9 is the price of the one line submitted. The payment screen must be opened for the
        // id of the order just stored.
        assertEquals(29.9, order["payPrice"].asDouble, 0.001)
        val pay = Screens.next() as SubOrderActivity
        assertEquals(order["id"].asString, pay.orderId)
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView has no child rows until it is measured and laid out. measure(0, 0) is
        // UNSPECIFIED in both directions, and the 1080x1920 layout then binds the visible rows, so
        // childCount counts them.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Orders one [type] of product [id] from its page for the seeded tourist picked in the tourist
     * list, on today's date (a stay from today to tomorrow when [stay]); the new unpaid order.
     */
    private fun ticketOrder(id: Int, spec: Long, type: String, stay: Boolean): com.google.gson.JsonObject {
        ARouter.getInstance().build("/commodity/CommoditySpotsDetail").withInt("productId", id).withLong("psId", spec).navigation()
        val page = Screens.next()!!
        Screens.idle(800)
        Screens.click(page.window.decorView, R.id.tv_buy)
        val order = Screens.next()!!
        val list = order.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the order form's adapter has items before looking for the ticket rows.
        assertTrue(Screens.until { list.adapter!!.itemCount > 0 })
        // Picks the row whose texts contain [type] and adds one. The row after it by adapter
        // position is the slot whose click opens the tourist list.
        val group = rows(list).first { type in Screens.texts(it) }
        Screens.click(group, R.id.tv_add)
        rows(list)[list.getChildAdapterPosition(group) + 1].performClick()
        val contacts = Screens.next()!!
        val tourists = contacts.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Screens.until { tourists.adapter!!.itemCount > 0 })
        // Ticking the tourist's checkbox closes the list and puts the name into the order form;
        // both are checked next.
        Screens.click(rows(tourists).first { "王明" in Screens.texts(it) }, R.id.checkBox)
        assertTrue(contacts.isFinishing)
        assertTrue(Screens.texts(list).contains("王明"))
        Screens.click(order.window.decorView, R.id.tv_calendar)
        val calendar = Screens.next()!!
        Screens.idle()
        if (stay) {
            // tomorrow's cell on its month's grid: the next month's on a month's last day
            val day = LocalDate.now().plusDays(1)
            val view = calendar.findViewById<CalendarView>(R.id.calendarView)
            if (day.dayOfMonth == 1) view.scrollToNext(false)
            val month = view.getChildAt(0)
            // The month is measured exactly 700 px wide with free height, so each of the seven
            // columns is 100 px wide. The touch x below depends on that width.
            month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            month.layout(0, 0, 700, month.measuredHeight)
            month.draw(Canvas(Bitmap.createBitmap(700, month.measuredHeight, Bitmap.Config.ARGB_8888)))
            // Gives the cell index on a Sunday-first grid. dayOfWeek runs from 1 (Monday) to 7
            // (Sunday), so value % 7 puts Sunday at 0. For example, a month starting on Wednesday
            // (3), with tomorrow on the 10th, gives 3 + 9 = 12, which is row 1, column 5.
            val cell = day.withDayOfMonth(1).dayOfWeek.value % 7 + day.dayOfMonth - 1
            // Each grid row is taken as 56 dp tall, converted to pixels.
            val h = 56 * calendar.resources.displayMetrics.density
            val t = SystemClock.uptimeMillis()
            // Touches the middle of the cell at x = column * 100 + 50 and y = row * h + h / 2. For
            // cell 12 at density 1 that is (550, 84).
            month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cell % 7 * 100 + 50f, cell / 7 * h + h / 2, 0))
        }
        Screens.click(calendar.window.decorView, R.id.btn_ok)
        Screens.click(order.window.decorView, R.id.btn_go_to_pay)
        Screens.idle(800)
        assertTrue(Screens.next() is SubOrderActivity)
        // Reads the one unpaid order user 1 has, which the pay button just created.
        return backend.state().where("orders") { it["userId"].asInt == 1 && it["orderStatus"].asInt == 1 }.single()
    }

    @Test
    fun aTouristPickedFromTheListFillsTheTicketOrderWhichIsSubmitted() {
        val o = ticketOrder(11, 1101, "成人票", false)
        // The order must hold exactly one ticket, carrying the picked tourist's name and card
        // number.
        val ticket = o["tickets"].asJsonArray.single().asJsonObject
        assertEquals(listOf("王明", "130281199001011234"), listOf(ticket["userName"].asString, ticket["userCardNo"].asString))
        assertEquals(128.0, o["payPrice"].asDouble, 0.001)
    }

    @Test
    fun aRoomTypeIsChosenAndBookedForAStay() {
        val o = ticketOrder(31, 3101, "豪华间", true)
        val line = o["products"].asJsonArray.single().asJsonObject
        // Choosing the row for [type] makes the stored line carry spec 3102, not the page's 3101,
        // with quantity 1.
        assertEquals(listOf(3102L, 1L), listOf(line["specId"].asLong, line["productNum"].asLong))
        // Only the end date's presence is checked, since its value depends on today's date.
        assertTrue(line["bookingEndDate"].asString, line["bookingEndDate"].asString.isNotEmpty())
        assertEquals(458.0, o["payPrice"].asDouble, 0.001)
    }

    @Test
    fun theWalletShowsTheBalanceAndItsLog() {
        val wallet = Screens.launch(WalletMainActivity::class.java)
        Screens.idle()
        // Any text that contains 500 passes, so the balance may carry a currency sign or decimals.
        assertTrue(Screens.texts(wallet.window.decorView).toString(), Screens.texts(wallet.window.decorView).any { it.contains("500") })
        Screens.click(wallet.window.decorView, R.id.tv_right)
        val details = Screens.next()!!
        Screens.idle()
        val texts = Screens.texts(details.window.decorView)
        // Both 559.8 and -59.8 must each be the whole text of some view in the log.
        assertTrue(texts.toString(), texts.contains("559.8") && texts.contains("-59.8"))
    }

    @Test
    fun aParkingBookingIsSubmittedAndPaidByAlipay() {
        ARouter.getInstance().build("/parking/main").withInt("merchantId", 1).navigation()
        val parks = Screens.next()!!
        Screens.idle()
        val list = parks.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_park)
        // Lays the list out so that position 0 has a view holder to click.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val show = Screens.next() as ParkingShowActivity
        Screens.idle()
        show.findViewById<EditText>(R.id.et_stay_hours).setText("2")
        Screens.click(show.window.decorView, R.id.bt_park_query)
        // the map shows the stalls once the back end has answered
        val dots = show.findViewById<ViewGroup>(R.id.park_dot)
        // Waits for a second child, because the touch goes to the child at index 1.
        assertTrue(Screens.until { dots.childCount > 1 })
        val now = SystemClock.uptimeMillis()
        // Sends a single down event at (1, 1) inside that child, with no up event after it.
        dots.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        Screens.idle()
        Screens.click(show.window.decorView, R.id.bt_park_submit)
        val pay = Screens.next() as ParkingPayActivity
        Screens.idle()
        // Queues 9000 as the result status the next Alipay pay call returns.
        PayTask.setNextResultStatus("9000")
        Screens.click(pay.window.decorView, R.id.ll_ali_pay)
        Screens.click(pay.window.decorView, R.id.btn_pay)
        Screens.idle(800)
        // Picks the newest order that has a parking block.
        val order = backend.state().where("orders") { it.has("parking") }.last()
        assertEquals(1, order["orderStatus"].asInt)
        // The client's result alone leaves the order at 1. Only the back end's paid notice for the
        // last payment's prepayId moves it to 2. The same order object is read again after the
        // notice, so the check relies on the stored order being changed in place.
        assertTrue(backend.paidNotice(backend.state().list("payments").last().asJsonObject["prepayId"].asString))
        assertEquals(2, order["orderStatus"].asInt)
    }
}

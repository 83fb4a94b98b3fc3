package app.talnetec.com.talnetec.order

import android.os.SystemClock
import android.view.MotionEvent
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
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cart checkout, the wallet screen and a parking booking paid by Alipay. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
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
        val order = backend.state().where("orders") { it["userId"].asInt == 1 && it["orderStatus"].asInt == 1 }.single()
        assertEquals(29.9, order["payPrice"].asDouble, 0.001)
        val pay = Screens.next() as SubOrderActivity
        assertEquals(order["id"].asString, pay.orderId)
    }

    @Test
    fun theWalletShowsTheBalanceAndItsLog() {
        val wallet = Screens.launch(WalletMainActivity::class.java)
        Screens.idle()
        assertTrue(Screens.texts(wallet.window.decorView).toString(), Screens.texts(wallet.window.decorView).any { it.contains("500") })
        Screens.click(wallet.window.decorView, R.id.tv_right)
        val details = Screens.next()!!
        Screens.idle()
        val texts = Screens.texts(details.window.decorView)
        assertTrue(texts.toString(), texts.contains("559.8") && texts.contains("-59.8"))
    }

    @Test
    fun aParkingBookingIsSubmittedAndPaidByAlipay() {
        ARouter.getInstance().build("/parking/main").withInt("merchantId", 1).navigation()
        val parks = Screens.next()!!
        Screens.idle()
        val list = parks.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_park)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val show = Screens.next() as ParkingShowActivity
        Screens.idle()
        show.findViewById<EditText>(R.id.et_stay_hours).setText("2")
        Screens.click(show.window.decorView, R.id.bt_park_query)
        Screens.idle()
        val dots = show.findViewById<ViewGroup>(R.id.park_dot)
        val now = SystemClock.uptimeMillis()
        dots.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        Screens.idle()
        Screens.click(show.window.decorView, R.id.bt_park_submit)
        val pay = Screens.next() as ParkingPayActivity
        Screens.idle()
        PayTask.setNextResultStatus("9000")
        Screens.click(pay.window.decorView, R.id.ll_ali_pay)
        Screens.click(pay.window.decorView, R.id.btn_pay)
        Screens.idle(800)
        val order = backend.state().where("orders") { it.has("parking") }.last()
        assertEquals(1, order["orderStatus"].asInt)
        assertTrue(backend.paidNotice(backend.state().list("payments").last().asJsonObject["prepayId"].asString))
        assertEquals(2, order["orderStatus"].asInt)
    }
}

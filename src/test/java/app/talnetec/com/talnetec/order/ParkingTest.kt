/*
 * Covers the parking screens against the in-process back end. One test adds and deletes cars on
 * user 1's car list. The other finds a paid parking order in the parking order list and asks its
 * refund from the detail. The car test drives PrakUserCarActivity through a lifecycle round trip
 * after a car is saved on another screen. The order test inserts order 4001 as raw JSON before
 * opening the list. Both read plate texts from a RecyclerView and check the rows stored in the
 * back end.
 */
package app.talnetec.com.talnetec.order

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.parking.ParkingOrderDetailsActivity
import app.talnetec.com.talnetec.ui.parking.PrakUserCarActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My cars (add, delete) and a paid parking order's detail with its refund. */
@RunWith(RobolectricTestRunner::class)
class ParkingTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    private fun plates(list: RecyclerView): List<String> {
        // Lays the list out so its rows exist as children. Only texts starting with the plate
        // prefix are kept, so other labels in a row drop out.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return Screens.texts(list).filter { it.startsWith("冀") }
    }

    @Test
    fun aCarIsAddedToMyCarsAndAnotherDeleted() {
        // Built through an ActivityController rather than Screens.launch, so the test can later
        // replay pause through resume.
        val screen = Robolectric.buildActivity(PrakUserCarActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PrakUserCarActivity::class.java)).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.rv_user_car)
        // User 1 starts with exactly one car.
        assertTrue(Screens.until { plates(list) == listOf("冀B12345") })
        Screens.click(screen.get().window.decorView, R.id.bt_add_car)
        val add = Screens.next()!!
        add.findViewById<EditText>(R.id.et_car_plate).setText("冀B54321")
        add.findViewById<EditText>(R.id.et_car_color).setText("黑色")
        Screens.click(add.window.decorView, R.id.rb_car_big)
        Screens.click(add.window.decorView, R.id.bt_car_save)
        assertTrue(Screens.until { add.isFinishing })
        val car = backend.state().first("userCars") { it["carPlate"].asString == "冀B54321" }!!
        // Choosing rb_car_big is stored as carModel 2.
        assertEquals(2, car["carModel"].asInt)

        // The list is expected to show the new car only after this stop and restart.
        screen.pause().stop().restart().start().resume()
        assertTrue(Screens.until { plates(list) == listOf("冀B12345", "冀B54321") })
        // Position 0 holds the first car, and its own delete button removes that car.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.bt_car_delete).performClick()
        assertTrue(Screens.until { plates(list) == listOf("冀B54321") })
        // The deleted car must be gone from user 1's stored cars, not just from the screen.
        assertTrue(backend.state().where("userCars") { it["carPlate"].asString == "冀B12345" && it["userId"].asInt == 1 }.isEmpty())
    }

    @Test
    fun aPaidParkingOrderIsListedAndRefundedFromItsDetail() {
        // Status 2 matches a paid order in OrderPayTest. The parking block's park, layer and area
        // descriptions feed the detail text checked below.
        backend.state().add("orders", """{"id": "4001", "userId": 1, "merchantId": 1, "companyId": 1,
            "orderType": 30, "orderStatus": 2, "orderTime": "2026-12-10 08:00:00", "totalPrice": 10.0, "discountPrice": 0.0,
            "payPrice": 10.0, "payType": "ali_pay", "products": [], "tickets": [], "couponUserIds": [],
            "parking": {"id": 4001, "orderId": "4001", "type": 2, "carPlate": "冀B12345", "userCarId": 1, "parkId": 1,
            "parkInfoDesc": "清东陵东停车场", "parkLayerId": 1, "parkLayerDesc": "地面", "parkAreaId": 1, "parkAreaDesc": "A区",
            "parkStallId": 1, "startTime": "2026-12-10 09:00:00", "endTime": "2026-12-10 11:00:00", "hours": 2,
            "parkPrice": 10.0, "outTimeCount": 0, "outTimePrice": 0.0}}""")
        ARouter.getInstance().build("/parking/orderlist").withInt("merchantId", 1).navigation()
        val orders = Screens.next()!!
        val list = orders.findViewById<RecyclerView>(R.id.rv_park_order)
        assertTrue(Screens.until { plates(list) == listOf("冀B12345") })
        // Clicking the only row opens that order's detail.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Screens.next() as ParkingOrderDetailsActivity
        // The detail joins park, layer and area descriptions with single spaces.
        assertTrue(Screens.until { Screens.texts(detail.window.decorView).contains("清东陵东停车场 地面 A区") })
        detail.findViewById<EditText>(R.id.et_park_refund).setText("行程有变")
        Screens.click(detail.window.decorView, R.id.bt_park_refund)
        assertTrue(Screens.until { Screens.texts(detail.window.decorView).contains("退款申请中") })
        // The refund leaves the stored order at 7, the same status a goods refund reaches in
        // AfterSaleTest.
        assertEquals(7, backend.state().first("orders") { it["id"].asString == "4001" }!!["orderStatus"].asInt)
    }
}

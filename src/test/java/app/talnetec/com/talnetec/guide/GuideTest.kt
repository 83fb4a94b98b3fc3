/*
 * Exercises the guide features under Robolectric: the guide tab's map with merchant markers, a
 * merchant's tour map and spot search, the museum's beacon-driven indoor guide, tour guide booking
 * and refund, a guide application and a guide's settlement. Setup signs in as user 1, marks
 * consent as given, selects company 1, and makes ShadowMediaPlayer report a 60-second duration
 * with no preparation delay for any source. Taps that plain clicks cannot give are built by hand:
 * map markers by projecting their positions to screen points, and calendar days by laying out the
 * month view and computing the cell's coordinates. Results are checked both on screen and in the
 * backend's collections.
 */
package app.talnetec.com.talnetec.guide

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.commodity.CommodityDetailsActivity
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.map.GuideActivity
import app.talnetec.com.talnetec.ui.newhome.fragment.HomeFeedsListFragment
import app.talnetec.com.talnetec.ui.newhome.GuideFragment
import app.talnetec.com.talnetec.ui.userGuide.GuideBuyActivity
import app.talnetec.com.talnetec.ui.userGuide.GuideProductDetailsActivity
import app.talnetec.com.talnetec.ui.userGuide.UserGuideOrderDetailsActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.TextureMapView
import com.haibin.calendarview.CalendarView
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.LocalDate

/**
 * The guide tab's map, a merchant's self-guided tour, the museum's indoor guide, a guide's application, a tour guide
 * booked and paid from the wallet, a booked day's refund and a guide's settlement.
 */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
        MmkvHelper.getInstance().putObject("glw-company", 1)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    /**
     * Depth-first search for a shown TextView whose trimmed text equals [text], returning the
     * first match in child order, or null if there is none.
     */
    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString().trim() == text && v.isShown) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the map on its [index]-th marker. */
    private fun tapMarker(map: TextureMapView, index: Int) {
        // Projects the marker's map position to screen pixels so the touch lands on it.
        val p = map.map.projection.toScreenLocation(map.map.mapScreenMarkers[index].position)
        val t = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same point, 50 ms apart, make a tap on the marker.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x.toFloat(), p.y.toFloat(), 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0))
        Screens.idle()
    }

    /** The guide tab, its panels as tabs and the first panel's merchants on the map; taps merchant [index] ([name]). */
    private fun openMerchantCard(index: Int, name: String): View {
        val main = Screens.launch(MainActivity::class.java)
        var tab = find(main.findViewById(R.id.bottom_view), "景区")!!
        // The label itself may have no click listener, so this climbs to the nearest ancestor that
        // has one; the cast fails if no ancestor has a listener.
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        Screens.idle()
        val guide = Screens.shownFragments(main).filterIsInstance<GuideFragment>().single().requireView()
        val map = guide.findViewById<TextureMapView>(R.id.map_view)
        // The first panel must put exactly two merchants on the map.
        assertTrue(Screens.until { map.map.mapScreenMarkers.size == 2 })
        assertEquals(listOf("景点", "美食"), Screens.texts(guide.findViewById(R.id.tab_layout)))
        tapMarker(map, index)
        // The marker's card dialog must name the merchant.
        assertTrue(Screens.texts(Screens.dialog()!!.window!!.decorView).contains(name))
        return guide
    }

    @Test
    fun theGuideTabShowsThePanelsMerchantsAndOpensTheTappedMerchant() {
        val guide = openMerchantCard(1, "汤泉温泉度假村")
        Screens.dialog()!!.findViewById<View>(R.id.btnDetails).performClick()
        Screens.idle()
        assertEquals("app.talnetec.com.talnetec.ui.business.BusinessActivity", Screens.next()!!.javaClass.name)
        // Selecting the second tab switches the panel, which leaves one marker.
        guide.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val map = guide.findViewById<TextureMapView>(R.id.map_view)
        assertTrue(Screens.until { map.map.mapScreenMarkers.size == 1 })
        tapMarker(map, 0)
        assertTrue(Screens.texts(Screens.dialog()!!.window!!.decorView).contains("鹫峰山农家院"))
    }

    @Test
    fun aMerchantsTourShowsItsPointsAndATappedPointsCard() {
        openMerchantCard(0, "清东陵景区")
        Screens.dialog()!!.findViewById<View>(R.id.btnGuide).performClick()
        Screens.idle()
        val tour = Screens.next() as GuideActivity
        val map = tour.findViewById<TextureMapView>(R.id.map_view)
        // The tour must show three points on the map.
        assertTrue(Screens.until { map.map.mapScreenMarkers.size == 3 })
        tapMarker(map, 0)
        val card = Screens.texts(tour.findViewById(R.id.layout_point))
        assertTrue(card.toString(), card.contains("石牌坊") && card.contains("石牌坊讲解。"))

        Screens.click(tour.window.decorView, R.id.tv_search)
        val search = Screens.next()!!
        val spots = search.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is laid out by hand at 1080x1920 so that its view holders exist for the texts
        // and the click below.
        spots.measure(0, 0); spots.layout(0, 0, 1080, 1920)
        assertEquals(listOf("石牌坊", "孝陵", "裕陵"), Screens.texts(spots))
        // Picking the third spot must finish the search screen and switch the tour card to that
        // spot's text.
        spots.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        Screens.idle()
        assertTrue(search.isFinishing)
        assertTrue(Screens.texts(tour.findViewById(R.id.layout_point)).contains("裕陵讲解。"))
    }

    /** Taps today on the booking calendar's month. */
    private fun pickToday(buy: Activity) {
        // The month view is measured at 700 px wide, laid out and drawn into a bitmap before the
        // touch is dispatched.
        val month = buy.findViewById<CalendarView>(R.id.mCalendarView).getChildAt(0)
        month.measure(MeasureSpec.makeMeasureSpec(700, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        month.layout(0, 0, 700, month.measuredHeight)
        month.draw(Canvas(Bitmap.createBitmap(700, month.measuredHeight, Bitmap.Config.ARGB_8888)))
        val today = LocalDate.now()
        // The cell index counts from the month's first row. dayOfWeek.value % 7 turns
        // Monday..Sunday (1..7) into 1..6 and 0, so a month starting on Sunday begins at column 0.
        // For example, if the 1st is a Wednesday (3) and today is the 10th, the cell is 3 + 9 =
        // 12: row 1, column 5.
        val cell = today.withDayOfMonth(1).dayOfWeek.value % 7 + today.dayOfMonth - 1
        // Each row is taken as 56 dp high, converted to pixels with the display density.
        val h = (56 * buy.resources.displayMetrics.density)
        val t = SystemClock.uptimeMillis()
        // Columns are 100 px wide (700 / 7), so the point is the cell's centre: for cell 12 that
        // is x = 550 and y = 1.5 rows. Only an UP event is sent.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cell % 7 * 100 + 50f, cell / 7 * h + h / 2, 0))
        Screens.idle()
    }

    @Test
    fun aTourGuideIsBookedForAPickedDayAndPaidFromTheWalletButNotWithoutADay() {
        ARouter.getInstance().build("/userguid/Merchant").navigation()
        val guides = Screens.next()!!
        val list = guides.findViewById<RecyclerView>(R.id.rv_guide_product)
        // Company 1 must list exactly one guide product.
        assertTrue(Screens.until { list.adapter?.itemCount == 1 })
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Screens.next() as GuideProductDetailsActivity
        assertTrue(Screens.until { Screens.texts(details.window.decorView).contains("李强") })
        assertTrue(Screens.texts(details.window.decorView).containsAll(listOf("游玩类型：历史人文", "带团语种：中文 英语")))
        Screens.click(details.window.decorView, R.id.bt_guide_buy)
        val buy = Screens.next() as GuideBuyActivity

        Screens.click(buy.window.decorView, R.id.ll_wallet_pay)
        Screens.click(buy.window.decorView, R.id.btn_pay)
        Screens.idle(600)
        // Paying before any day is picked must leave user 1 with no order in status 1.
        assertTrue(backend.state().where("orders") { it["userId"].asInt == 1 && it["orderStatus"].asInt == 1 }.isEmpty())

        pickToday(buy)
        // The screen must confirm that one day is picked.
        assertTrue(Screens.texts(buy.window.decorView).toString(), Screens.texts(buy.window.decorView).any { it.startsWith("已选 1 天") })
        Screens.click(buy.window.decorView, R.id.btn_pay)
        assertTrue(Screens.until { Screens.dialog() != null })
        val dialog = Screens.dialog()!!
        dialog.findViewById<android.widget.EditText>(R.id.tv_msg).setText("123456")
        dialog.findViewById<View>(R.id.tv_right).performClick()
        // Today's booking row links to its order through orderId.
        val row = backend.state().where("guideOrders") { it["bookingDate"].asString == LocalDate.now().toString() }.single()
        val order = backend.state().first("orders") { it["id"].asString == row["orderId"].asString }!!
        // The order reaches status 2 once the wallet payment goes through, and the wallet then
        // reads 200.
        assertTrue(Screens.until { order["orderStatus"].asInt == 2 })
        assertEquals(200.0, backend.state().byId("users", 1)["wallet"].asDouble, 0.001)
        val paid = Screens.next() as UserGuideOrderDetailsActivity
        // After payment the app opens the details of that same order.
        assertEquals(order["id"].asString, paid.orderId)
    }

    @Test
    fun theGuideListWithNoCompanyChosenIsTheDefaultCompanys() {
        // Writes the company value straight through the MMKV instance rather than putObject; the
        // list must still show one guide.
        MmkvHelper.getInstance().mmkv.encode("glw-company", "")
        ARouter.getInstance().build("/userguid/Merchant").navigation()
        val list = Screens.next()!!.findViewById<RecyclerView>(R.id.rv_guide_product)
        assertTrue(Screens.until { list.adapter?.itemCount == 1 })
    }

    @Test
    fun aRefundIsAskedForABookedDayFromTheBookingsDetail() {
        // Seeds a type 9 order in status 2, with one guide day three days ahead that is booked
        // with status 1.
        backend.state().add("orders", """{"id": "5001", "userId": 1, "merchantId": 0, "orderType": 9, "orderStatus": 2,
            "orderTime": "2026-12-10 08:00:00", "totalPrice": 300.0, "payPrice": 300.0, "products": [], "tickets": []}""")
        val day = LocalDate.now().plusDays(3).toString()
        backend.state().add("guideOrders", """{"orderId": "5001", "guideUserId": 1, "bookingDate": "$day", "price": 300.0,
            "qrCode": "G5001000001", "qrCodeStatus": 1, "status": 1, "statusDesc": "已预约"}""")
        // Opens the booking's details through ARouter, with the order id and type as extras.
        ARouter.getInstance().build("/userguid/Details").withString("orderId", "5001").withInt("orderType", 9).navigation()
        val detail = Screens.next()!!
        val days = detail.findViewById<RecyclerView>(R.id.ry_guideDetails_order)
        assertTrue(Screens.until { days.adapter?.itemCount == 1 })
        days.measure(0, 0); days.layout(0, 0, 1080, 1920)
        days.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bt_userguide_refund).performClick()
        val refund = Screens.next()!!
        refund.findViewById<android.widget.EditText>(R.id.et_refund).setText("临时有事")
        Screens.click(refund.window.decorView, R.id.btn_ok)
        assertTrue(Screens.until { refund.isFinishing })
        // The refund request moves the guide day to status 3.
        assertEquals(3, backend.state().first("guideOrders") { it["orderId"].asString == "5001" }!!["status"].asInt)
        // The list is laid out again inside the poll because its rows change once the data is
        // refreshed.
        assertTrue(Screens.until {
            days.measure(0, 0); days.layout(0, 0, 1080, 1920)
            Screens.texts(days).contains("退款审核中")
        })
    }

    @Test
    fun theMuseumsIndoorGuideOpensFromItsFeedCardsPageAndABeaconShowsItsExhibit() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest must request both the Bluetooth scan and the Bluetooth connect permissions.
        assertTrue(app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
            .toList().containsAll(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)))
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        // Bluetooth is switched on so that the hall screen can start an LE scan.
        shadowOf(adapter).setEnabled(true)
        // a user at the museum: the home is company 2's, whose first feed tab (景区) shows the museum's card
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AMapLocationClient.setTestLocation(AMapLocation("lbs").apply { latitude = 40.0117; longitude = 118.7012 })
        // The test location is cleared in finally, so it does not stay set if the wait fails.
        val feed = try {
            val main = Screens.launch(MainActivity::class.java)
            var list: RecyclerView? = null
            assertTrue(Screens.until {
                list = Screens.shownFragments(main).filterIsInstance<HomeFeedsListFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.child_recycler_view)
                // Polls until the feed fragment's list holds two cards.
                list?.adapter?.itemCount == 2
            })
            list!!
        } finally {
            AMapLocationClient.setTestLocation(null)
        }
        // Measured at exactly 1080x1920 so both cards are laid out; the card carrying the museum's
        // name must be the only one that matches.
        feed.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        feed.layout(0, 0, 1080, 1920)
        (0 until feed.childCount).map { feed.getChildAt(it) }.single { Screens.texts(it).contains("迁安博物馆") }
            .findViewById<View>(R.id.iv_head).performClick()
        Screens.idle()
        val page = Screens.next() as CommodityDetailsActivity
        assertTrue(Screens.until { Screens.texts(page.window.decorView).containsAll(listOf("迁安博物馆", "迁安市文化大街")) })
        // The panel view on the page opens the indoor guide's hall list.
        Screens.click(page.window.decorView, R.id.rv_panel_page_view)
        val halls = Screens.next()!!.findViewById<RecyclerView>(R.id.rv_guide_main_home)
        halls.measure(0, 0); halls.layout(0, 0, 1080, 1920)
        halls.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val hall = Screens.next()!!
        // Before any beacon is seen, no exhibit card with its close button is shown.
        assertTrue(Screens.texts(hall.window.decorView).toString(), !Screens.texts(hall.window.decorView).contains("关闭"))
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // Waits for the hall screen to register an LE scan callback.
        assertTrue(Screens.until { scanner.scanCallbacks.isNotEmpty() })
        // A device with the beacon name is delivered at -60 dBm to every registered callback.
        val beacon = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also { shadowOf(it).setName("QABWG-104") }
        scanner.scanCallbacks.toList().forEach { it.onScanResult(1, ScanResult(beacon, null, -60, 0)) }
        Screens.idle()
        // The exhibit card must then list its title, its text and the close button, in that order.
        assertEquals(listOf("标志文物", "迁安出土的标志文物，博物馆之始。", "关闭"), Screens.texts(hall.findViewById(R.id.layout_ItemDetails)))
    }

    @Test
    fun aGuideApplicationWithItsCertificatePhotoIsStoredForReview() {
        ARouter.getInstance().build("/userguid/Add").navigation()
        val add = Screens.next()!!
        // Fills in the form's text fields by id.
        mapOf(R.id.ed_addguide_name to "王导", R.id.ed_addguide_phone to "13800000001", R.id.ed_addguide_sign to "熟悉汤泉",
            R.id.ed_addguide_price to "200", R.id.ed_addguide_age to "3", R.id.ed_addguide_card to "D-1301-0002")
            .forEach { (id, text) -> add.findViewById<EditText>(id).setText(text) }
        Screens.click(add.window.decorView, R.id.bt_addguide_company)
        assertTrue(Screens.until { Screens.dialog() != null })
        var option = find(Screens.dialog()!!.window!!.decorView, "山水遵化文化旅游有限公司")!!
        // The option's text may have no click listener, so this climbs to the nearest ancestor
        // that has one.
        while (!option.hasOnClickListeners()) option = option.parent as View
        option.performClick()
        // Checks the first box in each of the three grids, laying each grid out first so that it
        // has a child to click.
        for (id in listOf(R.id.ry_userguide_type, R.id.ry_userguide_play, R.id.ry_userguide_language)) {
            val grid = add.findViewById<RecyclerView>(id)
            grid.measure(0, 0); grid.layout(0, 0, 1080, 400)
            grid.getChildAt(0).findViewById<CheckBox>(R.id.item_checkBox).performClick()
        }
        (add.findViewById<RadioGroup>(R.id.rg_addguide_level).getChildAt(0) as RadioButton).performClick()
        // The certificate photo button uploads an image, and the backend records the upload for
        // user 1.
        Screens.click(add.window.decorView, R.id.bt_addguide_img)
        assertTrue(Screens.until { backend.state().first("uploads") { it["userId"].asInt == 1 } != null })
        Screens.idle()
        // tv_right submits the application.
        Screens.click(add.window.decorView, R.id.tv_right)
        assertTrue(Screens.until { backend.state().first("guideUsers") { it["userId"].asInt == 1 } != null })
        val g = backend.state().first("guideUsers") { it["userId"].asInt == 1 }!!
        // A new application is stored with status 0.
        assertEquals(0, g["status"].asInt)
        assertEquals("D-1301-0002", g["certificateNo"].asString)
        // The stored certificate image is the key of the uploaded file.
        assertEquals(backend.state().first("uploads") { it["userId"].asInt == 1 }!!["key"].asString, g["certificateImgUrl"].asString)
    }

    @Test
    fun aSettlementWaitingForPaymentOffersOnlyTheReceipt() {
        // Signs in as user 2 and sets settlement 1 to status 6, the same status the details screen
        // is opened with.
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(2))
        backend.state().byId("guideSettlements", 1).addProperty("status", 6)
        ARouter.getInstance().build("/userguid/WalletDetails").withInt("id", 1).withInt("status", 6).navigation()
        val details = Screens.next()!!
        val texts = Screens.texts(details.window.decorView)
        // Only the receipt confirmation is offered; the other two actions must be absent.
        assertTrue(texts.toString(), texts.contains("确认收款") && !texts.contains("确认无误") && !texts.contains("有异议"))
        Screens.click(details.window.decorView, R.id.bt_qrsk)
        // Confirming receipt moves settlement 1 to status 7.
        assertTrue(Screens.until { backend.state().byId("guideSettlements", 1)["status"].asInt == 7 })
    }
}

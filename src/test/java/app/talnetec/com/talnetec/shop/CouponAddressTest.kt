/*
 * Exercises the coupon square and the address book against the back-end state. setUp signs in user
 * 1 by storing an issued token, together with the first flag, in MMKV. Each test reaches a screen
 * through ARouter or a launched activity, acts on its views, and then checks both the back-end
 * records (userCoupons, addresses) and the texts on screen. shows checks that every given text
 * appears on an activity and prints its view tree. row forces a layout and returns the
 * RecyclerView child that shows a text.
 */
package app.talnetec.com.talnetec.shop

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.address.AddressActivity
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

/** The account's coupons and addresses: claiming a coupon in the coupon square, adding and deleting an address. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CouponAddressTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    /**
     * The print runs whatever until returns, so a failed check leaves a dump of the screen in the
     * output.
     */
    private fun shows(a: Activity, vararg t: String) = Screens.until { Screens.texts(a.window.decorView).containsAll(t.toList()) }
        .also { println(Screens.describe(a)) }

    /** The row of [list] that shows [text], after a layout pass. */
    private fun row(list: RecyclerView, text: String): View {
        // RecyclerView creates its row views only during layout, so it is measured and laid out at
        // its current bounds before its children are read. first throws when no row shows the
        // text.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains(text) }
    }

    @Test
    fun couponSquareListsCouponsAndClaimingOneStoresItForTheUser() {
        val main = Screens.launch(MainActivity::class.java)
        ARouter.getInstance().build("/community/Coupon").withString("type", "main").navigation(main)
        val square = Screens.next()!!
        assertTrue(shows(square, "全场通用券", "特产商城券", "领取后30日内有效"))
        // The 特产商城券 row is expected to be coupon 2, so the claim is looked up by couponId 2 and
        // must belong to user 1.
        row(square.findViewById(R.id.rv_mineCoupon), "特产商城券").performClick()
        // The result is not asserted; if the claim never arrives, the !! on the next line fails
        // instead.
        Screens.until { backend.state().first("userCoupons") { it.get("couponId").asLong == 2L } != null }
        assertEquals(1L, backend.state().first("userCoupons") { it.get("couponId").asLong == 2L }!!.get("userId").asLong)
    }

    @Test
    fun newAddressIsStoredListedAndCanBeDeleted() {
        val list = Screens.launch(AddressActivity::class.java)
        assertTrue(shows(list, "王明"))
        Screens.click(list.window.decorView, R.id.btn_add_address)
        val add = Screens.next()!!
        add.findViewById<EditText>(R.id.et_name).setText("李华")
        add.findViewById<EditText>(R.id.et_phone_num).setText("13900000003")
        add.findViewById<EditText>(R.id.et_address).setText("建国路1号")
        Screens.click(add.window.decorView, R.id.tv_address)
        val picker = Screens.dialog()!!.findViewById<ListView>(R.id.city_picker_list)
        // Three picks, each followed by a pause. After saving, they must end at district 330106,
        // which the list below shows as 浙江省杭州市西湖区.
        for (i in listOf(4, 0, 1)) picker.performItemClick(null, i, i.toLong()).also { Screens.idle(100) }
        Screens.click(add.window.decorView, R.id.btn_save_address)
        Screens.until { add.isFinishing }
        assertEquals(330106L, backend.state().first("addresses") { it.get("receiverName").asString == "李华" }!!.get("receiverDistrict").asLong)
        // The list must show the seeded address of 王明 and the new one, each as region followed by
        // street.
        assertTrue(shows(list, "河北省唐山市遵化市 文化路18号", "李华", "浙江省杭州市西湖区 建国路1号"))

        // iv_edit is searched only inside the 李华 row, so the edit screen opens for the new address
        // and not for 王明's.
        Screens.click(row(list.findViewById(R.id.recyclerView), "李华"), R.id.iv_edit)
        val edit = Screens.next()!!
        assertEquals("浙江省杭州市西湖区", edit.findViewById<android.widget.TextView>(R.id.tv_address).text.toString())
        Screens.click(edit.window.decorView, R.id.tv_delete_address)
        Screens.until { edit.isFinishing }
        // Deleting must leave only the seeded address in the back end, and then the list must drop
        // 李华.
        assertEquals(listOf("王明"), backend.state().list("addresses").map { it.asJsonObject.get("receiverName").asString })
        assertTrue(Screens.until { !Screens.texts(list.window.decorView).contains("李华") })
    }
}

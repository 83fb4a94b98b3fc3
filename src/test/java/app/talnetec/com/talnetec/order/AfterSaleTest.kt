/*
 * Drives the order list under Robolectric against the in-process back end. One test asks a refund
 * for a paid order; the other opens an order's detail and confirms its receipt. Each test clones
 * seeded order 1001 under a new id and status, opens the list on a tab, and waits for a button
 * with a given label to show. It then acts through the screens and checks the order's status in
 * the back end state. setUp must run first, because it signs user 1 in with a token the back end
 * issued.
 */
package app.talnetec.com.talnetec.order

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.order.RefundOrderActivity
import app.talnetec.com.talnetec.ui.order.detail.OrderDetailActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the order list: a refund asked for a paid order, and an order's detail with its receipt confirmed. */
@RunWith(RobolectricTestRunner::class)
class AfterSaleTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    /** A copy of the seeded order 1001 as order [id] in [status]. */
    private fun order(id: String, status: Int) {
        // deepCopy keeps the clone's edits off the seeded order. The !! fails the test at once if
        // 1001 is missing.
        val o = backend.state().first("orders") { it["id"].asString == "1001" }!!.deepCopy()
        o.addProperty("id", id)
        o.addProperty("orderStatus", status)
        backend.state().add("orders", o)
    }

    /**
     * Reads the status from the back end state, so the assertions see what the app sent rather
     * than what the screen shows.
     */
    private fun status(id: String) = backend.state().first("orders") { it["id"].asString == id }!!["orderStatus"].asInt

    /**
     * Searches depth-first for the first TextView whose whole text equals [text]. isShown skips
     * hidden views, so a label on a row that is no longer displayed does not count.
     */
    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun openList(index: Int): View {
        // Each test passes as index the same number as the status it gave its order: 2 for the
        // refund and 3 for the receipt.
        ARouter.getInstance().build("/order/OrderList").withInt("orderType", 0).withInt("index", index).navigation()
        return Screens.next()!!.window.decorView
    }

    @Test
    fun aRefundIsAskedWithAReasonForAPaidOrderAndItsRowGoes() {
        order("3001", 2)
        val list = openList(2)
        assertTrue(Screens.until { find(list, "申请退款") != null })
        find(list, "申请退款")!!.performClick()
        val refund = Screens.next() as RefundOrderActivity
        // The first tap comes before any reason is typed, and the status stays at 2. So the refund
        // is not sent without a reason.
        Screens.click(refund.window.decorView, R.id.btn_ok)
        assertEquals(2, status("3001"))

        Screens.idle(600)
        refund.findViewById<EditText>(R.id.et_refund).setText("行程取消")
        Screens.click(refund.window.decorView, R.id.btn_ok)
        // Status 7 together with the refund screen finishing shows that the request reached the
        // back end. A null from find means no shown view in the list still carries the label.
        assertTrue(Screens.until { status("3001") == 7 && refund.isFinishing })
        assertTrue(Screens.until { find(list, "申请退款") == null })
    }

    @Test
    fun anOrderDetailShowsTheOrderAndItsAddressAndConfirmsReceipt() {
        order("3002", 3)
        val list = openList(3)
        assertTrue(Screens.until { find(list, "确认收货") != null })
        var row = find(list, "确认收货")!!
        // Climbs from the label to the nearest ancestor that is not a TextView and has a click
        // listener. Clicking that row opens the detail rather than pressing the labelled button.
        while (!row.hasOnClickListeners() || row is TextView) row = row.parent as View
        row.performClick()
        val detail = Screens.next() as OrderDetailActivity
        // The detail counts as loaded once it shows both the order id and the seeded contact name.
        assertTrue(Screens.until { Screens.texts(detail.window.decorView).containsAll(listOf("3002", "王明")) })
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_bottom_view).visibility)
        Screens.click(detail.window.decorView, R.id.tv_confirm_receipt)
        // Confirming moves the stored order from 3 to 4 and hides the bottom bar that held the
        // button.
        assertTrue(Screens.until { status("3002") == 4 && detail.findViewById<View>(R.id.ll_bottom_view).visibility == View.GONE })
    }
}

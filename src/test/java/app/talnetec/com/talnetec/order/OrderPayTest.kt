/*
 * Checks paying an unpaid order from the payment screen, by wallet and by Alipay, and cancelling
 * one from the order list. Results are read as order status and user 1's wallet in the back end
 * state. Each test clones seeded order 1001 as an unpaid order under its own id, priced 30.0, and
 * opens payment for it through the router. It then either types a password into the wallet dialog
 * or queues an Alipay result. setUp signs user 1 in first.
 */
package app.talnetec.com.talnetec.order

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.order.detail.OrderDetailActivity
import app.talnetec.com.talnetec.ui.order.suborder.SubOrderActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.talnetec.base.storage.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paying an order (wallet, Alipay) and the order list with its cancel. */
@RunWith(RobolectricTestRunner::class)
class OrderPayTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
        MmkvHelper.getInstance().putObject("first", 1)
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
    }

    /** A copy of the seeded order 1001 as order [id], waiting to be paid (30.0). */
    private fun unpaidOrder(id: String): JsonObject {
        val o = backend.state().first("orders") { it["id"].asString == "1001" }!!.deepCopy()
        o.addProperty("id", id)
        o.addProperty("orderStatus", 1)
        o.addProperty("payPrice", 30.0)
        o.addProperty("totalPrice", 30.0)
        // add returns the stored object; most callers ignore it.
        return backend.state().add("orders", o)
    }

    private fun status(id: String) = backend.state().first("orders") { it["id"].asString == id }!!["orderStatus"].asInt
    /**
     * The wallet starts at 500.0, as the first test's checks show.
     */
    private fun wallet() = backend.state().byId("users", 1)["wallet"].asDouble

    private fun openPayment(id: String): SubOrderActivity {
        ARouter.getInstance().build("/order/OrderSubmit").withString("orderId", id).navigation()
        val pay = Screens.next() as SubOrderActivity
        Screens.idle()
        // The line text comes from the cloned products, two units at 29.9, while the price to pay
        // was overwritten to 30.0. This check only shows that the screen loaded the cloned order.
        assertTrue(Screens.texts(pay.window.decorView).contains("遵化板栗  29.9*2"))
        return pay
    }

    private fun payByWallet(pay: Activity, password: String) {
        // Wallet payment is selected first, so btn_pay opens the password dialog that
        // Screens.dialog returns.
        Screens.click(pay.window.decorView, R.id.ll_wallet_pay)
        Screens.click(pay.window.decorView, R.id.btn_pay)
        val dialog = Screens.dialog()!!
        // The password is typed into the EditText tv_msg, and tv_right submits it.
        dialog.findViewById<EditText>(R.id.tv_msg).setText(password)
        dialog.findViewById<View>(R.id.tv_right).performClick()
        Screens.idle()
    }

    @Test
    fun walletPayRefusesAWrongPasswordThenDebitsTheBalanceAndOpensTheDetail() {
        unpaidOrder("2001")
        val pay = openPayment("2001")
        payByWallet(pay, "000000")
        assertEquals(1, status("2001"))
        assertEquals(500.0, wallet(), 0.001)

        // The second try reuses the same payment screen after the refusal, without reopening it.
        payByWallet(pay, "123456")
        assertEquals(2, status("2001"))
        // 500 - 30 = 470, so the wallet is debited the 30.0 pay price, not the 29.9 * 2 line
        // total.
        assertEquals(470.0, wallet(), 0.001)
        assertTrue(Screens.next() is OrderDetailActivity)
    }

    @Test
    fun walletPayWithTooLittleBalanceLeavesTheOrderUnpaid() {
        // 10.0 is below the 30.0 price, so the right password still leaves the debit undone.
        backend.state().byId("users", 1).addProperty("wallet", 10.0)
        unpaidOrder("2002")
        payByWallet(openPayment("2002"), "123456")
        assertEquals(1, status("2002"))
        assertEquals(10.0, wallet(), 0.001)
    }

    @Test
    fun aCancelledAlipayLeavesTheOrderUnpaid() {
        unpaidOrder("2003")
        val pay = openPayment("2003")
        // Queues 6001 as the next Alipay result. The failure dialog's text only has to start with
        // the pay_failed string.
        PayTask.setNextResultStatus("6001")
        Screens.click(pay.window.decorView, R.id.ll_ali_pay)
        Screens.click(pay.window.decorView, R.id.btn_pay)
        Screens.idle(800)
        assertTrue(Screens.texts(Screens.dialog()!!.window!!.decorView).any { it.startsWith(pay.getString(R.string.pay_failed)) })
        assertEquals(1, status("2003"))
    }

    @Test
    fun theOrderListShowsOrdersByStatusAndCancelsOne() {
        unpaidOrder("2004")
        // index 1 opens the tab where the cloned unpaid order is listed.
        ARouter.getInstance().build("/order/OrderList").withInt("orderType", 0).withInt("index", 1).navigation()
        val list = Screens.next()!!
        Screens.idle(800)
        // Takes the first shown cancel label in depth-first order.
        val cancel = findText(list.window.decorView, "取消订单")!!
        assertTrue(Screens.texts(list.window.decorView).contains("待支付"))
        cancel.performClick()
        Screens.idle(800)
        assertEquals(6, status("2004"))
        // Order 1001 stays at 4, which shows the cancel reached only the cloned order.
        assertEquals(4, status("1001"))
    }

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }
}

/*
 * Its state lives in merchants (the settled lines returned for the cart), address and couponIds.
 * Every price request and the submit build the same kind of SubOrderBean from that state through
 * orderBean. ProductOrderAdapter receives this activity as its ICalculateListener. A quantity edit
 * recomputes the total locally and discards the chosen coupons, so coupons must be chosen again
 * after any edit. The address comes from the default request or the selectAddress channel, and
 * whichever arrives last is kept.
 */
package app.talnetec.com.talnetec.ui.order.suborder

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.ui.order.OrderViewModel
import app.talnetec.com.talnetec.ui.order.adapter.ProductOrderAdapter
import app.talnetec.com.talnetec.ui.order.bean.SpecProductBean
import app.talnetec.com.talnetec.ui.order.bean.SubOrderBean
import app.talnetec.com.talnetec.ui.shopingcart.bean.MerchantResponse
import app.talnetec.com.talnetec.ui.shopingcart.bean.RequestBodyData
import app.talnetec.com.talnetec.utils.ContactUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import kotlinx.android.synthetic.main.activity_shop_order.*

/**
 * 商品下单: checks out the cart lines or a product bought at once ("shopCartData", "orderType"):
 * settles them per merchant, takes the default or a picked address, prices coupons, submits, then
 * pays on the payment screen (or, when nothing is to pay, shows the order list).
 */
class ShopOrderActivity : BaseActivity<OrderViewModel, ViewDataBinding>(), ICalculateListener {

    // Stays 9 unless the intent carries an orderType; initView reads it before any request uses
    // it.
    private var orderType = 9
    private val mAdapter = ProductOrderAdapter(this)
    private var merchants: List<MerchantResponse> = arrayListOf()
    private var address: Address? = null
    // Emptied on every quantity change and replaced only when a coupon price comes back.
    private var couponIds = ArrayList<Int>()
    // Assigned only once coupons have loaded; the choose callback dismisses it.
    private lateinit var couponDialog: CouPonSelectDialog

    override fun layoutId() = R.layout.activity_shop_order

    override fun initView(savedInstanceState: Bundle?) {
        orderType = intent.getIntExtra("orderType", 9)
        toolbar.setNavigationIcon(R.mipmap.icon_left_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tv_title.text = "填写订单"
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        cl_address.setOnClickListener {
            ARouter.getInstance().build("/address/Address").withBoolean("isSelect", true).navigation()
        }
        bt_shop_coupon.setOnClickListener { chooseCoupon() }
        btn_submit.setOnClickListener { submit() }
    }

    override fun initData() {
        // With no extra, an empty list is sent for settlement.
        val cart = intent.getParcelableArrayListExtra<RequestBodyData>("shopCartData") ?: arrayListOf()
        // The settlement fills merchants, which totals, coupons and submit later read, as well as
        // the adapter's rows.
        viewModel.getProductOrderInfo(true, cart).observe(this, Observer {
            merchants = it.merchantResponses
            mAdapter.setNewInstance(it.merchantResponses.toMutableList())
            tv_total_price.text = getString(R.string.rmb_X, it.allTotalPrice)
        })
        viewModel.getDefAddress().observe(this, Observer { setAddress(it) })
        LiveDatabus.getInstance().with("selectAddress", Address::class.java)
            .observe(this, Observer { setAddress(it) })
    }

    private fun setAddress(address: Address?) {
        // A null default-address response keeps any address already set.
        this.address = address ?: return
        tv_name.text = address.receiverName
        tv_phone.text = address.receiverPhone
        tv_address.text = address.receiverStateName + address.receiverCityName +
                address.receiverDistrictName + address.receiverAddress
    }

    /** A quantity changed: the total is summed again and any chosen coupons are dropped. */
    override fun onNeedCalculate() {
        // Lines of 2 × 9.5 and 1 × 20 sum to 39.0 across all merchants.
        val total = merchants.sumOf { m -> m.settlementProductResponseList.sumOf { it.price * it.productNum } }
        tv_total_price.text = getString(R.string.rmb_X, total)
        // Clearing keeps a coupon that was priced for the old quantities from being submitted.
        couponIds.clear()
        layout_order_Price.visibility = View.GONE
    }

    // Every line of every merchant goes into one request, with a new 15-character random uniqueKey
    // on each call, so each price request and the submit carry different keys.
    private fun orderBean(coupons: List<Int>) = SubOrderBean(
        couponUserIds = coupons,
        orderType = orderType,
        specRequests = merchants.flatMap { m ->
            m.settlementProductResponseList.map {
                // Each line takes its merchant's first transport type, or null when that list is
                // empty.
                SpecProductBean(it.productNum, it.specId, null, null, m.transportTypeList.firstOrNull(), it.shopCartId, null)
            }
        },
        userAddressId = address?.id,
        uniqueKey = ContactUtils.getRandomString(15),
        contactsRequest = null
    )

    /** Coupons are those of the first merchant for the lines as they stand. */
    private fun chooseCoupon() {
        // Before the settlement arrives, the button does nothing.
        val merchant = merchants.firstOrNull() ?: return
        val products = JsonArray()
        merchants.flatMap { it.settlementProductResponseList }.forEach {
            val product = JsonObject()
            product.addProperty("productNum", it.productNum)
            product.addProperty("specId", it.specId)
            products.add(product)
        }
        viewModel.getCouPon(merchant.merchantId, products).observe(this, Observer {
            couponDialog = CouPonSelectDialog(this, it, object : CouPonSelectDialog.onChooseListener {
                override fun onChoose(data: ArrayList<Int>) {
                    // The chosen ids are priced first and kept only when the price request
                    // answers, so a pick in the dialog alone changes nothing.
                    viewModel.getCouPonPrice(false, orderBean(data)).observe(this@ShopOrderActivity, Observer { price ->
                        couponIds = ArrayList(data)
                        tv_total_price.text = getString(R.string.rmb_X, price.payPrice)
                        // The breakdown shows the total, the coupon discount and the pay price,
                        // and the pay price also replaces the bottom total.
                        tv_order_totPrice.text = getString(R.string.rmb_X, price.totalPrice)
                        tv_order_couPrice.text = getString(R.string.rmb_X, price.couponPrice)
                        tv_order_payPrice.text = getString(R.string.rmb_X, price.payPrice)
                        layout_order_Price.visibility = View.VISIBLE
                        couponDialog.dismiss()
                    })
                }
            })
            couponDialog.show()
        })
    }

    private fun submit() {
        // There is nothing to submit before the settlement has arrived.
        if (merchants.isEmpty()) return
        // Lines sent out (transport 1) need an address; pickup in store (2) does not.
        if (address == null && merchants.any { it.transportTypeList.firstOrNull() != 2 }) {
            ToastUtils.showLong("请选择收货地址")
            return
        }
        viewModel.submitOrder(false, orderBean(couponIds)).observe(this, Observer {
            // For example, coupons that cover the whole 39.0 bring payPrice to 0.0, and payment is
            // skipped.
            if (it.payPrice == 0.0) {
                ARouter.getInstance().build("/order/OrderList").navigation()
            } else {
                ARouter.getInstance().build("/order/OrderSubmit").withString("orderId", it.orderId).navigation()
            }
            // Checkout closes either way, so going back does not return to a submitted form.
            finish()
        })
    }

    override fun onRetryBtnClick() {
    }
}

/*
 * Reads everything from intent extras lazily, shows only the first cart line, and keeps its
 * quantity in that line's productNum, which both the steppers and the submitted JSON read. The
 * default-address request fills the address only when none has been picked, and picks arrive
 * through the selectAddress LiveDatabus channel. submit builds the order JSON with a per-screen
 * uniqueKey, then goes to payment or to the order list and closes.
 */
package app.talnetec.com.talnetec.ui.order.suborder

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.ui.order.OrderViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.belvetia.community.android.bean.ShopCarProduct
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.common.adapter.CommonBindingAdapters
import kotlinx.android.synthetic.main.activity_group_order.*
import java.util.UUID

/**
 * Checkout of a group buy (start one with groupId "0" or join the group groupId) or of a flash
 * sale (skillId not 0) from a product's details: the item, its quantity (at most StockCount) and
 * the delivery address; the order is submitted and then paid on the order's payment screen.
 */
class GroupOrderActivity : BaseActivity<OrderViewModel, ViewDataBinding>() {

    private val product by lazy { intent.getSerializableExtra("shopCarProduct") as ShopCarProduct }
    private val merchantId by lazy { intent.getIntExtra("merchantId", 0) }
    /**
     * A missing extra becomes "0", which the title and parentId treat as starting a new group.
     */
    val groupId: String by lazy { intent.getStringExtra("groupId") ?: "0" }
    private val orderType by lazy { intent.getIntExtra("orderType", 1) }
    val skillId by lazy { intent.getIntExtra("skillId", 0) }
    /**
     * Defaults to 0 when the extra is absent, and then the add button refuses every increase.
     */
    private val stockCount by lazy { intent.getIntExtra("StockCount", 0) }
    val duration by lazy { intent.getLongExtra("duration", 0L) }
    val imageUrl: String? by lazy { intent.getStringExtra("imageUrl") }
    /**
     * Made once per activity instance and sent with the order, so repeated taps on submit carry
     * the same key.
     */
    private val uniqueKey = UUID.randomUUID().toString()
    private var mAddress: Address? = null

    override fun layoutId(): Int = R.layout.activity_group_order

    override fun onRetryBtnClick() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        bt_back.visibility = View.VISIBLE
        bt_back.setOnClickListener { finish() }
        tv_title.text = if (skillId != 0) "秒杀下单" else if (groupId == "0") "发起拼团" else "参与拼团"
        val item = product.shopCartResponseList[0]
        CommonBindingAdapters.loadImage(iv_groupOrder_product, item.picUrl)
        tv_groupOrder_name.text = item.productName
        tv_groupOrder_price.text = "¥${item.price}"
        showNum()
        bt_groupOrder_reduce.setOnClickListener {
            // The quantity never drops below 1; a tap at 1 only redraws.
            if (item.productNum > 1) item.productNum--
            showNum()
        }
        bt_groupOrder_add.setOnClickListener {
            // Starting at 1 with a StockCount of 5, four taps reach 5, and the fifth shows the
            // stock toast and leaves the quantity at 5.
            if (item.productNum < stockCount) item.productNum++ else ToastUtils.showShort("选择商品数量超过库存")
            showNum()
        }
        tv_groupOrder_address.setOnClickListener {
            ARouter.getInstance().build("/address/Address").withBoolean("isSelect", true).navigation()
        }
        // A pick from the address screen replaces whatever is shown, including the default
        // address.
        LiveDatabus.getInstance().with("selectAddress", Address::class.java).observe(this, Observer { showAddress(it) })
        bt_groupOrder_commit.setOnClickListener { submit() }
    }

    override fun initData() {
        // The default fills only an empty address, so a late default response does not overwrite a
        // pick that arrived first.
        viewModel.getDefAddress().observe(this, Observer { if (mAddress == null && it != null) showAddress(it) })
    }

    private fun showNum() {
        val item = product.shopCartResponseList[0]
        tv_groupOrder_num.text = item.productNum.toString()
        tv_groupOrder_allPrice.text = String.format("¥%.2f", item.price * item.productNum)
    }

    private fun showAddress(address: Address) {
        mAddress = address
        tv_groupOrder_address.text = "${address.receiverName} ${address.receiverPhone}\n" +
                address.receiverStateName + address.receiverCityName + address.receiverDistrictName + address.receiverAddress
    }

    private fun submit() {
        val address = mAddress
        if (address == null) {
            ToastUtils.showShort("请选择收货地址")
            return
        }
        val json = JsonObject()
        json.addProperty("orderType", orderType)
        json.addProperty("parentId", groupId)
        json.addProperty("source", 1)
        // scene 5: flash sale, 6: group buy
        json.addProperty("orderScene", if (skillId != 0) 5 else 6)
        json.addProperty("uniqueKey", uniqueKey)
        json.addProperty("merchantId", merchantId)
        json.addProperty("userAddressId", address.id)
        val specs = JsonArray()
        for (shopCart in product.shopCartResponseList) {
            specs.add(JsonObject().apply {
                addProperty("price", shopCart.price)
                addProperty("productNum", shopCart.productNum)
                addProperty("specId", shopCart.specId)
                // A skillId of zero leaves this key out entirely rather than sending 0.
                if (skillId != 0) addProperty("secKillId", skillId)
            })
        }
        json.add("specRequests", specs)
        // toPay decides the next screen: either payment with the new orderId, or a success toast
        // followed by the order list.
        viewModel.commitROrder(json).observe(this, Observer { response ->
            if (response.toPay) {
                ARouter.getInstance().build("/order/OrderSubmit").withString("orderId", response.orderId).navigation()
            } else {
                ToastUtils.showLong("下单成功")
                ARouter.getInstance().build("/order/OrderList").navigation()
            }
            // Both branches close checkout, so going back from the next screen does not return
            // here.
            finish()
        })
    }
}

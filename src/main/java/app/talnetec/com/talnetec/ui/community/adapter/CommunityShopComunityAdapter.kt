/*
 * Binds one cart row per shop, showing the shop name, the price of its checked products and a
 * nested product list driven by CommunityShopProductAdapter. Callbacks from the nested adapter go
 * to the view model, and each observed result updates three things: the row total, the stored
 * quantity, and a ShopCarEvent posted on EventBus that starts from the "carData" object read
 * through MmkvHelper. The buy button sends the checked products to CommitOrderActivity. The clear
 * button deletes every product of the shop and asks the listener to drop the row. All observations
 * use shopCarFragment as the lifecycle owner.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.community.commitOrder.CommitOrderActivity
import app.talnetec.com.talnetec.ui.community.main.CommunityShopCarFragment
import app.talnetec.com.talnetec.ui.community.main.CommunityShopCarViewModle
import com.belvetia.community.android.bean.ShopCarEvent
import com.belvetia.community.android.bean.ShopCarProduct
import com.belvetia.community.android.bean.ShopCarProductNew
import com.belvetia.community.android.bean.ShopCart
import com.belvetia.community.android.bean.ShopCartResponse
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.EventBus

/**
 * Each element of data is one shop with its product list; data and the layout
 * item_shopcar_community are handed to HFRecyclerAdapter.
 */
class CommunityShopComunityAdapter(
    var data: ArrayList<ShopCarProductNew>,
    var viewModle: CommunityShopCarViewModle,
    var shopCarFragment: CommunityShopCarFragment,
    var listener: CommunityShopComunityAdapter.onShopComunityListener
) :
    HFRecyclerAdapter<ShopCarProductNew>(data, R.layout.item_shopcar_community) {

    /**
     * Called with the adapter position of a shop row after the clear button succeeds, or after its
     * last product reaches quantity zero.
     */
    interface onShopComunityListener {
        fun onClearComunity( position: Int )
    }

    /**
     * totalPrice is a local captured by every closure below, so later changes adjust the value
     * computed here by adding or subtracting instead of rescanning the list.
     */
    override fun onBind(holder: ViewHolder, position: Int, community: ShopCarProductNew) {
        holder.setText(R.id.tv_shopcarCommunityItem_name, community.name)
        var recyclerView = holder.bind(R.id.rv_shopcarCommunityItem_product) as RecyclerView
        var totalPrice = 0.0
        community.shopCartResponseList.forEach {
            if (it.checked){
                // For example, checked items of 2 × 3.5 and 1 × 4.0 give 11.0; unchecked items add
                // nothing.
                totalPrice += it.productNum*it.price
            }
        }
        //开始逍遥按钮的点击事件
        holder.bind(R.id.bt_shopcarCommunityItem_buy).setOnClickListener {
            // The checked flags are read at click time, so choices made after binding through
            // onChoose are included.
            var intent = Intent(context, CommitOrderActivity::class.java)
            var shopCarsList = ArrayList<ShopCart>()
            community.shopCartResponseList.forEach {
                // Only the checked items of the shop are passed to the order screen.
                if (it.checked) {
                    shopCarsList.add(ShopCart(it.id, it.specId, it.price, it.picUrl, it.productName, it.productNum))
                }
            }
            // If nothing is checked, an empty list is still sent.
            intent.putExtra("shopCarProduct",ShopCarProduct(shopCarsList))
            intent.putExtra("commitType",Constant.ORDERTYPE_SHOP)
            shopCarFragment.startActivity(intent)
        }
        holder.bind(R.id.bt_shopcarCommunityItem_clear).setOnClickListener {
            // Unlike buy, clearing covers every product of the shop, checked or not.
            var deleteCount = 0
            var deleteString = ""
            var deleteTotalPrice = 0.0
            for (i in 0.until(community.shopCartResponseList.size)) {
                if (i == 0) {
                    // Ids are joined with commas and no leading separator, e.g. ids 5, 8 and 9
                    // give "5,8,9".
                    deleteString += community.shopCartResponseList[i].id
                } else {
                    deleteString += ","
                    deleteString += community.shopCartResponseList[i].id
                }
                deleteCount += community.shopCartResponseList[i].productNum
                deleteTotalPrice += community.shopCartResponseList[i].totalPrice * community.shopCartResponseList[i].productNum
            }
            // Only after the deletion result is observed is the row removed and the badge lowered
            // by deleteCount and deleteTotalPrice from the stored "carData" values. The position
            // used is the one captured when the row was bound.
            viewModle.deleteAllProduct(deleteString).observe(shopCarFragment, Observer {
                listener.onClearComunity(position)
                val carEvent = MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
                EventBus.getDefault().post(
                    ShopCarEvent.getInstance(
                        carEvent.size - deleteCount, carEvent.price - deleteTotalPrice, 1
                    )
                )
            })
        }
        // Building the BigDecimal from the double's string form avoids its binary expansion, so
        // 11.005 rounds half-up to 11.01.
        holder.setText(
            R.id.tv_shopcarCommunityItem_price,
            "￥" + BigDecimal("${totalPrice}").setScale(2, RoundingMode.HALF_UP)
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The nested adapter gets the same list object, so removals made below through this
        // reference are what notifyDataSetChanged shows. The cast only succeeds if the list is an
        // ArrayList at runtime.
        adapter = CommunityShopProductAdapter(community.shopCartResponseList as ArrayList<ShopCartResponse>,
            object : CommunityShopProductAdapter.onClickListener {
                // productPos indexes shopCartResponseList. addProduct tells a one-step increase
                // from a one-step decrease, which is why the badge and total move by exactly one
                // unit price.
                override fun onChange(
                    id: Int,
                    specId: Long,
                    productPos: Int,
                    productNumTextView: TextView,
                    productNum: Int,
                    singlePrice: Double,
                    checked: Boolean,
                    addProduct: Boolean
                ) {
                    viewModle.changeProduct(id, specId, productNum,checked).observe(shopCarFragment, Observer {
                        // The stored quantity changes only once the view model result arrives, not
                        // when the button is tapped.
                        community.shopCartResponseList[productPos].productNum = productNum
                        productNumTextView.text = productNum.toString() + ""
                        // Unchecked items are outside the row total and the cart badge, so only
                        // the quantity text and stored count are updated for them, and they are
                        // removed at a quantity of zero.
                        if (checked) {
                            // For example, adding one checked item priced 2.5 raises the badge
                            // count by 1 and both the badge price and the row total by 2.5.
                            if (addProduct) {
                                val carEvent = MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
                                EventBus.getDefault().post(
                                    ShopCarEvent.getInstance(
                                        carEvent.size + 1, carEvent.price + singlePrice, 1
                                    )
                                )
                                totalPrice += singlePrice
                            } else {
                                val carEvent = MmkvHelper.getInstance().getObject("carData",  ShopCarEvent::class.java)
                                EventBus.getDefault().post(
                                    ShopCarEvent.getInstance(
                                        carEvent.size - 1, carEvent.price - singlePrice, 1
                                    )
                                )
                                totalPrice -= singlePrice
                                // A quantity of zero removes the item at productPos. If it was the
                                // last one, the whole shop row is dropped through the listener.
                                if (productNum == 0) {
                                    (community.shopCartResponseList as ArrayList<ShopCartResponse>).removeAt(productPos)
                                    // refresh the product list of this shop's row
                                    recyclerView.adapter?.notifyDataSetChanged()
                                    var isEmpty = community.shopCartResponseList.isEmpty()
                                    if (isEmpty){
                                        listener.onClearComunity(position)
                                    }
                                }
                            }
                            var price =  BigDecimal("${totalPrice}").setScale(2, RoundingMode.HALF_UP)
                            holder.setText(R.id.tv_shopcarCommunityItem_price, "￥$price")
                        } else if (productNum == 0) {
                            (community.shopCartResponseList as ArrayList<ShopCartResponse>).removeAt(productPos)
                            recyclerView.adapter?.notifyDataSetChanged()
                            if (community.shopCartResponseList.isEmpty()) {
                                listener.onClearComunity(position)
                            }
                        }
                    })
                }

                override fun onChoose(
                    id: Int,
                    specId: Long,
                    checked: Boolean,
                    productNum: Int,
                    singlePrice: Double
                ) {
                     // The flag is set at once, before the result arrives, so a buy tap in between
                     // already sees the new choice.
                     community.shopCartResponseList.find { it.id == id }?.checked = checked
                    viewModle.changeProduct(id, specId, productNum,checked).observe(shopCarFragment, Observer {
                        if (checked) {
                            // The whole quantity enters or leaves the total, e.g. unchecking 3 ×
                            // 2.0 subtracts 6.0. The cart badge is not changed here.
                            totalPrice += productNum * singlePrice
                        } else {
                            totalPrice -= productNum * singlePrice
                        }
                        var price =  BigDecimal("${totalPrice}").setScale(2, RoundingMode.HALF_UP)
                        holder.setText(R.id.tv_shopcarCommunityItem_price, "￥$price")
                    })
                }

                // Only forwards the id. Neither the list nor totalPrice is adjusted here.
                override fun onDelete(id: Int) {
                    viewModle.deleteProduct(id)
                }

            })
        recyclerView.adapter = adapter
    }

    /**
     * Each bind replaces this with the newly created nested adapter, so it refers only to the most
     * recently bound row.
     */
    private lateinit var adapter: CommunityShopProductAdapter
}

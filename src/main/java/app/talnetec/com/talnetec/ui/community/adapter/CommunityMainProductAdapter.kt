/*
 * Binds each ProductItem row of the community main list: title, selling point, price per unit, a
 * struck-through store price, a rounded image, a stock or purchase-limit label and the cart
 * controls. Which cart control shows depends on stock and on the item's shopCardNum: the sold-out
 * layout when stock is zero, the quantity stepper when the item is already in the cart, otherwise
 * the add-to-cart button. Each cart click calls the view model, and only when the returned
 * LiveData emits does the adapter post a ShopCarEvent built from the "carData" object kept in
 * MmkvHelper and write the new count back into the ProductItem. Tapping the row opens the product
 * details screen for a result.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.community.main.CommunityMainFragment
import app.talnetec.com.talnetec.ui.community.main.CommunityMainViewModle
import app.talnetec.com.talnetec.ui.community.productDetails.CommunityProductDetailsActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belvetia.community.android.bean.ProductItem
import com.belvetia.community.android.bean.ShopCarEvent
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import org.greenrobot.eventbus.EventBus

/**
 * The fragment supplies the Glide context and is also the LifecycleOwner for every LiveData
 * observed in the click handlers, so those results are delivered only while its lifecycle is
 * active.
 */
class CommunityMainProductAdapter(
    var viewModel: CommunityMainViewModle,
    var communityMainFragment: CommunityMainFragment,
    data: ArrayList<ProductItem>
) :
    HFRecyclerAdapter<ProductItem>(data, R.layout.item_main_product) {
    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ViewHolder, position: Int, data: ProductItem) {
        (holder.bind(R.id.tv_productitem_name) as TextView).text = data.title
        (holder.bind(R.id.tv_productitem_desc) as TextView).text = data.sellPoint
        (holder.bind(R.id.tv_productitem_price) as TextView).text = "￥" + data.platFormPrice + "/" + data.unit

        val img = holder.bind(R.id.img_productitem_product) as ImageView
        val tv_stock = holder.bind(R.id.tv_productitem_xg) as TextView
        val tvOldPrice = holder.bind(R.id.tv_productitem_oldprice) as TextView
        val paint = tvOldPrice.paint //获取TextView的画笔对象
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //设置中划线
        tvOldPrice.text = "￥" + data.storePrice

        // The group badge shows for group items and is hidden otherwise.
        if (data.isGroup) {
            // Visibility is set in both branches, so the badge does not depend on what an earlier
            // bind left in this view.
            holder.bind(R.id.tv_mainProductItem_isGroup).visibility = View.VISIBLE
        } else {
            holder.bind(R.id.tv_mainProductItem_isGroup).visibility = View.GONE
        }

        val context = communityMainFragment.context
        // The fragment's context is null when it is not attached, and the image load is then
        // skipped for this bind.
        if (context != null) {
            Glide.with(context).load(data.imageUrl)
                .transform(RoundedCorners(30))
                .into(img)
        }

        /**
         * 限购
         */
        var stockcount = 0
        // stockcount becomes the cap for single-unit adds, which is the smaller of stock and
        // limit. For example, stock 3 with limit 5 gives a cap of 3 and a stock label, while stock
        // 10 with limit 5 gives a cap of 5 and a limit label.
        if (data.stockCount <= data.limitNum) { // 库存小于等于限购
            stockcount = data.stockCount
            tv_stock.setText("库存" + data.stockCount + "份")
        } else {
            stockcount = data.limitNum
            tv_stock.setText("限购" + data.limitNum + "份")
        }

        /**
         * 加入购物车
         */
        var productNum = data.shopCardNum
        // productNum is captured by all three click handlers and copied into data.shopCardNum
        // after each successful call, so a later bind of this item starts from the updated count.
        val btAdd = holder.bind(R.id.bt_mainProductItem_productAdd) as TextView
        val btDelete = holder.bind(R.id.bt_mainProductItem_productDelete) as TextView
        val tvNum = holder.bind(R.id.bt_mainProductItem_productNum) as TextView
        // Asks the parent views not to intercept touch events, so the cart buttons can receive
        // their own touches.
        btAdd.getParent().requestDisallowInterceptTouchEvent(true)
        btDelete.getParent().requestDisallowInterceptTouchEvent(true)
        val btCar = holder.bind(R.id.bt_mainProductItem_addCar) as TextView
        btCar.getParent().requestDisallowInterceptTouchEvent(true)

        // There are three states: in stock and already in the cart shows the stepper with the
        // count, in stock but not in the cart shows the add-to-cart button, and out of stock shows
        // the sold-out layout with both cart controls hidden.
        if (data.stockCount > 0) {
            (holder.bind(R.id.layout_productitem_product) as RelativeLayout).visibility = View.GONE
            if (productNum > 0) {
                btCar.visibility = View.GONE
                (holder.bind(R.id.layout_mainProductItem_pruductNum) as LinearLayout).visibility =
                    View.VISIBLE
                tvNum.setText("" + productNum)
            } else {
                btCar.visibility = View.VISIBLE
                (holder.bind(R.id.layout_mainProductItem_pruductNum) as LinearLayout).visibility =
                    View.GONE
            }
        } else {
            (holder.bind(R.id.layout_productitem_product) as RelativeLayout).visibility = View.VISIBLE
            btCar.visibility = View.GONE
            (holder.bind(R.id.layout_mainProductItem_pruductNum) as LinearLayout).visibility =
                View.GONE
        }

        btAdd.setOnClickListener {
            val mid = MmkvHelper.getInstance()
                .getLong(
                    Constant.COMMUNITY_ID,
                    Long::class.java
                )
            // Only one unit is added per click, and only while below the cap. With a cap of 5, a
            // count of 4 sends a request and then shows 5, while a count of 5 shows the limit
            // toast.
            if (productNum < stockcount) {
                viewModel.addProduct(data.id, data.specId, data.platFormPrice, 1, true, mid)
                    .observe(communityMainFragment, Observer {
                        // 购物车数量，总价
                        val carData = MmkvHelper.getInstance()
                            .getObject("carData", ShopCarEvent::class.java)
                        // The new totals are the stored size plus one and the stored price plus
                        // one unit price. The adapter posts the event but does not write carData
                        // back itself.
                        EventBus.getDefault().post(
                            ShopCarEvent.getInstance(
                                carData.size + 1,
                                carData.price + data.platFormPrice, 0)
                        )
                        tvNum.setText("" + ++productNum)
                        data.shopCardNum = productNum
                    })
            } else {
                ToastUtils.showShort("购买数量上限")
            }
        }

        btDelete.setOnClickListener {
            // Here carData is read when the button is clicked, before the request is made, while
            // the add handlers read it inside the observer.
            val carData = MmkvHelper.getInstance()
                .getObject("carData", ShopCarEvent::class.java)
            // Above the minimum, the handler sends the reduced quantity and drops the count by
            // one. With minNum 2 and a count of 3, it sends 2 and shows 2.
            if (productNum > data.minNum) { // 数量大于起购量
                // The server is sent the current productNum - 1.
                viewModel.deleteProduct(data.shopCardId, data.specId, productNum - 1, true)
                    .observe(communityMainFragment, Observer {
                        EventBus.getDefault().post(
                            ShopCarEvent.getInstance(
                                carData.size - 1,
                                carData.price - data.platFormPrice, 0
                            )
                        )
                        tvNum.setText("" + --productNum)
                        data.shopCardNum = productNum
                    })
            } else { // 数量小于、等于起购量 删掉
                // At or below the minimum, the handler sends quantity 0, subtracts minNum units
                // and minNum times the price from the totals, and switches back to the add-to-cart
                // button. With minNum 2 and a count of 2, the count becomes 0.
                viewModel.deleteProduct(data.shopCardId, data.specId, 0, true)
                    .observe(communityMainFragment, Observer {
                        EventBus.getDefault().post(
                            ShopCarEvent.getInstance(
                                carData.size - data.minNum,
                                carData.price - data.platFormPrice * data.minNum, 0
                            )
                        )
                        productNum -= data.minNum
                        data.shopCardNum = productNum
                        (holder.bind(R.id.bt_mainProductItem_addCar) as TextView).visibility = View.VISIBLE
                        (holder.bind(R.id.layout_mainProductItem_pruductNum) as LinearLayout).visibility = View.GONE
                    })
            }
        }

        (holder.bind(R.id.bt_mainProductItem_addCar) as TextView).setOnClickListener {
            val mid = MmkvHelper.getInstance()
                .getLong(
                    Constant.COMMUNITY_ID,
                    Long::class.java
                )
            // Add-to-cart adds minNum units at once. With minNum 2, the posted size is the stored
            // size plus 2 and the price is the stored price plus twice platFormPrice.
            viewModel.addProduct(data.id, data.specId, data.platFormPrice, data.minNum, true, mid).observe(
                communityMainFragment,
                Observer {
                    val carData = MmkvHelper.getInstance()
                        .getObject("carData", ShopCarEvent::class.java)
                    EventBus.getDefault().post(
                        ShopCarEvent.getInstance(
                            carData.size + data.minNum,
                            carData.price + data.platFormPrice * data.minNum, 0))
                    (holder.bind(R.id.bt_mainProductItem_addCar) as TextView).visibility = View.GONE
                    (holder.bind(R.id.layout_mainProductItem_pruductNum) as LinearLayout).visibility =
                        View.VISIBLE
                    productNum += data.minNum
                    data.shopCardNum = productNum
                    // The emitted value is stored as shopCardId, and the delete handler later
                    // passes it to deleteProduct.
                    data.shopCardId = it
                    tvNum.setText("" + productNum)
                })
        }
        // The fragment receives the result under request code 0. The extras carry the product and
        // spec ids plus a fragmentPos of 0.
        holder.itemView.setOnClickListener {
            // 商品详情
            val intent = Intent(communityMainFragment.requireContext(), CommunityProductDetailsActivity::class.java)
            intent.putExtra("productId", data.id)
            intent.putExtra("specId", data.specId)
            intent.putExtra("fragmentPos", 0)
            communityMainFragment.startActivityForResult(intent, 0)
        }
    }
}

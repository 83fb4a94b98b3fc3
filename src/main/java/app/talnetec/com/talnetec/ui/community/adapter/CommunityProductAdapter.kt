/*
 * Renders a paged list of products as cards and lets each card change that product's cart quantity
 * in place. The PagedListAdapter hands each loaded item to onBind, which fills in the picture and
 * prices and chooses which views to show from the stock level. It then attaches click listeners
 * that call the view model's add and delete requests and observe what they return, with the
 * fragment as lifecycle owner. When a request responds, the listener posts a ShopCarEvent whose
 * totals come from the stored "carData", and writes the new count back into the item. Tapping the
 * card opens the detail screen through the fragment with request code 0.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.community.main.CommunityMainViewModle
import app.talnetec.com.talnetec.ui.community.main.CommunityProductFragment
import app.talnetec.com.talnetec.ui.community.productDetails.CommunityProductDetailsActivity
import app.talnetec.com.talnetec.utils.RoundedCorners
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.belvetia.community.android.bean.ProductItem
import com.belvetia.community.android.bean.ShopCarEvent
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import org.greenrobot.eventbus.EventBus

//商品列表适配器匹配规则
val productDiff = object : DiffUtil.ItemCallback<ProductItem>() {
    // Two entries count as the same item only when both title and discount price match, so a
    // discount change makes DiffUtil treat the row as removed and reinserted rather than updated.
    override fun areItemsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean {
        return oldItem.title == newItem.title && oldItem.discountPrice == newItem.discountPrice
    }
    // Only checked for pairs that already passed areItemsTheSame; a changed cart quantity or stock
    // count makes the row rebind, so its buttons and count are redrawn from the new values.
    override fun areContentsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean {
        return oldItem.title == newItem.title && oldItem.discountPrice == newItem.discountPrice &&
                oldItem.shopCardNum == newItem.shopCardNum && oldItem.stockCount == newItem.stockCount
    }

}

/**
 * The fragment must be attached when the adapter is built, because context comes from
 * requireContext; the fragment also owns every observer registered in onBind.
 */
class CommunityProductAdapter(
        var viewModel: CommunityMainViewModle,//购物车增删改查ViewModel
        var productFragment: CommunityProductFragment
) : PagedListAdapter<ProductItem,
        ViewHolder>(productDiff) {
    val context: Context = productFragment.requireContext()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(productFragment.context).inflate(R.layout.item_community_product, parent, false)
        return ViewHolder(view)
    }

    /**
     * getItem returns null for positions not yet loaded when placeholders are in use; such rows
     * are left as they are until the item arrives.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e(this::class.java.simpleName, "onBindVH")
        getItem(position)?.let {
            onBind(holder, it)
        }
    }

    fun onBind(holder: ViewHolder, data: ProductItem) {
        holder.bind<TextView>(R.id.tv_productItem_oldprice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//Paint.STRIKE_THRU_TEXT_FLAG文字会有一条删除线
        //商品详情
        holder.itemView.setOnClickListener {
            // The stock count is passed to the detail screen under the key "limitNum", not the
            // item's limitNum field.
            val intent = Intent(context, CommunityProductDetailsActivity::class.java)
            intent.putExtra("productId", data.id)
            intent.putExtra("specId", data.specId)
            intent.putExtra("limitNum", data.stockCount)
            productFragment.startActivityForResult(intent, 0)
        }
        //商品图片
        val img = holder.bind<ImageView>(R.id.img_carProductItem_pic)
        Glide.with(context)
                .load(data.imageUrl)
                .transform(RoundedCorners(30, 30, 30, 30))
                .into(img)
        //商品介绍
        holder.setText(R.id.tv_productItem_name, data.title)
        // Shows the platform price followed by the spec, e.g. platFormPrice 12.5 and productSpecs
        // "500g" give "￥12.5/500g".
        holder.setText(R.id.tv_productItem_price, "￥${data.platFormPrice}/${data.productSpecs}")
        //商品原价
        holder.setText(R.id.tv_productItem_oldprice, "￥${data.storePrice}")
        //商品数量
        val btProductNum = holder.bind<TextView>(R.id.bt_carProductItem_productNum)
        // num starts at the item's cart quantity and is captured by all three click listeners
        // below; each tap writes it back to data.shopCardNum, so a rebind shows the same count.
        var num = data.shopCardNum

        // Every branch sets all three views explicitly because holders are recycled and may still
        // show another product's state. In stock with num above 0 shows the quantity stepper, in
        // stock with 0 shows the add button, and out of stock shows only the out-of-stock layout.
        if (data.stockCount > 0)//有货的状态
        {
            holder.bind<RelativeLayout>(R.id.layout_carProductItem_product).visibility = View.GONE

            if (num > 0)//已经添加了购物车
            {
                holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.GONE
                holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.VISIBLE
                btProductNum.text = "" + num
            } else {
                holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.VISIBLE
                holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.GONE
            }
        } else//没货的状态
        {
            holder.bind<RelativeLayout>(R.id.layout_carProductItem_product).visibility = View.VISIBLE
            holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.GONE
            holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.GONE
        }


        //商品减少增加按钮
        val productAdd = holder.bind<TextView>(R.id.bt_carProductItem_productAdd)
        val productDelete = holder.bind<TextView>(R.id.bt_carProductItem_productDelete)
        // Sets the disallow-intercept flag on each button's parent, which passes the request up to
        // its ancestors.
        productAdd.parent.requestDisallowInterceptTouchEvent(true)
        productDelete.parent.requestDisallowInterceptTouchEvent(true)
        holder.bind<TextView>(R.id.bt_productItem_addCar).parent.requestDisallowInterceptTouchEvent(true)
        val isVip = MmkvHelper.getInstance().getObject("superVip", Boolean::class.java)
        //购物车加加
        productAdd.setOnClickListener() {
            // The community id is read from storage at tap time, so each request uses the value
            // stored at that moment.
            var id = MmkvHelper.getInstance().getLong(Constant.COMMUNITY_ID, Long::class.java)
            //已经加入购物车的情况下
            if (num < data.limitNum) {
                viewModel.addProduct(data.id, data.specId, data.platFormPrice, 1, true, id).observe(productFragment, Observer {
                    //更新购物车界面
                    var oldData = MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
                    // The new totals are the stored count plus one and the stored price plus one
                    // unit price; every event posted in this file uses changeType 0.
                    EventBus.getDefault().post(ShopCarEvent.getInstance(newSize = oldData.size + 1, newPrice = oldData.price + data.platFormPrice, changeType = 0))
                    //更新此item界面
                    num += 1
                    data.shopCardNum = num
                    btProductNum.text = "" + num//更新商品界面数量
                })
            }else{
                ToastUtils.showShort("购买数量上限")
            }
        }
        //购物车减减
        productDelete.setOnClickListener() {
            // Unlike the add paths, the stored totals are read when the tap happens, before the
            // request, and the later posted event is computed from that reading.
            var oldData = MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
            // Above minNum one unit is removed; at or below minNum quantity 0 is sent and minNum
            // units are taken off the totals. E.g. with minNum 2, num 3 sends 2 and subtracts one
            // unit price, while num 2 sends 0 and subtracts 2 × platFormPrice.
            if (num > data.minNum)//已经加入购物车的情况下
            {
                // The new quantity sent is num - 1, so it follows earlier taps on this item
                // before the item is rebound.
                viewModel.deleteProduct(data.shopCardId, data.specId, num - 1, true).observe(productFragment, Observer {
                    //更新购物车界面
                    EventBus.getDefault().post(ShopCarEvent.getInstance(newSize = oldData.size - 1, newPrice = oldData.price - data.platFormPrice, changeType = 0))

                    //更新此item界面
                    num -= 1
                    data.shopCardNum = num
                    btProductNum.text = "" + num
                })
            } else {
                //移除购物车的情况下
                viewModel.deleteProduct(data.shopCardId, data.specId, 0, true).observe(productFragment, Observer {
                    //更新购物车界面
                    EventBus.getDefault().post(ShopCarEvent.getInstance(newSize = oldData.size - data.minNum, newPrice = oldData.price - data.platFormPrice * data.minNum.toDouble(), changeType = 0))
                    //更新此item界面
                    num -= data.minNum
                    data.shopCardNum = num
                    // After a full removal the add button is shown and the stepper is hidden
                    // directly, without waiting for a rebind.
                    holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.VISIBLE
                    holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.GONE
                })
            }
        }
        //添加第一次购物车
        holder.bind<TextView>(R.id.bt_productItem_addCar)
                .setOnClickListener {
                    var id = MmkvHelper.getInstance().getLong(Constant.COMMUNITY_ID, Long::class.java)
                    // The first add sends minNum as the quantity, so a product with minNum 3
                    // enters the cart with 3 units and the totals grow by 3 × platFormPrice.
                    viewModel.addProduct(data.id, data.specId, data.platFormPrice, data.minNum, true, id).observe(productFragment, Observer {
                        //更新购物车界面
                        var oldData = MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
                        EventBus.getDefault().post(ShopCarEvent.getInstance(newSize = oldData.size + data.minNum, newPrice = oldData.price + data.platFormPrice * data.minNum.toDouble(), changeType = 0))
                        //更新此item界面
                        holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.GONE
                        holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.VISIBLE
                        num += data.minNum
                        data.shopCardNum = num
                        btProductNum.text = "" + num
                    })
                }
    }
}

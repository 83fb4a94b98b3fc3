/*
 * Shows product search results in a paged list, where each row has an image, name, unit price,
 * struck-through store price and cart controls. Binding picks one of three row states from
 * stockCount and shopCardNum: a sold-out overlay, an add-to-cart button, or a quantity stepper.
 * Each add or remove tap calls a viewModel method and observes the returned LiveData with the
 * activity as lifecycle owner. The observer posts a ShopCarEvent built from the cached "carData"
 * totals, then updates the row's count. Tapping the row itself opens the product details screen.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.annotation.SuppressLint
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
import app.talnetec.com.talnetec.ui.community.productDetails.CommunityProductDetailsActivity
import app.talnetec.com.talnetec.ui.community.serch.CommunitySerchActivity
import app.talnetec.com.talnetec.ui.community.serch.CommunitySerchViewModle
import app.talnetec.com.talnetec.utils.RoundedCorners

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.belvetia.community.android.bean.SerchProduct
import com.belvetia.community.android.bean.ShopCarEvent
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant

import org.greenrobot.eventbus.EventBus

/**
 * Both identity and content compare only title and discountPrice, so items that differ only in
 * other fields, such as shopCardNum, are treated as unchanged and are not rebound when the list is
 * diffed.
 */
val serchDiff = object : DiffUtil.ItemCallback<SerchProduct>()
 {
    override fun areItemsTheSame(oldItem: SerchProduct, newItem: SerchProduct): Boolean {
        return oldItem.title == newItem.title && oldItem.discountPrice==newItem.discountPrice
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SerchProduct, newItem: SerchProduct): Boolean {
        return oldItem.title == newItem.title && oldItem.discountPrice==newItem.discountPrice
    }
}
/**
 * The activity serves as the context for inflating rows and loading images, as the lifecycle owner
 * of every observer, and as the launcher for the details screen.
 */
class CommunitySerchProductAdapter(var viewModel: CommunitySerchViewModle, var activity: CommunitySerchActivity): PagedListAdapter<SerchProduct, ViewHolder>(
    serchDiff
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(activity.applicationContext).inflate(R.layout.item_community_type_product, parent, false)
        return ViewHolder(view)
    }
    /**
     * getItem returns null for placeholder positions, and those rows are left unbound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e(javaClass.simpleName,"onBindVH")
        getItem(position)?.let {
            onBind(holder, it)
        }
    }
    fun onBind(holder: ViewHolder, data: SerchProduct) {
        // Assigning the flags rather than combining them leaves strike-through as the only paint
        // flag.
        holder.bind<TextView>(R.id.tv_productItem_oldprice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.itemView.setOnClickListener {
            // The details screen receives stockCount under the key limitNum, and its result is
            // returned to the search activity with request code 0.
            val intent = Intent(activity, CommunityProductDetailsActivity::class.java)
            intent.putExtra("productId", data.id)
            intent.putExtra("specId",data.specId)
            intent.putExtra("limitNum",data.stockCount)
            activity.startActivityForResult(intent, 0)
        }
        Glide.with(activity).load(data.imageUrl)
            .transform(RoundedCorners(30, 30, 30, 30))
            .into(holder.bind<ImageView>(R.id.img_carProductItem_pic))
        holder.setText(R.id.tv_productItem_name, data.title)
        // For example, a platFormPrice of 12.5 and productSpecs of 500g display as ￥12.5/500g.
        holder.setText(R.id.tv_productItem_price, "￥${data.platFormPrice}/${data.productSpecs}")
        holder.setText(R.id.tv_productItem_oldprice,"￥${data.storePrice}")
        val productNum = holder.bind<TextView>(R.id.bt_carProductItem_productNum)
        // This local copy is captured by all three click listeners of this bind. Each listener
        // writes it back to data.shopCardNum, so a later rebind starts from the latest count.
        var shopCardNum = data.shopCardNum
        // If stock is above 0 and the count is above 0, the stepper shows. If stock is above 0 and
        // the count is 0, the add button shows. If stock is 0 or less, the overlay shows and both
        // controls are hidden.
        if (data.stockCount>0) {
            holder.bind<RelativeLayout>(R.id.layout_carProductItem_product).visibility = View.GONE
            if (shopCardNum > 0) {
                holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.GONE
                holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.VISIBLE
                productNum.text="$shopCardNum"
            } else {
                holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.VISIBLE
                holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.GONE
            }
        }else{
            holder.bind<RelativeLayout>(R.id.layout_carProductItem_product).visibility = View.VISIBLE
            holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.GONE
            holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.GONE
        }
        val addButton = holder.bind<TextView>(R.id.bt_carProductItem_productAdd)
        val deleteButton = holder.bind<TextView>(R.id.bt_carProductItem_productDelete)
        addButton.parent.requestDisallowInterceptTouchEvent(true)
        deleteButton.parent.requestDisallowInterceptTouchEvent(true)
        holder.bind<TextView>(R.id.bt_productItem_addCar).parent.requestDisallowInterceptTouchEvent(true)
        // This is read once per bind, so the add listener only sees a new stored value after the
        // row is rebound. A null result is treated as not super VIP by the check below.
        val superVip = MmkvHelper.getInstance().getObject("superVip", Boolean::class.java)
        addButton.setOnClickListener {
            val communityId = MmkvHelper.getInstance().getLong(Constant.COMMUNITY_ID, Long::class.java)
            // Only non-super users are capped. For example, with limitNum 5 and shopCardNum 5, a
            // toast is shown instead of sending a request.
            if (superVip != true){
                if (shopCardNum<data.limitNum){
                    // The observer adds one to the count for every emission it receives while the
                    // activity is active.
                    viewModel.addProduct(data.id,data.specId, data.platFormPrice, 1,true,communityId).observe(activity, Observer {
                        // Example: cached size 3 and price 30.0, with platFormPrice 10.0, post
                        // size 4 and price 40.0.
                        var cardData = MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
                        EventBus.getDefault().post(
                            ShopCarEvent.getInstance(cardData.size + 1, cardData.price +
                                    data.platFormPrice,0)
                        )
                        shopCardNum += 1
                        data.shopCardNum = shopCardNum
                        productNum.text="$shopCardNum"
                    })
                }else{
                    ToastUtils.showShort("购买数量上限")
                }
            }else{
                // Super VIP users take the same request path with no limitNum check.
                viewModel.addProduct(data.id,data.specId, data.platFormPrice, 1,true,communityId).observe(activity, Observer {
                    var cardData = MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
                    EventBus.getDefault().post(
                        ShopCarEvent.getInstance(cardData.size + 1, cardData.price +
                                data.platFormPrice,0)
                    )
                    shopCardNum += 1
                    data.shopCardNum = shopCardNum
                    productNum.text="$shopCardNum"
                })
            }
        }
        deleteButton.setOnClickListener {
            // The cache is read at click time, before the request, so the posted totals are based
            // on that earlier snapshot.
            var cardData = MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
            // Above minNum, the count drops by one. At or below minNum, the entry is removed by
            // requesting quantity 0.
            if (shopCardNum>data.minNum) {
                viewModel.deleteProduct(data.shopCardId,data.specId, shopCardNum - 1,true).observe(activity, Observer {
                    EventBus.getDefault().post(
                            ShopCarEvent.getInstance(cardData.size - 1, cardData.price -
                                    data.platFormPrice,0)
                    )
                    shopCardNum -= 1
                    data.shopCardNum = shopCardNum
                    productNum.text = "$shopCardNum"
                })
            }else{
                // Example: with minNum 2, shopCardNum 2 and platFormPrice 10, the event subtracts
                // 2 from size and 20 from price. The count falls to 0 and the stepper is swapped
                // back to the add button.
                viewModel.deleteProduct(data.shopCardId,data.specId,0,true).observe(activity, Observer {
                    EventBus.getDefault().post(
                        ShopCarEvent.getInstance(cardData.size - data.minNum, cardData.price -
                                data.platFormPrice*data.minNum,0)
                    )
                    shopCardNum -= data.minNum
                    data.shopCardNum = shopCardNum
                    holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.VISIBLE
                    holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.GONE
                })
            }
        }
        // The first add sends minNum as the quantity. For example, minNum 3 at price 10 adds 3 to
        // the size and 30 to the price, then shows the stepper.
        holder.bind<TextView>(R.id.bt_productItem_addCar).setOnClickListener {
            val communityId = MmkvHelper.getInstance().getLong(Constant.COMMUNITY_ID, Long::class.java)
            viewModel.addProduct(data.id,data.specId, data.platFormPrice, data.minNum,true,communityId).observe(activity, Observer {
                var cardData = MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
                EventBus.getDefault().post(
                    ShopCarEvent.getInstance(cardData.size + data.minNum, cardData.price +
                            (data.platFormPrice*data.minNum),0)
                )
                holder.bind<TextView>(R.id.bt_productItem_addCar).visibility = View.GONE
                holder.bind<LinearLayout>(R.id.layout_carProductItem_pruductNum).visibility = View.VISIBLE
                shopCardNum += data.minNum
                data.shopCardNum = shopCardNum
                productNum.text="$shopCardNum"
            })
        }
    }
}

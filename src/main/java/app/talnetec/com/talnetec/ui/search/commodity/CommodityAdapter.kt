/*
 * Binds one search-result product per row: title (falling back to merchant name), platform price,
 * struck-through retail price, image and a derived sold count. Tapping the row opens a detail
 * screen chosen by productType. The buy button sends logged-in users to an order screen and
 * everyone else to login. Both click handlers capture the bound item, so each row acts on the data
 * it was last bound with.
 */
package app.talnetec.com.talnetec.ui.search.commodity

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo
import app.talnetec.com.talnetec.ui.shopingcart.bean.RequestBodyData
import app.talnetec.com.talnetec.utils.setTextPrice
import app.talnetec.com.talnetec.utils.setEnableType

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay
import com.talnetec.common.router.PassPortUtils

/**
 * 现货 团  搜索
 */
class CommodityAdapter : BaseQuickAdapter<CommodityProductInfo, BaseViewHolder>(R.layout.item_commodity_view_new) {
    /**
     * Shared by every row. It is cleared before each order launch, so the order screen receives
     * only the one entry for the tapped item.
     */
    private val requestDataList = ArrayList<RequestBodyData>()
    override fun convert(holder: BaseViewHolder, data: CommodityProductInfo) {


        val ivIcon = holder.getView<ImageView>(R.id.iv_comm_icon)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvPTBPrice = holder.getView<TextView>(R.id.tv_ptb_price)
        val tvShop = holder.getView<TextView>(R.id.tv_yuan_price)
        val tvTitle2 = holder.getView<TextView>(R.id.tv_title2)
        val tvSale = holder.getView<TextView>(R.id.tv_sale)
        tvTitle2.text = "可定今日|随时退|无需换票"
        val sale = data.saleCount
        // The shown count is derived rather than taken from saleCount directly. For example,
        // saleCount 7 and id 25 give (7+123)*25*5 = 16250, and any id divisible by 10 or 99 yields
        // 0.
        val sale2 = (sale + 123) * (data.id % 99) * (data.id % 10)
        tvSale.text = "已售:" + sale2
        val productType = data.productType
        // StringUtils.isEmpty treats null and "" alike, so either one falls back to merchantName.
        if (!StringUtils.isEmpty(data.title)) {
            tvTitle.text = data.title;
        } else {
            tvTitle.text = data.merchantName
        }
        tvPTBPrice.setTextPrice(data.platFormPrice)
        tvShop.setTextPrice(data.retailPrice)
        val paint = tvShop.paint
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        CommonBindingAdapters.loadImage_20(ivIcon, data.imageUrl)
        val btnBuyCar = holder.getView<TextView>(R.id.btn_buy)
        holder.itemView.clickDelay {
            // Types 2 and 3 open the spot detail and 8 opens the line detail. Every other type,
            // including unknown ones, opens business details with psId fixed at 0.
            when (productType) {
                2, 3 -> {
                    //现货  团
                    ARouter.getInstance().build("/commodity/CommoditySpotsDetail")
                        .withInt("productId", data.id).withLong("psId", data.specId).navigation()
                }
                8 -> {
                    //线路
                    ARouter.getInstance().build("/commodity/CommdityLinesDetail")
                        .withInt("productId", data.id).withLong("psId", data.specId).navigation()
                }
                else -> {
                    //商家
                    // 跳转商家详情   页面
                    ARouter.getInstance().build("/business/BusinessDetails")
                        .withInt("productId", data.id)
                        .withLong("psId", 0)
                        .navigation()
                }
            }

        }
        btnBuyCar.clickDelay {
            if (PassPortUtils.newInstance().isLogin) {
                // Only status 3 leads anywhere; a logged-in user tapping an item with any other
                // status gets no navigation at all.
                if (data.status == 3) {
                    LogUtils.e("  点击  = ${data.id}  =  ${data.specId}")
                    // Types 2 and 3 pass the whole item as a Serializable. All others go through
                    // the cart submission route with orderType set to the product type.
                    if (data.productType == 2 || data.productType == 3) {
                        //现货   的购买
                        ARouter.getInstance().build("/order/Order")
                            .withSerializable("productInfo", data).navigation()
                    } else {
                        requestDataList.clear()
                        requestDataList.add(RequestBodyData(null, data.specId, 1))
                        ARouter.getInstance().build("/order/OrderCartSubmitProduct")
                            .withParcelableArrayList("shopCartData",
                                requestDataList)
                            .withInt("orderType", data.productType)
                            .navigation()
                    }


                }

            } else {
                ARouter.getInstance().build("/passport/Login").navigation()
            }
        }

        //设置 超卖的规则
        btnBuyCar.visibility = View.GONE

        btnBuyCar.setEnableType(data.stockCount, data.platFormPrice)
    }
}

/*
 * Renders HomeMerchantBean entries as cards with a head image, name and address, and opens a
 * merchant screen when the image is tapped. Each bind draws a new random image height, and bizType
 * decides which screen the tap opens.
 */
package app.talnetec.com.talnetec.ui.home.adapter

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeMerchantBean
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.common.expand.clickDelay
import com.talnetec.lib.sku.specSelect.custom.DensityUtil

class HomeRecomItemFragmentAdapter :
    BaseQuickAdapter<HomeMerchantBean, BaseViewHolder>(R.layout.home_item_merchant_view_new) {
    override fun convert(holder: BaseViewHolder, data: HomeMerchantBean) {
        val itemPos = getItemPosition(data)
        val iv_head = holder.getView<ImageView>(R.id.iv_head)
        CommonBindingAdapters.loadWrapTopImage(iv_head, data.headImgUrl)
        //高度随机变换
        val height_random =(Math.random()*80+150)
        Log.e("height",""+height_random)
        if (itemPos%2==0){
            iv_head.layoutParams.height = DensityUtil.dp2px(height_random.toFloat());
        }else{
            iv_head.layoutParams.height = DensityUtil.dp2px(height_random.toFloat());
        }
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_address = holder.getView<TextView>(R.id.tv_title_introduction)
        tv_name.text = data.name
        tv_address.text = data.address
        val type = data.bizType
        iv_head.clickDelay {
            // bizType 2 opens merchant details keyed by merchantId. Other values open the business
            // screen keyed by productId, and both routes also pass bizType.
            if (type ==2){
                ARouter.getInstance().build("/commodity/CommodityDetails")
                    .withInt("merchantId", data.id)
                    .withInt("bizType", data.bizType)
                    .navigation()
            }else{
                ARouter.getInstance().build("/business/Business")
                    .withInt("productId", data.id)
                    .withInt("bizType", data.bizType)
                    .navigation()
            }

        }
    }
}

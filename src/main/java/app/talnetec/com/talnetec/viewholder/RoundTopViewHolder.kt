/*
 * Loads a CommodityProductInfo's imageUrl into banner_image with loadWrapImage and attaches no
 * click handling.
 */
package app.talnetec.com.talnetec.viewholder

import android.view.View
import android.widget.ImageView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo

import com.blankj.utilcode.util.StringUtils
import com.talnetec.common.adapter.CommonBindingAdapters
import com.zhpan.bannerview.BaseViewHolder

class RoundTopViewHolder(itemView: View) : BaseViewHolder<CommodityProductInfo>(itemView) {
    override fun bindData(data: CommodityProductInfo, position: Int, pageSize: Int) {
        //绑定数据...
        val bannerImg: ImageView = findView(R.id.banner_image)
        // With an empty imageUrl nothing is loaded, so a reused view keeps its previous image.
        if (!StringUtils.isEmpty(data.imageUrl)){
            CommonBindingAdapters.loadWrapImage(bannerImg, data.imageUrl)
        }
    }
}

/*
 * Adapts HomeBannerBean items to banner pages built from the banner_view layout. Each page's view
 * is wrapped in a RoundViewHolder on creation, and onBind leaves all rendering to that holder's
 * bindData.
 */
package app.talnetec.com.talnetec.ui.business.adapter

import android.view.View

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.viewholder.RoundViewHolder

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BusinessBannerAdapter : BaseBannerAdapter<HomeBannerBean, RoundViewHolder>() {
    override fun onBind(
        holder: RoundViewHolder,
        data: HomeBannerBean,
        position: Int,
        pageSize: Int
    ) {
        holder.bindData(data, position, pageSize)
    }

    override fun createViewHolder(itemView: View, viewType: Int): RoundViewHolder {
        return RoundViewHolder(itemView)
    }

    /**
     * viewType is ignored, so every page uses the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_view
    }
}

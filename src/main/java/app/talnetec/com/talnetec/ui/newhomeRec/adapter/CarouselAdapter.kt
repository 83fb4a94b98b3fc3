/*
 * Supplies carousel pages. Each page inflates item_new_home_banner and is wrapped in a
 * RoundViewHolder. On bind, the page's HomeBannerBean, its position and the total page count go to
 * that holder's bindData.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.adapter

import android.view.View

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.viewholder.RoundViewHolder

import com.talnetec.common.adapter.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CarouselAdapter(
) : BaseBannerAdapter<HomeBannerBean, BaseViewHolder<HomeBannerBean>>() {


    /**
     * Every view type gets the same holder type, so viewType is ignored.
     */
    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<HomeBannerBean> {
        return RoundViewHolder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_new_home_banner

    override fun onBind(
        holder: BaseViewHolder<HomeBannerBean>,
        data: HomeBannerBean,
        position: Int,
        pageSize: Int
    ) {

        holder.bindData(data,position,pageSize)
    }

}

/*
 * Feeds home banner entries into the banner library's pager: each page inflates
 * item_new_home_banner and wraps it in a RoundViewHolder, and onBind passes the entry, its
 * position and the page count to that holder's bindData.
 */
package app.talnetec.com.talnetec.ui.newhome.adapter

import android.view.View
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.viewholder.RoundViewHolder
import com.talnetec.common.adapter.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CarouselAdapter : BaseBannerAdapter<HomeBannerBean, BaseViewHolder<HomeBannerBean>>() {
    override fun onBind(holder: BaseViewHolder<HomeBannerBean>, data: HomeBannerBean, position: Int, pageSize: Int) {
        holder.bindData(data, position, pageSize)
    }

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<HomeBannerBean> = RoundViewHolder(itemView)

    override fun getLayoutId(viewType: Int) = R.layout.item_new_home_banner
}

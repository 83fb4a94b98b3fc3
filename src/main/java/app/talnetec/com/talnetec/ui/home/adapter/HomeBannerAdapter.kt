/*
 * Feeds HomeBannerBean items into a banner view: the banner library asks for the single item
 * layout, wraps each inflated view in a NetViewHolder, then calls onBind, which hands the data,
 * position and page size to that holder.
 */
package app.talnetec.com.talnetec.ui.home.adapter

import android.view.View
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.viewholder.NetViewHolder
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerAdapter :
    BaseBannerAdapter<HomeBannerBean, NetViewHolder>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.home_item_banner_item_view
    }

    override fun onBind(holder: NetViewHolder, data: HomeBannerBean, position: Int, pageSize: Int) {
        holder.bindData(data,position,pageSize)
    }

    override fun createViewHolder(itemView: View, viewType: Int): NetViewHolder {
        return NetViewHolder(itemView)    }
}

/*
 * Binds a banner row in a multi-type list: the row's root view is a banner pager, which gets one
 * shared banner adapter and then the row's list of banner items.
 */
package app.talnetec.com.talnetec.ui.newhome.binder

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomeBannerBean
import app.talnetec.com.talnetec.ui.home.adapter.HomeBannerAdapter
import app.talnetec.com.talnetec.ui.newhomeRec.BannerData
import app.talnetec.com.talnetec.viewholder.NetViewHolder

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class BannerItemBinder : QuickItemBinder<BannerData>() {
    /**
     * A single adapter per binder, handed to every banner row this binder fills.
     */
    private val mBannerAdapter: BaseBannerAdapter<HomeBannerBean, NetViewHolder> = HomeBannerAdapter()

    override fun convert(holder: BaseViewHolder, data: BannerData) {
        // Requires the root view of new_home_item_banner to be a banner pager; the cast throws a
        // ClassCastException otherwise.
        val bannerViewPager: BannerViewPager<HomeBannerBean, NetViewHolder>? =
            holder.itemView as BannerViewPager<HomeBannerBean, NetViewHolder>
        bannerViewPager?.setAdapter(mBannerAdapter)
        // 更新数据
        bannerViewPager?.setData(data.list)
    }

    override fun getLayoutId(): Int {
        return R.layout.new_home_item_banner
    }
}

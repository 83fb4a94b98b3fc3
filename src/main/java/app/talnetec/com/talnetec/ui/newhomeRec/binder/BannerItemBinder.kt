/*
 * Binds a banner row in the home list. For each BannerData item, it finds the BannerViewPager in
 * new_home_item_banner, attaches the binder's HomeBannerAdapter and loads the item's list as
 * pages.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.binder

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
     * One adapter instance is shared by every banner row this binder binds.
     */
    private val mBannerAdapter:BaseBannerAdapter<HomeBannerBean,NetViewHolder> = HomeBannerAdapter()

    override fun convert(holder: BaseViewHolder, data: BannerData) {
        val mBanner = holder.getView<BannerViewPager<HomeBannerBean, NetViewHolder>>(R.id.banner)
        mBanner.setAdapter(mBannerAdapter)
        mBanner.setData(data.list)
    }

    override fun getLayoutId(): Int = R.layout.new_home_item_banner
}

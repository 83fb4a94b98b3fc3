/*
 * Lays out HomePanelPage entries as fixed-width menu cells with an icon and a name, and routes a
 * tap on the icon to a screen chosen by the page's style string. Every cell is one fifth of the
 * screen width, so five cells together span the screen. Most styles, including unknown ones, open
 * the same commodity list with panelId and style. GUIDE, ZONE and COMMUNITY go to other routes.
 */
package app.talnetec.com.talnetec.ui.home.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.HomePanelPage
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.adapter.CommonBindingAdapters

class HomePanelPageItemAdapter :
    BaseQuickAdapter<HomePanelPage, BaseViewHolder>(R.layout.home_item_gridview_item_view) {

    override fun convert(holder: BaseViewHolder, item: HomePanelPage) {
        val itemLL: LinearLayout = holder.getView(R.id.ll_item)
        // ScreenUtils returns the width in pixels. For example, on a 1080-pixel screen each cell
        // is 1080 / 5 = 216 pixels wide. Integer division drops the remainder, so a 1082-pixel
        // screen also gives 216 per cell and leaves 2 pixels unused.
        val size = ScreenUtils.getScreenWidth()
        val itemPara = LinearLayout.LayoutParams(size / 5, ViewGroup.LayoutParams.WRAP_CONTENT)

        itemPara.gravity = Gravity.CENTER
        itemPara.setMargins(0, 0, 0, 0)
        // New layout params are set on every bind, overriding whatever width the inflated layout
        // declared.
        holder.itemView.layoutParams = itemPara
        val itemIcon: ImageView= holder.getView(R.id.item_menu_icon)
        CommonBindingAdapters.loadImage(itemIcon, item.iconUrl)
        val itemTitle:TextView = holder.getView(R.id.item_menu_title)
        itemTitle.text = item.name
        val style = item.style
        // Only the icon gets a listener here; this adapter does not handle taps on the title.
        itemIcon.setOnClickListener {
            val panelId = item.id
            // SCENERY, HOTEL, LIFE_SERVICE, FOOD, MALL and any unmatched value all send panelId
            // and style to the same commodity list route. GUIDE and ZONE send no extras.
            when (style) {
                "SCENERY" -> {
                    //景区布局
                    ARouter.getInstance().build("/commodity/Commodity")
                        .withInt("panelId", panelId)
                        .withString("style",style)
                        .navigation()
                }
                "GUIDE" -> {
                    ARouter.getInstance().build("/userguid/Merchant")
                        .navigation()
                }
                "HOTEL" -> {
                    //选择酒店页面
                    ARouter.getInstance().build("/commodity/Commodity")
                        .withInt("panelId", panelId)
                        .withString("style",style)
                        .navigation()
                }
                "ZONE" -> {
                    ARouter.getInstance().build("/zone/Main")
                        .navigation()
                }
                "LIFE_SERVICE" -> {
                    //跳转到其他列表
                    ARouter.getInstance().build("/commodity/Commodity")
                        .withInt("panelId", panelId)
                        .withString("style",style)
                        .navigation()
                }
                "COMMUNITY" -> {
                    // COMMUNITY passes the same extras as the commodity list, but to the community
                    // route.
                    ARouter.getInstance().build("/community/Main")
                        .withInt("panelId", panelId)
                        .withString("style",style)
                        .navigation()
                }
                "FOOD" -> {
                    //跳转到其他列表
                    ARouter.getInstance().build("/commodity/Commodity")
                        .withInt("panelId", panelId)
                        .withString("style",style)
                        .navigation()
                }
                "MALL" -> {
                    //跳转到其他列表
                    ARouter.getInstance().build("/commodity/Commodity")
                        .withInt("panelId", panelId)
                        .withString("style",style)
                        .navigation()
                }
                else -> {
                    ARouter.getInstance().build("/commodity/Commodity")
                        .withInt("panelId", panelId)
                        .withString("style",style)
                        .navigation()
                }
            }
        }
    }

    /**
     * Counts only data items, so any header, footer or empty view the base adapter could add is
     * not included in the count.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}

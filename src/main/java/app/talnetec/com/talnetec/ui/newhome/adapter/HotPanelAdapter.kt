/*
 * Shows hot panel entries as icon-and-name tiles and routes each tap through ARouter according to
 * the entry's style string. The icon loads with Glide, and the click listener captures the entry
 * bound at that moment.
 */
package app.talnetec.com.talnetec.ui.newhome.adapter

import android.widget.ImageView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.ui.home.HotPanelBean
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import java.util.ArrayList

class HotPanelAdapter(
        data: ArrayList<HotPanelBean>
) : HFRecyclerAdapter<HotPanelBean>(
    data,
    R.layout.item_hot_panel
) {
    override fun onBind(holder: ViewHolder, position: Int, data: HotPanelBean) {
        val imgView = holder.bind(R.id.iv_hotPanel) as ImageView
        Glide
                .with(context)
                .load(data.iconUrl)
                .into(imgView)

        holder.setText(R.id.tv_hotPanel, data.name)
        // The listener is replaced on every bind, so a recycled tile always routes using its
        // current entry.
        holder.itemView.setOnClickListener {
            // SCENERY, FOOD, HOTEL and any unlisted style all open /commodity/Commodity with
            // panelId and style, and COMMUNITY passes the same extras to /community/Main. MALL
            // sends the id as productId instead, while ZONE and GUIDE open their routes with no
            // extras. Matching is case-sensitive, so "food" falls to the else branch, which
            // reaches the same screen here.
            when(data.style) {
                "SCENERY" ->
                    ARouter.getInstance().build("/commodity/Commodity")
                            .withInt("panelId", data.id)
                            .withString("style", data.style)
                            .navigation()
                "FOOD" ->
                    ARouter.getInstance().build("/commodity/Commodity")
                            .withInt("panelId", data.id)
                            .withString("style", data.style)
                            .navigation()
                "MALL" ->
                    ARouter.getInstance().build("/Mall/Mall")
                            .withInt("productId", data.id)
                            .navigation()
                "ZONE" ->
                    ARouter.getInstance().build("/zone/Main")
                            .navigation()
                "GUIDE" ->
                    ARouter.getInstance().build("/userguid/Merchant")
                            .navigation()
                "HOTEL" ->
                    ARouter.getInstance().build("/commodity/Commodity")
                            .withInt("panelId", data.id)
                            .withString("style", data.style)
                            .navigation()
                "COMMUNITY" ->
                    ARouter.getInstance().build("/community/Main")
                            .withInt("panelId", data.id)
                            .withString("style", data.style)
                            .navigation()
                else ->
                    ARouter.getInstance().build("/commodity/Commodity")
                            .withInt("panelId", data.id)
                            .withString("style", data.style)
                            .navigation()
            }
        }
    }
}

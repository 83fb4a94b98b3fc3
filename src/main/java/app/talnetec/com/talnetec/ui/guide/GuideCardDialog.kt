/*
 * Bottom dialog that shows one merchant's name, rating, address, phone and image, and offers three
 * actions. Details routes through ARouter to a commodity page when bizType is 2, or to a business
 * page otherwise. Guide is shown only when the merchant's guide flag is set and routes to a guide
 * page with the shop coordinates. Navigation opens the AMap driving route page to the shop. show()
 * pins the window to the bottom at full width after it is displayed.
 */
package app.talnetec.com.talnetec.ui.guide

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.map.MerchantBean

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.talnetec.common.adapter.CommonBindingAdapters
import app.talnetec.com.talnetec.ui.map.MyINaviInfoCallback

class GuideCardDialog(context: Context, var merchantBean: MerchantBean) :
    Dialog(context, R.style.Dialog_Bottom) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_guide_info)
        setCanceledOnTouchOutside(true)
        // 设置window背景
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        findViewById<TextView>(R.id.tvName).text = merchantBean.name
        findViewById<RatingBar>(R.id.ratingBar).rating = merchantBean.starScore
        findViewById<TextView>(R.id.tvAddress).text = "地址：" + merchantBean.address
        findViewById<TextView>(R.id.btnDetails).setOnClickListener {
            // Both branches require bizType to be non-null, because it is unwrapped with !! when
            // the button is clicked.
            if (merchantBean.bizType == 2) {
                // 商品
                ARouter.getInstance().build("/commodity/CommodityDetails")
                    .withInt("merchantId", merchantBean.id)
                    .withInt("bizType", merchantBean.bizType!!)
                    .navigation()
            } else {
                // 商家
                ARouter.getInstance().build("/business/Business")
                    .withInt("productId", merchantBean.id)
                    .withInt("bizType", merchantBean.bizType!!)
                    .navigation()
            }
        }
        CommonBindingAdapters.loadWrapImage(findViewById(R.id.ivStoreImage), merchantBean.headImgUrl)
        // The hidden state uses GONE rather than INVISIBLE, so the button takes no space in the
        // layout.
        if (merchantBean.guide) {
            findViewById<TextView>(R.id.btnGuide).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btnGuide).setOnClickListener {
                ARouter.getInstance().build("/guide/Guide")
                        .withInt("merchantId", merchantBean.id)
                        .withString("shopLatitude", merchantBean.shopLatitude)
                        .withString("shopLongitude", merchantBean.shopLongitude)
                        .navigation()
            }
        } else {
            findViewById<TextView>(R.id.btnGuide).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvPhoneNum).text = merchantBean.linkPhone
        findViewById<TextView>(R.id.btnNavigation).setOnClickListener {
            val shopLatitude: Double = merchantBean.shopLatitude.toDouble()
            val shopLongitude: Double = merchantBean.shopLongitude.toDouble()
            // Only the destination is set. The start and waypoint arguments are null, the poi id
            // is empty, and the navigation type is driving.
            val endPoi = Poi(merchantBean.name, LatLng(shopLatitude, shopLongitude), "")
            AmapNaviPage.getInstance().showRouteActivity(context,
                    AmapNaviParams(null, null, endPoi, AmapNaviType.DRIVER), object :
                    MyINaviInfoCallback() {

                    })
        }
    }

    override fun show() {
        super.show()
        val window = window
        // The layout params are changed after super.show(), so they apply to the window the dialog
        // has just displayed.
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.BOTTOM
        // 设置宽和高
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Clearing the decor view padding lets the MATCH_PARENT width reach both screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        // 将修改添加到window中
        window.attributes = layoutParams
    }
}

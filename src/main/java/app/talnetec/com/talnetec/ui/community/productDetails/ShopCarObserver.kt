/*
 * Runs when the add-to-cart call reports back. It reads the stored cart totals saved under
 * "carData", adds the product's minimum quantity to the count and price times that quantity to the
 * total, posts the new totals on EventBus and shows a toast.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.belvetia.community.android.bean.ShopCarEvent
import com.talnetec.base.storage.MmkvHelper
import org.greenrobot.eventbus.EventBus

class ShopCarObserver(private val lis: AddProductClickListener) : Observer<Long> {
    override fun onChanged(result: Long?) {
        val oldData =
            MmkvHelper.getInstance().getObject("carData", ShopCarEvent::class.java)
        EventBus.getDefault().post(
            ShopCarEvent.getInstance(
                oldData.size + lis.activity.productDetails.minNum,
                oldData.price + lis.activity.productDetails.platFormPrice * lis.activity.productDetails.minNum,
                0
            )
        )
        ToastUtils.showShort("商品已加入购物车")
    }
}

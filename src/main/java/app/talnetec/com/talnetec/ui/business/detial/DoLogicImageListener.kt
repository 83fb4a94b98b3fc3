/*
 * Lets the spec picker show product images by passing each view and its possibly null URL to the
 * shared wrap-image loader.
 */
package app.talnetec.com.talnetec.ui.business.detial

import android.widget.ImageView

import com.talnetec.common.adapter.CommonBindingAdapters
import com.talnetec.lib.sku.specSelect.listener.ShowGoodImgListener

object DoLogicImageListener: ShowGoodImgListener {
    override fun displayImg(imageView: ImageView, url: String?) {
        CommonBindingAdapters.loadWrapImage(imageView, url)
    }
}

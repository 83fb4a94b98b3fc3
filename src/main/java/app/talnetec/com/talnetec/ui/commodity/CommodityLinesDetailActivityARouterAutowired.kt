/*
 * Copies the productId and psId intent extras into a CommodityLinesDetailActivity when ARouter
 * injects it, using each field's current value as the default when its extra is absent.
 */
package app.talnetec.com.talnetec.ui.commodity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name when injecting extras
class `CommodityLinesDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if injection is given any other object type.
        val substitute = `object` as CommodityLinesDetailActivity
        substitute.productId = substitute.intent.getIntExtra("productId", substitute.productId)
        substitute.psId = substitute.intent.getLongExtra("psId", substitute.psId)
    }
}

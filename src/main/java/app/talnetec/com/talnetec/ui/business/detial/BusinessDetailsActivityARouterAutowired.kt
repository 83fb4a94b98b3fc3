/*
 * Copies the route extras "productId" and "psId" from the launching intent into a
 * BusinessDetailsActivity.
 */
package app.talnetec.com.talnetec.ui.business.detial

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BusinessDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a BusinessDetailsActivity makes this cast throw.
        val substitute = target as BusinessDetailsActivity
        substitute.productId =
            substitute.intent.getIntExtra("productId", substitute.productId)
        substitute.psId =
            substitute.intent.getLongExtra("psId", substitute.psId)
    }
}

/*
 * Copies the "productId" and "psId" intent extras into CommoditySpotsDetailActivity's fields when
 * ARouter's inject is called on it.
 */
package app.talnetec.com.talnetec.ui.commodity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommoditySpotsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CommoditySpotsDetailActivity
        // Each default is the field's current value, so a missing extra leaves -1.
        substitute.productId = substitute.getIntent().getIntExtra("productId", substitute.productId)
        substitute.psId = substitute.getIntent().getLongExtra("psId", substitute.psId)
    }
}

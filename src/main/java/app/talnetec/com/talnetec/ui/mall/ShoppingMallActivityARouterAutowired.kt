/*
 * Copies the "productId" int extra from the target activity's intent into its productId field,
 * keeping the field's current value when the extra is absent.
 */
package app.talnetec.com.talnetec.ui.mall

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "productId" intent extra into [ShoppingMallActivity]; ARouter finds this class by its name.
 */
open class `ShoppingMallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // A target of another type throws ClassCastException here, and a null target throws
        // NullPointerException on the next line.
        val substitute = target as ShoppingMallActivity?
        substitute!!.productId = substitute.intent.getIntExtra("productId", substitute.productId)
    }
}

/*
 * Copies the "orderId" and "orderType" intent extras into UserGuideOrderDetailsActivity's public
 * fields when that activity calls ARouter's inject.
 */
package app.talnetec.com.talnetec.ui.userGuide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's fields from the intent extras; ARouter finds this class by name
class `UserGuideOrderDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as UserGuideOrderDetailsActivity
        // getStringExtra yields null for a missing extra, replacing the "" default.
        substitute.orderId = substitute.intent.getStringExtra("orderId")
        // Passing the current field as default keeps 0 when "orderType" is not supplied.
        substitute.orderType = substitute.intent.getIntExtra("orderType", substitute.orderType)
    }
}

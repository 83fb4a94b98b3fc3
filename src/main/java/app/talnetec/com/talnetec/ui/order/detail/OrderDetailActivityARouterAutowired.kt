/*
 * Fills OrderDetailActivity's routed fields from its launching intent when ARouter injects it, as
 * initView requests.
 */
package app.talnetec.com.talnetec.ui.order.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<activity class>$$ARouter$$Autowired"
class `OrderDetailActivity$$ARouter$$Autowired`:ISyringe{

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as OrderDetailActivity
        target.orderId = target.intent.getStringExtra("orderId")
        // The activity's current orderType, -1 at first, is the fallback when the "orderType"
        // extra is missing.
        target.orderType = target.intent.getIntExtra("orderType", target.orderType!!)
    }
}

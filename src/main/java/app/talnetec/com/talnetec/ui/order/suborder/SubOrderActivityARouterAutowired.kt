/*
 * Copies the "orderId", "live" and "days" intent extras into a SubOrderActivity when ARouter
 * injects it. live and mDays keep their current values if their extras are absent.
 */
package app.talnetec.com.talnetec.ui.order.suborder

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `SubOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target that is not a SubOrderActivity.
        target as SubOrderActivity
        target.orderId = target.intent.getStringExtra("orderId")
        target.live = target.intent.getBooleanExtra("live", target.live)
        target.mDays = target.intent.getIntExtra("days", target.mDays)
    }
}

/*
 * Copies the productId, isSingle and productTicket extras from CalenderActivity's launching Intent
 * into its fields; for the two primitives, a missing extra keeps the field's current value.
 */
package app.talnetec.com.talnetec.view.calender

import app.talnetec.com.talnetec.ui.commodity.data.ProductTicketResponse

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CalenderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if given anything other than a CalenderActivity.
        val target = `object` as CalenderActivity
        target.productId = target.intent.getIntExtra("productId", target.productId)
        target.isSingle = target.intent.getBooleanExtra("isSingle", target.isSingle)
        // A missing extra sets the field to null.
        target.productTicketResponse = target.intent.getSerializableExtra("productTicket") as ProductTicketResponse?
    }
}

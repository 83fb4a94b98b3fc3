/*
 * Fills TicketOrderActivity.productInfo from the launching intent's "productInfo" serializable
 * extra, cast to CommodityProductInfo?. inject also looks up a SerializationService, but it is not
 * used for this field.
 */
package app.talnetec.com.talnetec.ui.order.suborder

import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TicketOrderActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: TicketOrderActivity = target as TicketOrderActivity
        substitute.productInfo = substitute.getIntent().getSerializableExtra("productInfo") as CommodityProductInfo?
    }


}

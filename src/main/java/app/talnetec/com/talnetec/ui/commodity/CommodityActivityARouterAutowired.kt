/*
 * Copies the launching intent's extras into a CommodityActivity, after fetching a
 * SerializationService from the router. panelId keeps its current value when its extra is absent,
 * but style becomes null in that case.
 */
package app.talnetec.com.talnetec.ui.commodity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommodityActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CommodityActivity
        substitute.panelId =
                substitute.intent.getIntExtra("panelId", substitute.panelId)
        substitute.style =
                substitute.intent.getStringExtra("style")
    }
}

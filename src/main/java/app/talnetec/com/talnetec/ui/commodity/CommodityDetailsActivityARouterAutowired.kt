/*
 * Copies the merchantId and bizType intent extras into the activity, keeping each field's current
 * value when its extra is missing; initView triggers this through ARouter's inject.
 */
package app.talnetec.com.talnetec.ui.commodity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired"
public class `CommodityDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CommodityDetailsActivity
    // Example: with no "merchantId" extra, the field keeps its default of -1.
    substitute.merchantId = substitute.intent.getIntExtra("merchantId", substitute.merchantId)
    substitute.bizType = substitute.intent.getIntExtra("bizType", substitute.bizType)
  }
}

/*
 * Copies the launching intent's "merchantId" int extra into GuideMainActivity.merchantId whenever
 * ARouter injects that activity.
 */
package app.talnetec.com.talnetec.ui.map.guideInDoor

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name.
class `GuideMainActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as GuideMainActivity
    // The field's current value is the default, so a missing extra leaves merchantId as it was.
    substitute.merchantId = substitute.getIntent().getIntExtra("merchantId", substitute.merchantId)
  }
}

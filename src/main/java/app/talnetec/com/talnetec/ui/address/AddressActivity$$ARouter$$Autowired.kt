/*
 * Copies the "isSelect" boolean extra from the launching intent into an AddressActivity when
 * ARouter runs this injector. The field's current value is the default, so a missing extra leaves
 * it unchanged.
 */
package app.talnetec.com.talnetec.ui.address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by its class name
class `AddressActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService : SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AddressActivity
    substitute.isSelect = substitute.getIntent().getBooleanExtra("isSelect", substitute.isSelect)
  }
}

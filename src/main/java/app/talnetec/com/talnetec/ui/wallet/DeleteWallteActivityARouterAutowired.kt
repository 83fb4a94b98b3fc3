package app.talnetec.com.talnetec.ui.wallet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to fill in the activity's extras
class `DeleteWallteActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    // The serialization service is looked up but only used for object extras; price is a primitive
    // double.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DeleteWallteActivity
    // A missing "price" extra keeps the field's current value rather than resetting it.
    substitute.price = substitute.intent.getDoubleExtra("price", substitute.price)
  }
}

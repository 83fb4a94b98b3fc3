/*
 * Copies the isSingle and productInfo intent extras onto a LinesCalenderActivity when ARouter
 * injects it.
 */
package app.talnetec.com.talnetec.view.calender

import app.talnetec.com.talnetec.ui.commodity.data.CommodityProductInfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LinesCalenderActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LinesCalenderActivity
    // A missing isSingle extra keeps the field's current value; a missing productInfo extra sets
    // the field to null, and an extra of another type fails the cast.
    substitute.isSingle = substitute.intent.getBooleanExtra("isSingle", substitute.isSingle)
    substitute.productInfo = substitute.intent.getSerializableExtra("productInfo") as CommodityProductInfo?
  }
}

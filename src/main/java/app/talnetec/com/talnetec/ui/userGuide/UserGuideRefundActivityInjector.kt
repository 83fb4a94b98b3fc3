package app.talnetec.com.talnetec.ui.userGuide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's fields from the intent extras; ARouter finds this class by name
class  `UserGuideRefundActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
        )
        val substitute = `object` as UserGuideRefundActivity
        // The extra key "id" differs from the field name. It matches the key the order details
        // screen sends with withString("id", id).
        substitute. id_2= substitute.intent.getStringExtra("id")
    }
}

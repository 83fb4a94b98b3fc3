/*
 * Injector for GuideProductDetailsActivity. inject casts the target and copies the Int "id" extra
 * into productId, keeping the field's current value when the extra is absent.
 */
package app.talnetec.com.talnetec.ui.userGuide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GuideProductDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private  var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other class makes this cast throw ClassCastException.
        val substitute = target as GuideProductDetailsActivity
        substitute.productId = substitute.intent.getIntExtra("id", substitute.productId)
    }
}

/*
 * Copies the "id" and "status" int extras from the activity's intent into its id_2 and status
 * fields. A field keeps its current value when its extra is missing.
 */
package app.talnetec.com.talnetec.ui.userGuide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity class name plus "$$ARouter$$Autowired"
class `UserGuideWalletDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as UserGuideWalletDetailsActivity
        // The !! requires the field to be non-null. It starts at 0, so this throws only if
        // something set it to null beforehand.
        substitute.id_2 = substitute.intent.getIntExtra("id", substitute.id_2!!)
        substitute.status = substitute.intent.getIntExtra("status", substitute.status!!)
    }
}

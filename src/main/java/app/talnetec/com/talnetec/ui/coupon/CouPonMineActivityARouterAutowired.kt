/*
 * Copies the "type" intent extra into CouPonMineActivity.type when ARouter injection runs, and
 * keeps the current value when the extra is absent.
 */
package app.talnetec.com.talnetec.ui.coupon

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CouPonMineActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given any other target.
        val substitute = target as CouPonMineActivity
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
    }
}

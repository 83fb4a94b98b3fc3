/*
 * Implements ARouter's ISyringe for AddAddressActivity: inject casts the target and copies its
 * "address" serializable extra into the address field.
 */
package app.talnetec.com.talnetec.ui.address

import app.talnetec.com.talnetec.ui.address.bean.Address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddAddressActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: AddAddressActivity = target as AddAddressActivity
        // A missing extra yields null, which leaves the activity in create mode.
        substitute.address = substitute.intent.getSerializableExtra("address") as Address?
    }
}

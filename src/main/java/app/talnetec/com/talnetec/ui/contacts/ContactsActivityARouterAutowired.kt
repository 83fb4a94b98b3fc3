/*
 * Sets ContactsActivity's isAddContacts from the launching intent's "isAdd" boolean extra. ARouter
 * runs inject when the activity calls ARouter.getInstance().inject(this).
 */
package app.talnetec.com.talnetec.ui.contacts

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ContactsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ContactsActivity
        // The field's current value, true by default, is kept when the extra is absent.
        substitute.isAddContacts = substitute.intent.getBooleanExtra("isAdd", substitute.isAddContacts) 
    }
}

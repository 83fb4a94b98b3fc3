/*
 * Copies the serializable "mWxMpUser" extra from a BindActivity's intent into its mWxMpUser field
 * when ARouter injects it. The object passed in must be a non-null BindActivity, or the cast or
 * the !! throws.
 */
package app.talnetec.com.talnetec.ui.passport.bind

import app.talnetec.com.talnetec.ui.passport.WxMpUser

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as BindActivity?
        substitute!!.mWxMpUser = substitute!!.getIntent().getSerializableExtra("mWxMpUser") as WxMpUser?
    }
}

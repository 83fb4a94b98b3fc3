/*
 * Supplies the injector that copies the "id" intent extra into AddUserGuidActivity's id_2 field
 * when ARouter injection runs.
 */
package app.talnetec.com.talnetec.ui.userGuide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 按类名查找此注入类，将路由参数 "id" 写入 id_2
 */
public class `AddUserGuidActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddUserGuidActivity
        // The current id_2 is the default, so a launch without an "id" extra leaves it at 0.
        substitute.id_2  = substitute.intent.getIntExtra("id",substitute.id_2)
    }

}

/*
 * Copies the "id" intent extra into RefundOrderActivity.id when the activity calls
 * ARouter.getInstance().inject(this).
 */
package app.talnetec.com.talnetec.ui.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RefundOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if inject is called with any other target type.
        val substitute = target as RefundOrderActivity
        //判断有木有拿到id，如果有就拿出id，没有就去空字符串。

       substitute.id = substitute.intent.getStringExtra("id") ?:""

    }
}

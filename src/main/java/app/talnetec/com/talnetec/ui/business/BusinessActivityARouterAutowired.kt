/*
 * Copies the launch intent's int extra "productId" into the BusinessActivity passed to inject,
 * keeping the field's current value when the extra is missing.
 */
package app.talnetec.com.talnetec.ui.business

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 为 BusinessActivity 注入路由参数，ARouter 按类名查找本类
 */
class `BusinessActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		// Any other target type fails this cast with a ClassCastException.
		val substitute: app.talnetec.com.talnetec.ui.business.BusinessActivity = target as app.talnetec.com.talnetec.ui.business.BusinessActivity
		substitute.productId = substitute.intent.getIntExtra("productId", substitute.productId)
	}
}

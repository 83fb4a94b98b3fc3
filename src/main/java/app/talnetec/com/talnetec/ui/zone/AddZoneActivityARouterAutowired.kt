/*
 * Sets AddZoneActivity.articleId from the launching intent's "articleId" int extra, and keeps the
 * field's current value when that extra is absent.
 */
package app.talnetec.com.talnetec.ui.zone

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddZoneActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: AddZoneActivity = target as AddZoneActivity
        // The fallback is the field's current value, which is 0 unless it was changed earlier.
        substitute.articleId = substitute.getIntent().getIntExtra("articleId", substitute.articleId!!)
    }
}

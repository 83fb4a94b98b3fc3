/*
 * Fills GuideSearchActivity's guideList from the launching intent's "guideList" serializable extra
 * when ARouter injects the activity, and looks up the SerializationService first.
 */
package app.talnetec.com.talnetec.ui.map.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import app.talnetec.com.talnetec.ui.map.GuideItem

class `GuideSearchActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    var substitute = target as GuideSearchActivity
    // The extra must always be supplied, because a missing value makes this non-null cast throw.
    substitute.guideList = substitute.intent.getSerializableExtra("guideList") as ArrayList<GuideItem>
  }
}

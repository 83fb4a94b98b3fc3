/*
 * Relays each add-to-cart result onto the shared "updateCart" bus channel so cart listeners can
 * refresh, then shows a long toast.
 */
package app.talnetec.com.talnetec.ui.business.detial

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.livedatabus.LiveDatabus

object AddShopObserver : Observer<String> {
    override fun onChanged(it: String?) {
        val bus = LiveDatabus.getInstance()
            .with("updateCart", String::class.java)
        bus.value = it
        ToastUtils.showLong("加入成功")
    }
}

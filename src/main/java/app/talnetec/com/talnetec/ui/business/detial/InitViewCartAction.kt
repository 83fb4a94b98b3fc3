/*
 * A no-argument action that navigates to the shopping cart activity route through ARouter.
 */
package app.talnetec.com.talnetec.ui.business.detial

import com.alibaba.android.arouter.launcher.ARouter

object InitViewCartAction : Function0<Unit> {
    override fun invoke() {
        ARouter.getInstance().build("/shoppingcart/ShoppingCart/Activity").navigation()
    }
}

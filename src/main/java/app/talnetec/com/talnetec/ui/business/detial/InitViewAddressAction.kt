/*
 * Opens the address screen in selection mode for a logged-in user; any other user is sent to the
 * login route.
 */
package app.talnetec.com.talnetec.ui.business.detial

import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.common.router.PassPortUtils

object InitViewAddressAction : Function0<Unit> {
    override fun invoke() {
        if (PassPortUtils.newInstance().isLogin) {
            val garage = ARouter.getInstance().build("/address/Address")
                .withBoolean("isSelect", true)
            garage.navigation()
        } else {
            ARouter.getInstance().build("/passport/Login").navigation()
        }

    }

}

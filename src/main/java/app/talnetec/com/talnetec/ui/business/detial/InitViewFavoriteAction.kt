/*
 * Toggles the product's favorite state from the favorite label. A logged-in user adds or deletes
 * the favorite through the view model, and the add or delete observer handles the result; any
 * other user is sent to login.
 */
package app.talnetec.com.talnetec.ui.business.detial

import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.common.router.PassPortUtils

import app.talnetec.com.talnetec.R

class InitViewFavoriteAction(val activity: BusinessDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        if (PassPortUtils.newInstance().isLogin) {
            // The label's selected state chooses the branch: an unselected label means add.
            if (!activity.findViewById<TextView>(R.id.tv_favorite).isSelected) {
                activity.viewModel.addFavorite(false, 2, activity.favoriteId)
                    .observe(activity, InitViewFavoriteAddObserver(this))
            } else {
                activity.viewModel.delFavorite(false, activity.delFavoriteId)
                    .observe(activity, InitViewFavoriteDelObserver(this))
            }
        } else {
            ARouter.getInstance().build("/passport/Login").navigation()
        }

    }
}

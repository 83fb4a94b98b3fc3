/*
 * Hosts the shopping cart fragment in this activity's container. The fragment is looked up by
 * router path, and its arguments carry isShowBack set to true.
 */
package app.talnetec.com.talnetec.ui.shopingcart

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.talnetec.com.talnetec.R
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.base.BaseViewModel

class ShoppingCartActivity : BaseActivity<BaseViewModel, ViewDataBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if the route yields null or a non-Fragment object.
        val fragment = ARouter.getInstance().build("/shoppingcart/ShoppingCart").navigation() as Fragment
        var bundle = Bundle()
        bundle.putBoolean("isShowBack", true)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container,fragment)
            // This commit still goes through after the activity state has been saved; the change
            // may then be lost on restore.
            commitAllowingStateLoss()
        }
    }

    override fun initData() {

    }

    override fun layoutId(): Int = R.layout.activity_shopping
    override fun onRetryBtnClick() {
    }
}

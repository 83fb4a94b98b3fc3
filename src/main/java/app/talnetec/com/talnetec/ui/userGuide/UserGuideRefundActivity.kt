/*
 * Collects a refund reason for the order whose id arrives in the "id" extra, and submits it
 * through the view model. When the returned LiveData emits, the screen shows a toast and posts
 * true on the "refund" LiveDatabus channel. The order details screen observes that channel and
 * reloads, and this screen then closes.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.common.expand.clickDelay
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/userguid/Refound")
class UserGuideRefundActivity :BaseActivity<UserGuideViewModle, ViewDataBinding>(){
    @JvmField
    var id_2: String? = ""
    override fun layoutId(): Int {
        return R.layout.activity_refund_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Fills id_2 from the "id" extra; this must happen before the click handler reads it with
        // !!.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
                .titleBar(findViewById<Toolbar>(R.id.toolbar))
                .init()
        findViewById<TextView>(R.id.tv_title).text="申请退款"
        findViewById<Button>(R.id.btn_ok).clickDelay {
            val reason=findViewById<EditText>(R.id.et_refund).text.toString()
            // Only an empty string is rejected, so a reason of spaces alone is still submitted.
            if (reason.isEmpty()){
                ToastUtils.showLong("请填写退款原因")
                return@clickDelay
            }else{
                // Any emitted value triggers the toast, the event and finish, whatever that value
                // contains.
                viewModel.reFundOrder(id_2!!,reason).observe(this, Observer {
                    ToastUtils.showLong("已发起退款等待审核")
                    // Tell the order details screen to reload
                    LiveDatabus.getInstance().with("refund",Boolean::class.java).value=true
                    // The details activity stays in the back stack, so its lifecycle-bound
                    // observer receives the posted true when it becomes active again.
                    finish()
                })
            }
        }
    }

    override fun onRetryBtnClick() {
    }

    override fun initData() {
    }
}

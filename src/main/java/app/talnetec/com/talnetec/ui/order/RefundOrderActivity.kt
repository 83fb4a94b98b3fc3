/*
 * Lets the user request a refund for one order. The order id arrives through the launching intent
 * by ARouter injection, and the reason is read from the input field when the confirm button is
 * tapped. A non-empty reason goes to viewModel.refundOrder. When the returned LiveData emits, the
 * screen shows a toast, posts true on the "refund" LiveDatabus channel so observers elsewhere can
 * react, and finishes.
 */
package app.talnetec.com.talnetec.ui.order

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.talnetec.com.talnetec.R
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.talnetec.common.expand.clickDelay
import com.gyf.immersionbar.ImmersionBar

/**
 * 申请退款
 */
class RefundOrderActivity : BaseActivity<OrderViewModel, ViewDataBinding>() {
    @JvmField
    var id: String = ""

    override fun layoutId(): Int {
        return R.layout.activity_refund_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before any click, because the click handler sends id with the request.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
       var titlt= findViewById<TextView>(R.id.tv_title)
        titlt.text="申请退款"
        var  button=findViewById<Button>(R.id.btn_ok)
        button.clickDelay {
            var context =findViewById<EditText>(R.id.et_refund)
            var str=context.text.toString()
            if(str.isEmpty()){
                ToastUtils.showLong("请填写退款原因")
            }else{
                // The observer is bound to this activity's lifecycle and does not inspect the
                // emitted value. Any emission is handled as success.
                viewModel.refundOrder(true,id, str).observe(this, Observer {
                    ToastUtils.showLong("已发起退款等待审核")
                    var refund = LiveDatabus.getInstance().with("refund", Boolean::class.java)
                    refund.setValue(true)
                    finish()
                })
            }
        }

    }

    override fun initData() {
    }

    override fun onRetryBtnClick() {
    }
}

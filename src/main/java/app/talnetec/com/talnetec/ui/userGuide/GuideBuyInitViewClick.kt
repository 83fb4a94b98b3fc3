/*
 * Click handler for buying a guide. It requires chosen booking dates and at least one checked
 * payment method, then builds a random type_id and asks the view model to create the order. It
 * observes that order with GuideBuyInitViewObserver, which carries the checkbox states read at
 * click time.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.widget.CheckBox
import app.talnetec.com.talnetec.R
import com.blankj.utilcode.util.ToastUtils
import kotlin.math.roundToInt

class GuideBuyInitViewClick(val activity: GuideBuyActivity) : () -> Unit{
    override fun invoke() {
        if (activity.selectMap.isEmpty()) {
            ToastUtils.showLong("请选择导游预定日期")
        }else{
            // Build a random string of the same length from characters of arr
            var type_id=""
            // Each character comes from arr at index round(random*(size-1)), so with size 10 the
            // indices run from 0 to 9 and type_id gets 10 characters.
            for (i in activity.arr.indices){
                type_id+= activity.arr[(Math.random()* (activity.arr.size-1)).roundToInt()]
            }
            var alipay:Boolean= activity.findViewById<CheckBox>(R.id.checkBox_alipay).isChecked
            var wechat:Boolean= activity.findViewById<CheckBox>(R.id.checkBox_wechat).isChecked
            var wallet:Boolean= activity.findViewById<CheckBox>(R.id.checkBox_wallet).isChecked
            if (!alipay&&!wechat&&!wallet){
                ToastUtils.showLong("请选择支付方式")
            }else{
                // product must be set by now, or the !! throws.
                activity.viewModel.buyUserGuide(activity.selectMap,activity.product!!.id,type_id)
                    .observe(activity,GuideBuyInitViewObserver(this,alipay,wechat,wallet))
            }
        }
    }
}

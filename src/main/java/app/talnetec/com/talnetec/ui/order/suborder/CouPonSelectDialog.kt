/*
 * Shows the available coupons in a bottom sheet and collects the ids the user checks. The
 * adapter's onCheck callback adds or removes ids in couPonsId as boxes toggle. OK hands that list
 * to the listener when it is non-empty and otherwise shows a toast, while cancel dismisses. OK
 * itself does not dismiss the dialog. show() applies bottom gravity and full width once the window
 * is showing.
 */
package app.talnetec.com.talnetec.ui.order.suborder

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.coupon.UseCouPon
import app.talnetec.com.talnetec.ui.coupon.UseCouponAdapter

import com.blankj.utilcode.util.ToastUtils

import kotlinx.android.synthetic.main.coupon_bottom_select.*

class CouPonSelectDialog(context: Context, var couPons: ArrayList<UseCouPon>, var listener: onChooseListener) : Dialog(context, R.style.Dialog_Bottom) {

    // Holds the currently checked coupon ids, in the order they were checked.
    private var couPonsId = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_bottom_select)
        setCanceledOnTouchOutside(true)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ry_couponselect_coupon.layoutManager = LinearLayoutManager(context)
        val adapter = UseCouponAdapter(object : UseCouponAdapter.onCheckListener {
            override fun onCheck(id: Int, isCheck: Boolean) {
                if (isCheck) {
                    couPonsId.add(id)
                } else {
                    // With an Int argument on an ArrayList<Int>, remove takes the id value, not an
                    // index, and drops its first occurrence.
                    couPonsId.remove(id)
                }
            }
        })

        adapter.setList(couPons)
        ry_couponselect_coupon.adapter = adapter

        be_couponselect_cancel.setOnClickListener {
            dismiss()
        }

        be_couponselect_ok.setOnClickListener {
            if (couPonsId.size > 0) {
                // The listener receives this dialog's own list instance, not a copy.
                listener.onChoose(couPonsId)
            } else {
                ToastUtils.showShort("请选择优惠券")
            }
        }
    }


    override fun show() {
        super.show()
        // The params are changed after super.show() and then reassigned to attributes, so the
        // window sits at the bottom at full width with no decor padding.
        window!!.run {
            val params: WindowManager.LayoutParams = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT//宽度
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT //高度
            decorView.setPadding(0, 0, 0, 0)//内容距离dialog的距离
            attributes = params
        }
    }

    interface onChooseListener {
        fun onChoose(data: ArrayList<Int>)
    }
}

/*
 * Extends BannerViewPager to settle conflicts between its swipes and a scrolling parent. On a
 * press the parent is allowed to intercept. On each move the banner compares horizontal and
 * vertical travel since the previous move, in raw screen pixels, and takes the gesture from the
 * parent when the horizontal travel is at least as large.
 */
package app.talnetec.com.talnetec.ui.newhome.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.blankj.utilcode.util.LogUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseViewHolder

class MenuBannerView<T, VH : BaseViewHolder<T>> : BannerViewPager<T, VH> {
    /**
     * Raw screen coordinates of the previous move event, which the next move is measured against.
     */
    var lastX = -1
    var lastY = -1

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //1、解决滑动冲突：滑动和点击事件
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                //计算得到拖动绝对长度
                var dealtX = 0
                // For example, a move from (100,200) to (130,210) gives dealtX 30 and dealtY 10,
                // so the parent is told not to intercept.
                dealtX += Math.abs(x - lastX)
                var dealtY = 0
                dealtY += Math.abs(y - lastY)
                LogUtils.e("dealtX:=$dealtX")
                LogUtils.e("dealtY:=$dealtY")
                // A mostly horizontal drag is kept by the banner; otherwise the parent may intercept.
                if (dealtX >= dealtY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                lastX = x
                lastY = y
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}

/*
 * A banner pager that decides, on each move, whether its parent may intercept the gesture. It
 * compares horizontal and vertical travel in screen coordinates. It keeps moves that are at least
 * as horizontal as vertical, and lets the parent take the rest.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.blankj.utilcode.util.LogUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseViewHolder

class MenuBannerView<T, VH : BaseViewHolder<T>> : BannerViewPager<T, VH> {
    /**
     * Previous raw position, starting at -1; ACTION_DOWN does not reset it, so the first move is
     * measured from the last gesture's end.
     */
    var lastX = -1
    var lastY = -1

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_MOVE -> {
                var deltaX = 0
                var deltaY = 0
                deltaX += Math.abs(x - lastX)
                deltaY += Math.abs(y - lastY)

                LogUtils.e("dealtX:=" + deltaX)
                LogUtils.e("dealtY:=" + deltaY)

                // Example: moving from (100,200) to (110,205) gives 10 against 5, so the banner
                // keeps it; ties stay with the banner.
                if (deltaX >= deltaY) {
                    // 轮播能处理
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // 轮播不能处理，让父容器处理
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                lastX = x
                lastY = y
            }

            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }


}

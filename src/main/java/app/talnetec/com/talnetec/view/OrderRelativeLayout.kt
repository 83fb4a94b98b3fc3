/*
 * Makes a RelativeLayout that keeps each touch gesture for itself: because it claims ACTION_DOWN
 * in onInterceptTouchEvent, its children receive none of that gesture's events.
 */
package app.talnetec.com.talnetec.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class OrderRelativeLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when(ev?.action){
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_CANCEL -> false
            MotionEvent.ACTION_MOVE-> false
            MotionEvent.ACTION_UP-> false
            else-> false
        }
    }
}

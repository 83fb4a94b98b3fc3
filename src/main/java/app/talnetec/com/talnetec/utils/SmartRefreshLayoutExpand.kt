/*
 * Extension functions that tie a toolbar's look to scrolling. The NestedScrollView version fades
 * the toolbar background and its first-child title from transparent to opaque white as the scroll
 * offset goes from 0 to the toolbar height. It also swaps the navigation icon at both ends. The
 * SmartRefreshLayout version installs a multi listener that logs header movement.
 */
package app.talnetec.com.talnetec.utils

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.talnetec.com.talnetec.R
import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * Replaces any earlier multi listener on the layout; onHeaderMoving logs the header position, drag
 * state and heights.
 */
fun SmartRefreshLayout.setToolbar(tooblar: Toolbar){

    setOnMultiListener(object : SimpleMultiListener(){
        override fun onHeaderMoving(
            header: RefreshHeader?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int
        ) {
            LogUtils.e("header: "+header+"  - isDragging :"+isDragging+"   - percent :"+percent
                +"   - offset :"+offset+"    - headerHeight :"+headerHeight )
        }
    })


}



 val maxTranslationY = 100f

/**
 * Replaces any earlier scroll listener. Three ranges of scrollY decide the look: 0, then 1 up to
 * the toolbar height, then above it.
 */
fun NestedScrollView.setToolbar(tooblar: Toolbar){
    this.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
        override fun onScrollChange(
            view: NestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            LogUtils.e(" setOnScrollChangeListener scrollX: "+scrollX+"  - scrollY :"+scrollY+"   - oldScrollX :"+oldScrollX
                +"   - oldScrollY :"+oldScrollY+" " )



            // At the very top the background is fully transparent, the title is hidden and the
            // back_bg_ground icon is used.
            if(scrollY ==0){
                tooblar.setBackgroundColor(Color.argb( 0, 255, 255, 255 ))
                tooblar.setNavigationIcon(R.mipmap.back_bg_ground)
                // The title is taken to be the toolbar's first child; if that child is not a
                // TextView, no alpha is changed.
                val mTitle = tooblar.getChildAt(0)
                if(mTitle is TextView){
                    mTitle.alpha=0F
                }

            }else{
                //scroll in bottom
                if (scrollY > tooblar.getHeight()) {
                    // Past the toolbar height the background and title are fully opaque and the
                    // icon becomes icon_left_white.
                    tooblar.setBackgroundColor(Color.parseColor("#ffffff"))
                    tooblar.setNavigationIcon(R.mipmap.icon_left_white)
                    val mTitle = tooblar.getChildAt(0)
                    if(mTitle is TextView){
                        mTitle.alpha=1F
                    }

                }
                //scroll in top
                if (scrollY > 0 && scrollY <= tooblar.getHeight()) {
                    // Alpha grows linearly with scroll. With a 200 px toolbar and scrollY 50,
                    // 50/200*255 = 63.75, which truncates to 63, and the title alpha becomes
                    // 63/255, about 0.25. The icon keeps whatever was last set.
                    val alpha = (scrollY.toFloat()/tooblar.getHeight() * 255).toInt()
                    tooblar.setBackgroundColor(Color.argb( alpha, 255, 255, 255 ))

                    val mTitle = tooblar.getChildAt(0)
                    if(mTitle is TextView){
                        mTitle.alpha= alpha / 255f
                    }
                }
            }

        }
    })




}

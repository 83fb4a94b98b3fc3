/*
 * Adds to the AppCompat image view only setImage, which forwards a drawable resource id; the
 * JvmOverloads constructor lets layouts inflate it.
 */
package app.talnetec.com.talnetec.ui.map.guideInDoor

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The hall picture of GuideHomeActivity, set from a drawable resource.
 */
class GuidePhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setImage(resId: Int) = setImageResource(resId)
}

package app.talnetec.com.talnetec.view

import android.content.Context
import android.util.AttributeSet

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The player of a live stream on the product screen (id player): a standard player view.
 */
class LiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs)

/*
 * Queues gift animation names so one SVGA view plays them one after another. initAnimator must run
 * first: it hides the view and installs the finish callback, which plays the next queued name or
 * hides the view when the queue is empty. startAnimator queues a name while the view is animating
 * and otherwise plays it at once.
 */
package app.talnetec.com.talnetec.utils

import android.content.Context
import android.view.View

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

import java.util.LinkedList

/**
 * Plays gift animations ("name" → asset name.svga) on one SVGA view, one after another: a gift
 * that arrives while another plays waits its turn. The view shows only while one plays.
 */
class SvgaUtils(private val context: Context, private val svgaImage: SVGAImageView) {
    private val queue = LinkedList<String>()

    fun initAnimator() {
        svgaImage.visibility = View.GONE
        svgaImage.setCallback(object : SVGACallback {
            override fun onFinished() {
                // The finish callback is what drains the queue, so names queued before
                // initAnimator has run would wait until some animation finishes.
                if (queue.isEmpty()) svgaImage.visibility = View.GONE else play(queue.poll()!!)
            }
        })
    }

    fun startAnimator(name: String) {
        if (svgaImage.isAnimating) queue.add(name) else play(name)
    }

    private fun play(name: String) {
        svgaImage.visibility = View.VISIBLE
        svgaImage.play("$name.svga")
    }
}

/*
 * Loads images into ImageViews with Glide, each entry point giving a different shape: as the view
 * shows it, centre-cropped, cropped with rounded top corners, circular, or cropped with all
 * corners rounded. Every load starts from the view itself, so it follows that view's lifecycle and
 * replaces any earlier load into the same view. The model can be anything Glide accepts, a Bitmap
 * included.
 */
package com.talnetec.common.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载: Glide loads of a url (or any model Glide takes) into an image view.
 */
object CommonBindingAdapters {
    /** Fills the view, cropped to its centre. */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: Any?) {
        Glide.with(imageView).load(url).centerCrop().into(imageView)
    }

    /** The whole picture, as the view's scale type shows it. */
    @JvmStatic
    fun loadWrapImage(imageView: ImageView, url: Any?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Cropped, with the two top corners rounded (a card's picture). */
    @JvmStatic
    fun loadWrapTopImage(imageView: ImageView, url: Any?) {
        // GranularRoundedCorners takes pixel radii in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top edge is rounded. CenterCrop runs first, so the corners are
        // cut from the cropped picture.
        Glide.with(imageView).load(url).transform(CenterCrop(), GranularRoundedCorners(20f, 20f, 0f, 0f))
            .into(imageView)
    }

    @JvmStatic
    fun loadCircleImage(imageView: ImageView, url: Any?) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    @JvmStatic
    fun loadImage_10(imageView: ImageView, url: Any?) = loadRound(imageView, url, 10)

    @JvmStatic
    fun loadImage_20(imageView: ImageView, url: Any?) = loadRound(imageView, url, 20)

    @JvmStatic
    fun loadImage_bitmap_20(imageView: ImageView, bitmap: Bitmap?) = loadRound(imageView, bitmap, 20)

    /**
     * The radius is in pixels, not dp, so 20 looks smaller on a denser screen.
     */
    private fun loadRound(imageView: ImageView, model: Any?, radius: Int) {
        Glide.with(imageView).load(model).transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
    }
}

/** The extension form of CommonBindingAdapters.loadImage_10. */
fun ImageView.loadImage_10(url: Any?) = CommonBindingAdapters.loadImage_10(this, url)

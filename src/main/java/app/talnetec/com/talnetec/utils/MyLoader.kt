/*
 * Banner image loader that casts each path to a String and loads it through Glide with rounded
 * corners.
 */
package app.talnetec.com.talnetec.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.youth.banner.loader.ImageLoader

class MyLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        // A non-String path throws ClassCastException here.
        val imgUrl =path as String

        Glide.with(context)
            .load(imgUrl)
            .transform(RoundedCorners(30))
            .into(imageView)
    }
}

/*
 * Callback letting the host load the image at a url into an ImageView.
 */
package com.talnetec.lib.sku.specSelect.listener;

import android.widget.ImageView;

public interface ShowGoodImgListener {
    void displayImg(ImageView imageView, String url);
}

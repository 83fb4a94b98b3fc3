/*
 * After a favorite is deleted, clears the label's red icon; the returned string is ignored and
 * delFavoriteId is left as it was.
 */
package app.talnetec.com.talnetec.ui.business.detial

import android.widget.TextView

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.setDrawableLeftRed

class InitViewFavoriteDelObserver(val parent: InitViewFavoriteAction) : Observer<String> {
    override fun onChanged(t: String?) {
        parent.activity.findViewById<TextView>(R.id.tv_favorite).setDrawableLeftRed(false)
    }
}

/*
 * After a favorite is added, turns the label red and keeps the returned id so a later toggle can
 * delete it.
 */
package app.talnetec.com.talnetec.ui.business.detial

import android.widget.TextView

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.utils.setDrawableLeftRed

class InitViewFavoriteAddObserver(val parent: InitViewFavoriteAction) : Observer<Int> {
    override fun onChanged(t: Int?) {
        parent.activity.findViewById<TextView>(R.id.tv_favorite).setDrawableLeftRed(true)
        parent.activity.delFavoriteId = t!!

    }
}

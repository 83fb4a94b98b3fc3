/*
 * Applies the first favorite check: for a favorited product the record id is kept on the activity
 * for a later delete, and the label's red icon follows the state.
 */
package app.talnetec.com.talnetec.ui.business.detial

import android.widget.TextView

import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.commodity.data.FavoriteType
import app.talnetec.com.talnetec.utils.setDrawableLeftRed

class InitData2FavoriteObserver(val parent: InitData2Observer) : Observer<FavoriteType> {
    override fun onChanged(t: FavoriteType?) {
        // A null emission throws NullPointerException here.
        var favoriteType = t!!
        if (favoriteType.isFavorite) {
            parent.activity.delFavoriteId = favoriteType.favoriteId
        }
        parent.activity.findViewById<TextView>(R.id.tv_favorite).setDrawableLeftRed(favoriteType.isFavorite)
    }
}

/*
 * Lets DiffUtil match zone posts by id, so a post keeps its row across updates, and rebinds it
 * only when Data's equals reports a change.
 */
package app.talnetec.com.talnetec.ui.zone

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Tells the zone feed's paged adapter when two posts are the same (by id) and unchanged.
 */
val productDiff = object : DiffUtil.ItemCallback<Data>() {
    override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean = oldItem == newItem
}

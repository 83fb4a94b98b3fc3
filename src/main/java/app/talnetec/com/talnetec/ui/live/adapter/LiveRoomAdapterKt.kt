package app.talnetec.com.talnetec.ui.live.adapter

import androidx.recyclerview.widget.DiffUtil

import app.talnetec.com.talnetec.ui.live.Data

/**
 * Rows match on name and status; contents are compared in full, so changes to other fields such as
 * cover or hotCount are reported as changes.
 */
val productDifff = object : DiffUtil.ItemCallback<Data>() {
    override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean {
        return (oldItem.name == newItem.name) && (oldItem.status == newItem.status)
    }

    override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean {
        return oldItem == newItem
    }
}

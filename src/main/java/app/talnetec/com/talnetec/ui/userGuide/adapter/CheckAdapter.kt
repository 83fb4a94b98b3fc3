package app.talnetec.com.talnetec.ui.userGuide.adapter

import android.widget.CheckBox

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideAddTypeBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CheckAdapter (var listener: CheckChangeListener) : BaseQuickAdapter<GuideAddTypeBean, BaseViewHolder>(R.layout.item_check) {
    private val checkedIds = mutableSetOf<Int>()

    override fun convert(holder: BaseViewHolder, item: GuideAddTypeBean) {
        val view = holder.getView<CheckBox>(R.id.item_checkBox)
        view.text = item.name
        // A recycled row keeps its checked state, so the old listener is detached and the state
        // is restored from the stored selection before the new listener is attached.
        view.setOnCheckedChangeListener(null)
        view.isChecked = checkedIds.contains(item.id)
        view.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checkedIds.add(item.id) else checkedIds.remove(item.id)
            listener.onCheckChange(item.id, isChecked)
        }
    }

    /**
     * Reports the bound item's id with the new checked state on each toggle.
     */
    interface CheckChangeListener {
        fun onCheckChange(id: Int, isChecked: Boolean)
    }
}

/*
 * Binds each Address to one list row: receiver name, a single address line, and a masked phone
 * number. The edit icon opens the add-address route with the item attached, so the same screen
 * serves both adding and editing.
 */
package app.talnetec.com.talnetec.ui.address

import android.view.View
import android.widget.TextView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.address.bean.Address
import app.talnetec.com.talnetec.utils.mask

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnetec.common.expand.clickDelay

class AddressItemAdapter : BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_address_view) {
    override fun convert(holder: BaseViewHolder, item: Address) {
        holder.getView<TextView>(R.id.tv_user_name).text = item.receiverName
        // State, city and district names are joined with no separator, then one space precedes the
        // street line. For example, parts "A", "B", "C" and "D" give "ABC D".
        holder.getView<TextView>(R.id.tv_address).text =
            "${item.receiverStateName}${item.receiverCityName}${item.receiverDistrictName} ${item.receiverAddress}"
        val phone = item.receiverPhone
        holder.getView<TextView>(R.id.tv_phone_num).text = phone.mask()
        // clickDelay is used instead of a plain click listener. The item is passed as a
        // serializable "address" extra for the target screen to read.
        holder.getView<View>(R.id.iv_edit).clickDelay {
            ARouter.getInstance().build("/address/Add/Address").withSerializable("address", item).navigation()
        }
    }
}

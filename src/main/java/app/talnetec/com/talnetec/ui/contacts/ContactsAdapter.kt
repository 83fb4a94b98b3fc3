/*
 * Binds visitor contacts to checkbox rows in a cart-style RecyclerView adapter. A full bind or a
 * ContactsBean payload writes three things into the ChildViewHolder fields: the name, the identity
 * description with the ID number, and the phone. An Int payload of 1 only syncs the checkbox with
 * the item's isChecked. Each row's holder forwards onNeedCalculate to the listener's two-argument
 * onCalculateChanged, which ContactsActivity uses to open the edit dialog.
 */
package app.talnetec.com.talnetec.ui.contacts

import android.content.Context
import android.view.View

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean
import app.talnetec.com.talnetec.ui.contacts.bean.Identity

import com.ocnyang.cartlayout.CartAdapter
import com.ocnyang.cartlayout.bean.ICartItem
import com.ocnyang.cartlayout.viewholder.CartViewHolder

class ContactsAdapter(context: Context, datas: List<*>) : CartAdapter<CartViewHolder>(context, datas) {
    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        // The base class binds first, and only ChildViewHolder rows then get the contact text.
        super.onBindViewHolder(holder, position)
        if (holder is ChildViewHolder) {
            val itemBean = mDatas[position] as ContactsBean
            val name = itemBean.name
            holder.tv_name.text = name
            // getDec turns the stored identityType into a label. The document line is that label,
            // two spaces, then the ID number.
            val strings= Identity.getDec(itemBean.identityType)
            val idcardNo = itemBean.idCardNo
            holder.tv_document.text = "$strings  $idcardNo"
            val phone = itemBean.phone
            holder.tv_phone.text = "手机号  $phone"
        }
    }

    override fun onBindViewHolder(
        holder: CartViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val itemBean = payloads[0]
            // A ContactsBean payload carries the new values itself, so the row is redrawn from the
            // payload rather than from mDatas.
            if (itemBean is ContactsBean) {
                // list刷新的内容。
                val name = itemBean.name
                (holder as ChildViewHolder).tv_name.text = name
                val strings= Identity.getDec(itemBean.identityType)
                val idcardNo = itemBean.idCardNo
                holder.tv_document.text = "$strings  $idcardNo"
                val contacts = itemBean.phone
                holder.tv_phone.text = "手机号  $contacts"
            } else {
                if (holder.mCheckBox != null && payloads[0] is Int) {
                    // list刷新的内容。
                    val `val` = payloads[0] as Int
                    // Only payload 1 is handled here. Other Int values leave the row unchanged.
                    if (1 == `val`) {
                        // setChecked runs only when the box and the item disagree, so a box that
                        // already matches is not set again.
                        if (holder.mCheckBox.isChecked() != (mDatas[position] as ICartItem).isChecked) {
                            holder.mCheckBox.setChecked((mDatas[position] as ICartItem).isChecked)
                        }
                    }
                }
            }
        }
    }


    /**
     * Only child rows get a real holder and layout. The group and normal methods return null, 0
     * and -1.
     */
    override fun getGroupViewHolder(itemView: View): CartViewHolder? {
        return null
    }

    override fun getNormalViewHolder(itemView: View): CartViewHolder? {
        return null
    }

    override fun getChildViewHolder(itemView: View): CartViewHolder {
        return object : ChildViewHolder(itemView, R.id.checkBox) {

            override fun onNeedCalculate(bean: ICartItem, position: Int) {
                // If no listener has been set, the event is dropped.
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCalculateChanged(bean, position)
                }
            }
        }
    }

    override fun getNormalItemLayout(): Int {
        return 0
    }

    override fun getChildItemLayout(): Int {
        return R.layout.item_contacts_view
    }

    override fun getGroupItemLayout(): Int {
        return -1
    }
}

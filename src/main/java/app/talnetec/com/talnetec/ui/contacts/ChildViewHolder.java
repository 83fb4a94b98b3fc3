/*
 * Binds the checkbox, name, phone, document and edit views of a contact row and turns taps on the
 * checkbox or the edit text into one onNeedCalculate callback, passing the row's item and layout
 * position. Subclasses supply that callback. The edit tap first marks the bound ContactsBean as
 * being edited, so the receiver can tell it apart from a check toggle.
 */
package app.talnetec.com.talnetec.ui.contacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.talnetec.com.talnetec.R;
import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean;

import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

public abstract class ChildViewHolder extends CartViewHolder implements View.OnClickListener {
    public CheckBox checkBox;
    public TextView tv_edit;
    public TextView tv_document;
    public TextView tv_name;
    public TextView tv_phone;

    public ChildViewHolder(View itemView, int itemType) {
        super(itemView, itemType);

        checkBox = itemView.findViewById(R.id.checkBox);
        tv_document = itemView.findViewById(R.id.tv_document);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_phone = itemView.findViewById(R.id.tv_phone);
        tv_edit = itemView.findViewById(R.id.tv_edit);

        checkBox.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    public abstract void onNeedCalculate(ICartItem iCartItem, int pos);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkBox:
                onNeedCalculate(mICartItem, getLayoutPosition());
                break;
            case R.id.tv_edit:
                // The bound item must be a ContactsBean. The flag is set before the callback so
                // the receiver sees the edited state.
                ContactsBean contactsBean = (ContactsBean) mICartItem;
                contactsBean.setEdit(true);
                onNeedCalculate(mICartItem, getLayoutPosition());
                break;
        }
    }
}

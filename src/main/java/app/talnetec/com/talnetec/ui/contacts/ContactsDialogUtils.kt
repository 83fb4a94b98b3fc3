/*
 * Shows a bottom-sheet dialog for adding or editing one contact and reports the outcome through an
 * IContactsCallback. A null bean puts the dialog in add mode with the delete button hidden, while
 * a non-null bean pre-fills the fields and shows delete. The confirm handler checks the phone, ID
 * number and name in that order, writes them into the bean or a new one, then calls add or edit
 * and dismisses.
 */
package app.talnetec.com.talnetec.ui.contacts

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean
import app.talnetec.com.talnetec.ui.contacts.bean.Identity
import app.talnetec.com.talnetec.utils.isIDCard
import app.talnetec.com.talnetec.utils.isPhoneNumber
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import android.widget.EditText
import android.widget.TextView

class ContactsDialogUtils {
    companion object {
        fun newInstance() = ContactsDialogUtils()
    }


    /**
     * 展示通用 CustomView 对话框。
     *
     * Show common CustomView Dialog.
     */
    @SuppressLint("CheckResult")
    fun showCustomViewDialog(
        activity: AppCompatActivity,
        contactsBean: ContactsBean?,
        callback: IContactsCallback
    ) {
        // WRAP_CONTENT sizes the sheet to the layout's height, and scrollable lets a tall form
        // scroll inside it.
        val dialog = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(R.layout.dialog_contacts_view, scrollable = true, horizontalPadding = false)
        // Ties the dialog to the activity's lifecycle so the dialog goes away with the activity
        // instead of outliving it.
        dialog.lifecycleOwner(activity)
        dialog.show()
        val customView = dialog.getCustomView()
        val etName = customView.findViewById<EditText>(R.id.et_name)
        val etPhoneNum = customView.findViewById<EditText>(R.id.et_phone_num)
        val tvDocumentType = customView.findViewById<TextView>(R.id.tv_document_type)
        val tvDocumentNum = customView.findViewById<EditText>(R.id.tv_document_num)
        val tvDelete = customView.findViewById<TextView>(R.id.tv_delete)
        val tvTitle = customView.findViewById<TextView>(R.id.tv_title)

        // Holds the label for the document type field: add mode defaults to the ID card label, and
        // edit mode maps the bean's identityType through Identity.getDec.
        var dec = ""
        if (contactsBean == null) {
            tvTitle.text = "新增游客"
            tvDelete.visibility = View.GONE
            dec = "身份证"
        } else {
            tvTitle.text = "编辑游客"
            tvDelete.visibility = View.VISIBLE
            etName.setText(contactsBean.name)
            etPhoneNum.setText(contactsBean.phone)
            tvDocumentNum.setText(contactsBean.idCardNo)
            dec = Identity.getDec(contactsBean.identityType)
        }

        tvDocumentType.text = dec

        // The id is forwarded only when a bean was supplied; the dialog is dismissed in both
        // cases.
        tvDelete.setOnClickListener {
            contactsBean?.let { it1 -> callback.deleteContacts(it1.id) }
            dialog.dismiss()
        }

        customView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }


        customView.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // In edit mode this is the caller's own object, so its fields are changed in place
            // before the callback runs; add mode starts from a fresh ContactsBean.
            val edit = contactsBean ?: ContactsBean()
            val phoneNumber = etPhoneNum.text.toString().trim()
            // Each check that fails shows a toast and returns without dismissing, so the user
            // keeps the typed input. For example, a valid phone with an empty ID number shows only
            // the ID message, and the name is never checked.
            if (!phoneNumber.isPhoneNumber()) {
                ToastUtils.showLong("请输入正确的手机号")
                return@setOnClickListener
            }
            val idCardNum = tvDocumentNum.text.toString().trim()
            if (!idCardNum.isIDCard()) {
                ToastUtils.showLong("请输入正确的身份证号")
                return@setOnClickListener
            }
            val name = etName.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showLong("请输入姓名")
                return@setOnClickListener
            }
            // Fields are written only after all three checks pass, so a rejected attempt leaves
            // the bean unchanged.
            edit.idCardNo = idCardNum
            edit.phone = phoneNumber
            edit.name = name
            edit.identityType = 1
            // default becomes true when editing an existing contact and false for a new one.
            edit.default = contactsBean != null
            edit.itemType = 2

            // The mode is chosen by whether a bean was passed in; edit.id is the original bean's
            // id, because the same object was reused.
            if (contactsBean == null) {
                callback.addContacts(edit)
            } else {
                callback.editContacts(edit.id, edit)
            }
            dialog.dismiss()
        }

        customView.findViewById<TextView>(R.id.tv_document_type).setOnClickListener {
        }
    }

}

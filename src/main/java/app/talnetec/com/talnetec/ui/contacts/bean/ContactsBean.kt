/*
 * Holds one contact tourist's fields as mutable properties, so a row's object can be edited in
 * place and sent back as it is.
 */
package app.talnetec.com.talnetec.ui.contacts.bean

import com.ocnyang.cartlayout.bean.ChildItemBean

/**
 * A tourist of the user's contact list (`user_contacts`), shown as a child row of the contacts
 * list; the same object is sent as the body of the add and update calls.
 */
class ContactsBean : ChildItemBean() {
    var id: Int = 0
    var name: String = ""
    var phone: String = ""
    var idCardNo: String = ""
    /** Document type, see [Identity]. */
    var identityType: Int = 1
    var default: Boolean = false
    /** Set when the row's edit label was tapped rather than its check box. */
    var isEdit: Boolean = false
}

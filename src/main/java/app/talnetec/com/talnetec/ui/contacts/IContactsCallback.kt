/*
 * Declares the add, edit and delete contact actions an implementer must handle.
 */
package app.talnetec.com.talnetec.ui.contacts

import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean

interface IContactsCallback {
    fun addContacts(contacts: ContactsBean)
    fun editContacts(id: Int, contacts: ContactsBean)
    fun deleteContacts(id: Int)
}

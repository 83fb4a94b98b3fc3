package app.talnetec.com.talnetec.ui.contacts.bean

/**
 * One document type offered for tourists (`user_contacts/identity`).
 */
data class IdentityBean(val code: Int, val desc: String)

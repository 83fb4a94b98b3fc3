/*
 * Exposes the contact list, contact add, update and delete, and the identity list to the UI, each
 * through its own LiveData field. Every method runs its repository call inside launchGo, assigns
 * the result to that field and returns the field, so an observer also sees results of later calls.
 */
package app.talnetec.com.talnetec.ui.contacts

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean
import app.talnetec.com.talnetec.ui.contacts.bean.IdentityBean
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.talnetec.base.base.BaseViewModel

class ContactsViewModel : BaseViewModel() {
    /**
     * Built on first access, so the repository is only obtained once one of the methods below
     * runs.
     */
    private val contactsRepository: ContactsRepository by lazy { InjectorUtil.getContactsRepository() }
    private val mContactsList = MutableLiveData<ListData<ContactsBean>>()
    private val mAddContacts = MutableLiveData<String>()
    private val mUpdateContacts = MutableLiveData<String>()
    private val mDeleteContacts = MutableLiveData<String>()
    private val mIdentity = MutableLiveData<ArrayList<IdentityBean>>()

    /**
     * Returns mContactsList straight away; its value changes only when the launchGo block assigns
     * the result, and LiveData allows setValue only on the main thread.
     */
    fun getContacts(refresh: Boolean = false): MutableLiveData<ListData<ContactsBean>> {
        launchGo {
            mContactsList.value = contactsRepository.getContacts(refresh)
        }
        return mContactsList
    }

    /**
     * Each write action keeps one String LiveData, so repeated calls update the same observable.
     */
    fun addContacts(refresh: Boolean = false, contacts: ContactsBean): MutableLiveData<String> {
        launchGo {
            mAddContacts.value = contactsRepository.addContacts(refresh, contacts)
        }
        return mAddContacts
    }

    fun updateContacts(
        refresh: Boolean = false,
        id: Int,
        contacts: ContactsBean
    ): MutableLiveData<String> {
        launchGo {
            mUpdateContacts.value = contactsRepository.updateContacts(refresh, id, contacts)
        }
        return mUpdateContacts
    }

    fun deleteContacts(refresh: Boolean = false, id: Int): MutableLiveData<String> {
        launchGo {
            mDeleteContacts.value = contactsRepository.deleteContacts(refresh, id)
        }
        return mDeleteContacts
    }

    fun getIdentity(refresh: Boolean = false): MutableLiveData<ArrayList<IdentityBean>> {
        launchGo {
            mIdentity.value = contactsRepository.getIdentity(refresh)
        }
        return mIdentity
    }
}

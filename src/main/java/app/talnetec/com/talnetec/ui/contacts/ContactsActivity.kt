/*
 * Shows the user's saved visitor contacts in a list and lets the user pick, add, edit or delete
 * them. initView sets up the toolbar and connects ContactsAdapter, which starts from
 * mContactsList, to a check listener. initData then loads the contacts and the identity types from
 * ContactsViewModel. A single-argument check callback sends the chosen bean on the "contacts_data"
 * LiveDatabus channel and closes the screen. The two-argument callback opens ContactsDialogUtils
 * with this activity as IContactsCallback, whose add, edit and delete overrides call the view
 * model and then call viewModel.getContacts() again.
 */
package app.talnetec.com.talnetec.ui.contacts

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.contacts.bean.ContactsBean
import app.talnetec.com.talnetec.ui.contacts.bean.IdentityBean

import com.talnetec.base.base.BaseActivity
import com.talnetec.base.livedatabus.LiveDatabus
import com.gyf.immersionbar.ImmersionBar
import com.ocnyang.cartlayout.RecyclerViewWithContextMenu
import com.ocnyang.cartlayout.bean.ICartItem
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener

import com.blankj.utilcode.util.ToastUtils

class ContactsActivity : BaseActivity<ContactsViewModel, ViewDataBinding>(), IContactsCallback {
    private var mAdapter: ContactsAdapter? = null
    private var mPosition = 0
    /**
     * True means the dialog adds a new contact and false means it edits one. The intent extra
     * "isAdd" can preset it through ARouter injection, and each time the dialog opens it is set
     * again.
     */
    var isAddContacts = true
    /**
     * Handed to ContactsAdapter as its initial data, so the list starts empty until getContacts
     * delivers rows.
     */
    private val mContactsList: ArrayList<ContactsBean> = ArrayList()
    private var mIdentityList: ArrayList<IdentityBean> = ArrayList()
    private var mIdentityName = "身份证"

    override fun layoutId(): Int {
        return R.layout.activity_contacts
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs ARouter's field injection, which fills isAddContacts from the "isAdd" extra, so it
        // has to happen before anything reads that field.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .titleBar(findViewById(R.id.toolbar))
            .init()
        val textView: TextView = findViewById(R.id.tv_title)
        textView.text = "游客列表"
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.icon_left_white)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<RecyclerViewWithContextMenu>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this)
        mAdapter = ContactsAdapter(this, mContactsList)
        // The listener is built with both the RecyclerView and the adapter, and its callbacks are
        // the only way row actions reach this activity.
        mAdapter!!.setOnCheckChangeListener(object : CartOnCheckChangeListener(
            findViewById<RecyclerViewWithContextMenu>(R.id.recyclerView),
            mAdapter
        ) {
            override fun onCalculateChanged(cartItemBean: ICartItem?) {

                // A null item means nothing was chosen, so nothing is posted and the screen stays
                // open.
                if (null != cartItemBean) {
                    /* 当前方法，我们直接不复选框的选中数据往回传值 */
                    val viveLiveData =
                        LiveDatabus.getInstance().with("contacts_data", ContactsBean::class.java)
                    // The value is set before finish(), so observers of "contacts_data" get the
                    // chosen bean as this screen closes.
                    viveLiveData.value = cartItemBean as ContactsBean?
                    finish()
                }
            }

            // Records the row, switches to edit mode and opens the dialog prefilled with that
            // row's bean. The cast assumes the item is a ContactsBean.
            override fun onCalculateChanged(cartItemBean: ICartItem?, postion: Int) {
                mPosition = postion
                isAddContacts = false
                ContactsDialogUtils.newInstance()
                    .showCustomViewDialog(this@ContactsActivity, cartItemBean as ContactsBean, this@ContactsActivity)
            }

            override fun onCalculateChangedNew(cartItemBean: ICartItem?) {}
        })
        findViewById<RecyclerViewWithContextMenu>(R.id.recyclerView).adapter = mAdapter
        setLoadSir(findViewById<RecyclerViewWithContextMenu>(R.id.recyclerView))
    }

    override fun initData() {
        getContacts()
        viewModel.getIdentity(false).observe(this, androidx.lifecycle.Observer {

            // Each emission replaces the whole identity list rather than merging into it.
            mIdentityList = it
        })
    }

    /* 获取游客列表数据 */
    private fun getContacts() {
        viewModel.getContacts(false).observe(this, androidx.lifecycle.Observer {
            // An empty result shows the empty state, but the adapter is still given the empty
            // list, so old rows are cleared too.
            if (it.resultList.size == 0) {
                showEmpty()
            }
            // toList() gives the adapter a fresh copy of resultList, and notifyDataSetChanged then
            // redraws every row.
            mAdapter!!.setNewData(it.resultList.toList())
            mAdapter!!.notifyDataSetChanged()
        })
    }

     override fun deleteContacts(i: Int) {
        // The same i goes to the view model and onto "del_contacts_data", so other screens receive
        // exactly the value that was deleted.
        viewModel.deleteContacts(true, i).observe(this, androidx.lifecycle.Observer {
            viewModel.getContacts()
            /* 通知 订单页面列表游客信息删除 */
            val viveLiveData = LiveDatabus.getInstance().with("del_contacts_data", Int::class.java)
            viveLiveData.value = i
            ToastUtils.showLong("删除成功")
        })
    }

    /**
     * 修改联系人
     */
    override fun editContacts(i: Int, contacts: ContactsBean) {
        // Runs once the update responds: the list is requested again and a success toast is shown.
        viewModel.updateContacts(true, i, contacts).observe(this, androidx.lifecycle.Observer {
            viewModel.getContacts()
            ToastUtils.showLong("修改成功")

        })
    }



    override fun addContacts(contacts: ContactsBean) {
        // Same flow as editing: after the add responds, a toast is shown and getContacts() is
        // called again.
        viewModel.addContacts(true, contacts).observe(this, androidx.lifecycle.Observer {
            ToastUtils.showLong("添加成功")
            viewModel.getContacts()
        })
    }


    /**
     * Resets to add mode and opens the dialog with no bean to prefill. The View parameter is not
     * used.
     */
    fun onAddContactsClick(view: View) {
        isAddContacts = true
        ContactsDialogUtils.newInstance()
            .showCustomViewDialog(this@ContactsActivity, null, this@ContactsActivity)
    }

    fun test(contactsBean: ContactsBean?) {
        var contactsBean = contactsBean
        if (contactsBean == null) {
            contactsBean = ContactsBean()
        }
        contactsBean!!.isEdit = true
    }

    override fun onRetryBtnClick() {}
}

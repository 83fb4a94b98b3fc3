/*
 * Base screen for activities that pairs a view model with an optional data-binding layout,
 * choosing both from the subclass's type arguments by reflection. onCreate locks the screen to
 * portrait, sets the content view, builds the view model and adds it as a lifecycle observer. It
 * then routes the view model's defUI events to the load-state methods, and calls initView before
 * initData. The show methods drive a LoadSir page only after setLoadSir has registered a view;
 * until then they do nothing.
 */
package com.talnetec.base.base

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.R
import com.talnetec.base.loadsir.EmptyCallback
import com.talnetec.base.loadsir.ErrorCallback
import com.talnetec.base.loadsir.LoadingCallback
import com.talnetec.base.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {
    protected var mBinding: DB? = null
    /**
     * Null until setLoadSir runs, and every show method checks it first, so loading, empty and
     * failure states stay invisible while it is null.
     */
    protected var mLoadService: LoadService<*>? = null

    lateinit var viewModel: VM
        protected set

    /**
     * Set at the first showContent and never reset, so later failures show a toast instead of
     * covering content that has already loaded with the error page.
     */
    private var isShowedContent = false
    abstract fun layoutId(): Int

    protected abstract fun onRetryBtnClick()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    /** After a restart from saved state, removes the fragments restored into [containerId], so the screen adds its own only once. */
    protected fun removeRestoredFragments(savedInstanceState: Bundle?, containerId: Int) {
        if (savedInstanceState == null) return
        val restoredTransaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.id == containerId }.forEach { restoredTransaction.remove(it) }
        restoredTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        title = ""
        initViewDataBinding()
        // Reads viewModel, which initViewDataBinding assigns through createViewModel, so this line
        // must stay after that call or the lateinit property throws.
        lifecycle.addObserver(viewModel!!)
        registorDefUIChange()
        initView(savedInstanceState)
        initData()
    }


    private fun initViewDataBinding() {
        // genericSuperclass is only the direct parent, so a subclass must extend BaseActivity
        // itself with concrete type arguments; an intermediate generic class leaves type variables
        // here and the Class casts fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        val cls = type.actualTypeArguments[1] as Class<*>
        // Binds only when DB is a real generated subclass: for example, BaseActivity<MyVM,
        // ViewDataBinding> takes the plain setContentView branch, and mBinding stays null.
        if (ViewDataBinding::class.java != cls && ViewDataBinding::class.java.isAssignableFrom(cls)) {
            mBinding = DataBindingUtil.setContentView(this, layoutId())
            // Lets LiveData used in the layout's binding expressions follow this activity's
            // lifecycle.
            mBinding?.lifecycleOwner = this
        } else
            setContentView(layoutId())
        createViewModel()
    }

    open fun setLoadSir(view: View?) {
        if (mLoadService == null) {
            // Only the first call registers; later calls with another view are ignored. The retry
            // action on the callback pages calls onRetryBtnClick.
            mLoadService = LoadSir.getDefault().register(view) { this.onRetryBtnClick() }
        }
    }

    open fun showContent() {
        if (mLoadService != null) {
            isShowedContent = true
            mLoadService!!.showSuccess()
        }
    }

    open fun showLoading() {
        if (mLoadService != null) {
            mLoadService!!.showCallback(LoadingCallback::class.java)
        }
    }

    open fun showEmpty() {
        if (mLoadService != null) {
            mLoadService!!.showCallback(EmptyCallback::class.java)
        }
    }

    open fun showFailure(message: String?) {
        if (mLoadService != null) {
            // Before any content has shown, a failure replaces the screen with the error page;
            // once content has shown, the message appears as a toast and the content stays.
            if (!isShowedContent) {
                mLoadService!!.showCallback(ErrorCallback::class.java)
            } else {
                ToastUtil.show(this, message)
            }
        }
    }

    open fun showAlert(ctx: Context, info: String) {
        showAlert(ctx, info, null)
    }


    open fun showAlert(ctx: Context, info: String, onDismiss: DialogInterface.OnDismissListener?) {
        AlertDialog.Builder(ctx)
            .setMessage(info)
            .setPositiveButton(R.string.base_dialog_confirm, null)
            .setOnDismissListener(onDismiss)
            .create()
            .show()
    }


    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this)
    }

    open fun toLogin() {
        // Opens the login route and finishes this activity, so Back does not return here; the view
        // model's toLogin event also calls this.
        ARouter.getInstance().build("/passport/Login").navigation()
        finish()
    }

    /**
     * 注册ui 事件
     */
    private fun registorDefUIChange() {
        // Observers use this activity as owner: the loading event shows the loading page, the
        // dismiss event shows content and sets isShowedContent, and msgEvent goes through
        // showFailure.
        viewModel!!.defUI.showDialog.observe(this) { showLoading() }
        viewModel!!.defUI.dismissDialog.observe(this) { showContent() }
        viewModel!!.defUI.toastEvent.observe(this) { ToastUtils.showShort(it) }
        viewModel!!.defUI.msgEvent.observe(this) { message -> this@BaseActivity.showFailure(message) }
        viewModel!!.defUI.toLogin.observe(this) { toLogin() }
    }

    /**
     * 创建viewModel
     */
    private fun createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            var tp = type.actualTypeArguments[0]
            // A first type argument that is not a plain class, such as a parameterized or variable
            // type, falls back to BaseViewModel.
            if (tp !is Class<*>) {
                tp = BaseViewModel::class.java
            }
            viewModel =
                ViewModelProvider(this, ViewModelFactory()).get((tp as Class<*>).asSubclass(ViewModel::class.java)) as VM
        }
    }
}

/*
 * Base fragment with the same view-model and binding setup as the activity base, split across
 * fragment callbacks. onCreateView inflates either a generated binding or a plain layout, chosen
 * by the second type argument, and clears the LoadSir service. onViewCreated then builds the view
 * model, attaches it, ties its defUI events to the view lifecycle and calls initView. A one-shot
 * flag allows lazyLoadData to run at most once for each created view, and isShareVM lets a
 * fragment take its view model from the activity's store.
 */
package com.talnetec.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.loadsir.EmptyCallback
import com.talnetec.base.loadsir.ErrorCallback
import com.talnetec.base.loadsir.LoadingCallback
import com.talnetec.base.utils.ToastUtil
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    /**
     * Set in each onCreateView and cleared after lazyLoadData runs, so a recreated view can load
     * again.
     */
    private var isFirst = false
    private var isShowedContent = false
    protected var mLoadService: LoadService<Any>? = null
    protected var mBinding: DB? = null
    lateinit var viewModel: VM
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isFirst = true
        // Dropped with the old view so that setLoadSir registers the new one; otherwise setLoadSir
        // would ignore the call and keep the service of the destroyed view.
        mLoadService = null
        val type = javaClass.genericSuperclass as ParameterizedType
        val cls = type.actualTypeArguments[1] as Class<*>
        if (ViewDataBinding::class.java != cls && ViewDataBinding::class.java.isAssignableFrom(cls)) {
            // attachToParent is false because the fragment manager adds the returned root to the
            // container itself.
            mBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
            return mBinding?.root
        }
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onVisible()
        // Built here because registorDefUIChange needs both viewLifecycleOwner and viewModel, and
        // neither is available during onCreateView.
        createViewModel()
        lifecycle.addObserver(viewModel!!)
        registorDefUIChange()
        initView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    private fun onVisible() {
        LogUtils.e("onVisible  ---- ")
        // Calls lazyLoadData only when the lifecycle reads RESUMED and isFirst is still set; in
        // every other case the check does nothing.
        if (lifecycle.currentState == Lifecycle.State.RESUMED && isFirst) {
            lazyLoadData()
            isFirst = false
        }
    }
    open fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * Return true to use the activity's ViewModelStore, so sibling fragments with the same view
     * model class share one instance.
     */
    open fun isShareVM(): Boolean {
        return false
    }

    open fun lazyLoadData() {

    }

    /**
     * 注册ui 事件
     */
    private fun registorDefUIChange() {
        // Observers use the view lifecycle, so they are removed when the view is
        // destroyed.
        viewModel!!.defUI.showDialog.observe(viewLifecycleOwner) { showLoading() }
        viewModel!!.defUI.dismissDialog.observe(viewLifecycleOwner) { showContent() }
        // Unlike the activity, toasts here use the long duration.
        viewModel!!.defUI.toastEvent.observe(viewLifecycleOwner) { ToastUtils.showLong(it) }
        viewModel!!.defUI.msgEvent.observe(viewLifecycleOwner) { message -> this@BaseFragment.showFailure(message) }
        viewModel!!.defUI.toLogin.observe(viewLifecycleOwner) { toLogin() }
    }

    /**
     * 创建viewModel
     */
    private fun createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            var tp = type.actualTypeArguments[0]
            if (tp !is Class<*>) {
                tp = BaseViewModel::class.java
            }
            // With its own store, the view model lives only as long as this fragment; with the
            // activity's store, it outlives the fragment.
            val store: ViewModelStore = if (isShareVM()) requireActivity().viewModelStore else viewModelStore
            viewModel = ViewModelProvider(store, ViewModelFactory()).get((tp as Class<*>).asSubclass(ViewModel::class.java)) as VM
        }
    }

    abstract fun layoutId(): Int
    protected abstract fun onRetryBtnClick()


    open fun setLoadSir(view: View?) {
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(view) {
                this.onRetryBtnClick()
            }
        }
    }

    open fun toLogin() {
        ARouter.getInstance().build("/passport/Login").navigation()
        // activity is null once the fragment is detached; in that case only the navigation
        // happens.
        activity?.finish()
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
            // Switches to success first, then to the empty page, whereas the activity version
            // shows the empty page directly.
            mLoadService!!.showSuccess()
            mLoadService!!.showCallback(EmptyCallback::class.java)
        }
    }

    open fun showFailure(message: String?) {
        if (mLoadService != null) {
            // isShowedContent is not reset in onCreateView, so after the view is recreated,
            // failures still appear as toasts if content has shown before.
            if (!isShowedContent) {
                mLoadService!!.showCallback(ErrorCallback::class.java)
            } else {
                ToastUtil.show(context, message)
            }
        }
    }

}

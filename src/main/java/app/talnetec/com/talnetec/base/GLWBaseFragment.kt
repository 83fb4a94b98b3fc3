package app.talnetec.com.talnetec.base

import androidx.databinding.ViewDataBinding
import com.talnetec.base.base.BaseFragment
import com.talnetec.base.base.BaseViewModel

/**
 * The app's own fragment base, on the framework's BaseFragment.
 */
abstract class GLWBaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment<VM, DB>()

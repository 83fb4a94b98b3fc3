package com.talnetec.base.base

import androidx.databinding.ViewDataBinding

/**
 * A BaseFragment for paged lists: the pull-down refresh and load-more hooks.
 */
abstract class BasePageFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment<VM, DB>() {
    /** 下拉刷新 */
    open fun dropDownRefresh() {}

    /** 加载更多 */
    open fun loadMore() {}
}

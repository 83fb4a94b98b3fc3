/*
 * Base ViewModel that runs a screen's requests in viewModelScope and reports to the screen through
 * UIChange events. The loading page is shown and hidden around each block. Failures are mapped to
 * a ResponseThrowable and passed to an error handler, which by default sends a message event, and
 * login failures also raise toLogin. launchGo2 is the same but leaves the loading page off unless
 * asked. SingleLiveEvent stops an event from being replayed to a screen that observes again.
 */
package com.talnetec.base.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnetec.base.network.ERROR
import com.talnetec.base.network.ExceptionHandle
import com.talnetec.base.network.ResponseThrowable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ViewModel 基类: runs the requests of a screen and tells the screen (defUI) when to show the
 * loading page, a toast, a failure, or the login.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Created on first use; the screen observes these events.
     */
    val defUI: UIChange by lazy { UIChange() }

    /**
     * Runs block on the main thread (its suspend calls leave it and come back), showing the
     * loading page while isShowDialog/isShowLoading. A failure is mapped by ExceptionHandle, a
     * 401 also asks for the login, and error gets it; complete runs last either way.
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit = { defUI.msgEvent.value = it.msg },
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean = true,
        isShowLoading: Boolean = isShowDialog
    ) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared, so block, error and
        // complete stop with it.
        viewModelScope.launch {
            // call() sends null, so the loading event carries no text.
            if (isShowLoading) defUI.showDialog.call()
            var cause: Throwable? = null
            try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cleared ViewModel stops here, without hiding
                // the loading page or running error and complete.
                throw e
            } catch (e: Throwable) {
                cause = e
            }
            // The loading page is hidden whether the block failed or not, and before error and
            // complete run.
            if (isShowLoading) defUI.dismissDialog.call()
            cause?.let {
                // Any throwable, whether a ResponseThrowable from BaseModel or a network error,
                // becomes one ResponseThrowable whose code and msg the handler reads.
                val failure = ExceptionHandle.handleException(it)
                // An HTTP 401 already opened the login in ExceptionHandle; a 401 answer asks here.
                if (failure.code == ERROR.HTTP_LOGIN_ERROR.key && it !is HttpException) defUI.toLogin.call()
                error(failure)
            }
            // complete runs after success and after a handled failure, but not after cancellation
            // or an exception thrown by error itself.
            complete()
        }
    }

    /** launchGo with a trailing block and the defaults. */
    fun launchGo(block: suspend CoroutineScope.() -> Unit) = launchGo(block, isShowDialog = true)

    /**
     * The same as launchGo, for small actions (cart, likes, comments...): no loading page unless
     * asked for.
     */
    fun launchGo2(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit = { defUI.msgEvent.value = it.msg },
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean = false
    ) = launchGo(block, error, complete, isShowDialog)

    /** launchGo2 with a trailing block and the defaults. */
    fun launchGo2(block: suspend CoroutineScope.() -> Unit) = launchGo2(block, isShowDialog = false)

    /**
     * UI 变化
     */
    inner class UIChange {
        val showDialog by lazy { SingleLiveEvent<String>() }
        val dismissDialog by lazy { SingleLiveEvent<Void>() }
        val toastEvent by lazy { SingleLiveEvent<String>() }
        // The default error handler sets this event with the failure's msg.
        val msgEvent by lazy { SingleLiveEvent<String?>() }
        // Raised by launchGo for a login failure that is not an HttpException.
        val toLogin by lazy { SingleLiveEvent<Void>() }
    }

    /**
     * A LiveData that delivers each value once, so a screen that observes again (after a
     * rotation) does not see an old event.
     */
    class SingleLiveEvent<T> : MutableLiveData<T>() {
        /**
         * True from a setValue until the first observer receives that value.
         */
        private val pending = AtomicBoolean(false)

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // compareAndSet lets only one observer take each value, so with two observers on the
            // same event only the first one notified gets it.
            super.observe(owner) { t -> if (pending.compareAndSet(true, false)) observer.onChanged(t) }
        }

        override fun setValue(t: T?) {
            // pending is set before super.setValue because setValue dispatches synchronously to
            // active observers, and they must already see it as true.
            pending.set(true)
            super.setValue(t)
        }

        fun call() {
            // Fires an event with no payload; observers receive null.
            value = null
        }
    }
}

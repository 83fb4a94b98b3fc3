/*
 * Posts each task to the main looper, so PagedList notifications run on the UI thread.
 */
package app.talnetec.com.talnetec.ui.live

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal object MainThreadExecutor : Executor {
    override fun execute(runnable: Runnable) {
        //IO线程执行完毕之后，该runnable会传递过来，post到主线程的Looper中进行消费
        Handler(Looper.getMainLooper()).post(MainThreadRunnable(runnable))
    }
}

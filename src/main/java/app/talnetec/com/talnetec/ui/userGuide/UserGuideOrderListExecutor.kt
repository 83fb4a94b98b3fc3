/*
 * Posts each runnable to the main looper's queue, so it runs on a later main-thread turn even when
 * execute is called from the main thread.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

// Runs paging notifications on the main thread
 object UserGuideOrderListExecutor: Executor {
    override fun execute(runnable: Runnable) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                runnable.run()
            }

        })
    }
}

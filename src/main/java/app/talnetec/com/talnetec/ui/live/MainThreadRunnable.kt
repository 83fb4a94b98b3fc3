/*
 * Wraps a Runnable and runs it unchanged on the calling thread.
 */
package app.talnetec.com.talnetec.ui.live

internal class MainThreadRunnable(private val runnable: Runnable) :
    Runnable {
    override fun run() {
        runnable.run() //执行传递过来的Runnable
    }

}

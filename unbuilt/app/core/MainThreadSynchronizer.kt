/*
 * Runs a `Runnable` on the Android main thread and blocks the caller until it has finished. A call
 * made on the main thread runs the task inline. Any other thread posts a wrapper to the main
 * handler and waits on that wrapper's monitor until it reports completion.
 */
package app.core

import android.os.Handler
import android.os.Looper

class MainThreadSynchronizer : Synchronizer {

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }

    private val logger = aurora.getLogger("MainThreadSynchronizer")

    override fun runSynchronously(runnable: Runnable) {
        // The task runs inline here because posting from the main thread and then waiting would
        // block the very looper that has to run it.
        if (mainHandler.looper.thread === Thread.currentThread()) runnable.run()
        else invokeAndWait(runnable)
    }

    private fun invokeAndWait(block: Runnable) {
        try {
            val r = InvokeAndWaitRunnable(block)
            mainHandler.post(r)
            r.await()
        } catch (e: InterruptedException) {
            logger.e("Synchronizer interrupted", e)
        }
    }

    // Runs the task on the handler's thread and lets the posting thread wait until it has finished.
    private class InvokeAndWaitRunnable(private val mRunnable: Runnable) : Runnable {
        private var done = false
        override fun run() {
            try {
                mRunnable.run()
            } catch (e: Throwable) {
                // The wrapped exception is thrown on the main thread, not on the waiting thread.
                // Even so, `finally` still sets `done`, so the waiter always wakes up.
                throw RuntimeException("Exception caught by MainQueue.invokeAndWait", e)
            } finally {
                synchronized(this) {
                    done = true
                    (this as Object).notify()
                }
            }
        }

        @Throws(InterruptedException::class)
        fun await() {
            synchronized(this) {
                // The loop copes with spurious wakeups. It also skips waiting entirely when `run`
                // finished before `await` took the lock.
                while (!done) {
                    (this as Object).wait()
                }
            }
        }
    }
}

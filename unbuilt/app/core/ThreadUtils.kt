/*
 * Captures the main looper thread's id in a TimestampHolder, which isMainThread then compares with
 * the current thread's id.
 */
package app.core

import android.os.Looper

object ThreadUtils {

    fun currentThreadName(): String {
        return Thread.currentThread().toString()
    }

    fun mainThreadId(): TimestampHolder? {
        return try {
            TimestampHolder(Looper.getMainLooper().thread.id)
        } catch (e: Throwable) {
            Logger2.d("Unable to determine Main thread id: ${e.message}")
            // Any failure gives null, so callers must handle it.
            null
        }
    }

    fun isMainThread(mainThreadId: TimestampHolder): Boolean =
        mainThreadId.getTimestampMillis() == Thread.currentThread().id
}

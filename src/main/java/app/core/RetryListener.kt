package app.core

/**
 * Told of each retry of a failed flow: the attempt (from 0), the wait before it in ms and the
 * error.
 */
fun interface RetryListener<in E : Throwable> {
    suspend fun onRetry(attempt: Long, timeToRetry: Long, error: E)

    companion object {
        fun <E : Throwable> noOp(): RetryListener<E> = RetryListener { _, _, _ -> }
    }
}

/*
 * Holds a continuation's result together with optional cancellation callbacks and the cause that
 * cancelled it. isCancelled is true exactly when that cause is set.
 */
package app.core

import kotlinx.coroutines.b
import kotlinx.coroutines.c

@PublishedApi
internal data class CompletedContinuation(
    @JvmField
    public val result: Any?,
    @JvmField
    public val cancelHandler: b? = null,
    @JvmField
    public val onCancellation: CancellationCallback? = null,
    @JvmField
    public val idempotentResume: Any? = null,
    @JvmField
    public val cancelCause: Throwable? = null
) {
    public val isCancelled: Boolean get() = cancelCause != null

    /**
     * Runs cancelHandler first, then onCancellation with the stored result, and skips each one
     * that is null.
     */
    internal fun invokeHandlers(continuation: c<*>, cause: Throwable) {
        cancelHandler?.let { continuation.l(it, cause) }
        onCancellation?.let { continuation.m(it, cause, result) }
    }
}

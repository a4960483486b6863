/*
 * Runs a suspending block with a receiver as a coroutine that drives its own resumptions in a
 * loop. startWith stores the receiver and the caller's continuation. runLoop repeats until the
 * continuation is cleared. On each pass it either resumes the continuation with the stored result
 * and resets that result, or it invokes the block. resumeWith stores a result and clears the
 * continuation, so the next pass returns that result.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

class BlockCoroutine(private var block: ComposableSlot, private var receiver: Any?) :
    AbstractCoroutine(null),
    CoroutineCallback {

    /**
     * Starts as this object itself, so a resume from runLoop before startWith lands in this
     * class's resumeWith and ends the loop.
     */
    private var continuation: CoroutineCallback? = this
    private var result: Any? = kotlin.a.a()

    override fun startWith(receiver: Any?, continuation: CoroutineCallback): Any {
        this.continuation = continuation
        this.receiver = receiver
        val result = getCoroutineSuspended()
        if (result === getCoroutineSuspended()) continuation.rebuildNesting()
        return result
    }

    fun runLoop(): Any? {
        while (true) {
            val result = this.result
            val continuation = this.continuation
            if (continuation == null) {
                kotlin.c.b(result)
                return result
            }
            if (!Result.d(kotlin.a.a(), result)) {
                this.result = kotlin.a.a()
                continuation.resumeWith(result)
            } else {
                // A throw from the block is handed to the continuation as a failed result and the
                // loop keeps going, so nothing escapes runLoop.
                val current: Any? = try {
                    val block = block
                    val receiver = receiver
                    if (block !is BaseContinuationImpl)
                        IntrinsicsKt__IntrinsicsJvmKt.f(block, this, receiver, continuation)
                    else
                        (FunctionArity.check(block, 3) as ComposableSlot).invoke(this, receiver, continuation)
                } catch (t: Throwable) {
                    continuation.resumeWith(Result.b(kotlin.c.a(t)))
                    continue
                }
                // Only a direct value is forwarded; a suspended return leaves the continuation
                // unresumed on this pass.
                if (current !== getCoroutineSuspended()) {
                    continuation.resumeWith(Result.b(current))
                }
            }
        }
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    /**
     * Clearing continuation is what stops runLoop: its next pass sees null and returns this
     * result.
     */
    override fun resumeWith(result: Any?) {
        continuation = null
        this.result = result
    }
}

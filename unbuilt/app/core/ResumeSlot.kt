package app.core

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.suspendCancellableCoroutine

class ResumeSlot : TypeMatcher() {
    /**
     * Holds null (free), the taken marker, the cancelled marker, or a suspended continuation.
     */
    private val slot = AtomicReference<Any?>(null)

    override fun matches(instance: Any): Boolean = tryAcquire(instance as StateFlowImpl<*>)
    override fun extractTokens(instance: Any) = releaseSlot(instance as StateFlowImpl<*>)

    /** Returns true if the slot was empty and now holds the taken marker. */
    fun tryAcquire(flow: StateFlowImpl<*>): Boolean {
        return slot.get() == null && run {
            slot.set(StateFlowFactory.taken())
            true
        }
    }

    /** Suspends until [wakeWaiter] resumes it; resumes at once if the slot no longer holds the taken marker. */
    suspend fun awaitSlot() {
        // If the slot no longer holds the taken marker, the waiter resumes at once instead of
        // being parked.
        suspendCancellableCoroutine<Unit> { cont ->
            if (!slot.compareAndSet(StateFlowFactory.taken(), cont)) cont.resume(Unit)
        }
    }

    /** Empties the slot. */
    fun releaseSlot(flow: StateFlowImpl<*>): Array<Continuation<Unit>?> {
        slot.set(null)
        return SlotArrays.RELEASED
    }

    /** Resumes a suspended waiter, or marks the slot as cancelled when it only holds the taken marker. */
    fun wakeWaiter() {
        // Loops again when a compareAndSet loses a race with awaitSlot or isCancelled.
        while (true) {
            val s = slot.get() ?: return
            if (s == StateFlowFactory.cancelled()) return
            if (s == StateFlowFactory.taken()) {
                if (slot.compareAndSet(s, StateFlowFactory.cancelled())) return
                continue
            }
            // Swapping the continuation out before resuming means it is resumed at most once.
            if (slot.compareAndSet(s, StateFlowFactory.taken())) {
                @Suppress("UNCHECKED_CAST")
                (s as CancellableContinuation<Unit>).resume(Unit)
                return
            }
        }
    }

    /** Puts the taken marker back; returns true if the slot held the cancelled marker before. */
    fun isCancelled(): Boolean {
        // The !! throws if the slot is empty.
        val prev = slot.getAndSet(StateFlowFactory.taken())!!
        return prev == StateFlowFactory.cancelled()
    }
}

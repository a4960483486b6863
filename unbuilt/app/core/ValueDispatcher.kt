package app.core

/**
 * Delivers values posted from any thread to a single consumer in FIFO arrival order.
 *
 * Exactly one thread drains at a time under the internal lock; producers only append and may
 * become a drainer themselves. The consumer runs outside the lock, so re-posting from the
 * consumer doesn't self-deadlock.
 */
class ValueDispatcher(val onValue: (Any?) -> Unit) {
    val lock = SyncLock()
    val queue = ValueDeque()
    var draining = false

    /**
     * The value is queued before the draining check, so a drainer that is already running will
     * deliver it and it is never dropped.
     */
    fun post(value: Any?) {
        val shouldDrain = synchronized(lock) {
            queue.addLast(value)
            if (draining) {
                false
            } else {
                draining = true
                true
            }
        }
        if (shouldDrain) {
            drain()
        }
    }

    /**
     * The emptiness check and clearing the flag happen under one lock, so a concurrent post either
     * sees draining false and drains itself, or its value is picked up here.
     */
    fun drain() {
        while (true) {
            val value = synchronized(lock) {
                if (queue.isEmpty()) {
                    draining = false
                    return
                }
                queue.removeFirst()
            }
            onValue.invoke(value)
        }
    }
}

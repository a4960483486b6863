/*
 * Keeps a growable array of subscriber slots and a count of active subscriptions, both guarded by
 * the object's monitor. allocateSlot reuses or creates a slot, doubling the array when the count
 * reaches its size, and raises the count. freeSlot lowers the count and resumes the callbacks the
 * slot hands back. An optional counter flow, created on demand by getCountFlow, is adjusted
 * outside the lock after each change. Subclasses supply the slot type and the array factory.
 */
package app.core

abstract class SharedFlowSlots {

    var slots: Array<TypeMatcher?>? = null
        protected set

    var subscriptions: Int = 0
        private set


    private var countFlow: IntCounterFlow? = null

    private var nextSlotIndex: Int = 0

    fun getCountFlow(): SubscriptionCountFlow = synchronized(this) {
        (countFlow ?: IntCounterFlow(subscriptions).also { countFlow = it })
    }


    fun allocateSlot(): TypeMatcher {
        var slot: TypeMatcher? = null
        val flowCount: IntCounterFlow?
        synchronized(this) {
            val oldSlots = slots
            // Starts at 2 entries and doubles once subscriptions reach the array size, e.g. 2
            // active subscriptions grow it to 4.
            var newSlots = if (oldSlots == null) {
                newSlotArray(2).also { slots = it }
            } else if (subscriptions >= oldSlots.size) {
                oldSlots.copyOf(2 * oldSlots.size).also { slots = it }
            } else oldSlots
            
            var index = nextSlotIndex
            
            // Scans round-robin from nextSlotIndex, wrapping at the end and filling empty entries,
            // until a slot's matches accepts this owner.
            do {
                val arr = newSlots
                val opt = arr[index]
                val event = opt
                if (event == null) {
                    newSlots[index] = createSlot()
                }

                val arr1 = newSlots
                val opt2 = arr1[index]
                val slot1 = opt2!!

                slot = slot1
                val opt3 = slot
                val slot2 = opt3!!

                index++
                if (index >= newSlots.size) index = 0
            } while (!slot2.matches(this))
            nextSlotIndex = index
            subscriptions++
            flowCount = countFlow
        }
        flowCount?.addToValue(1)
        return slot!!
    }


    fun freeSlot(slot: TypeMatcher) {
        val callbacks: Array<CoroutineCallback?>
        val flowCount: IntCounterFlow?
        synchronized(this) {
            subscriptions--
            flowCount = countFlow
            if (subscriptions == 0) {
                // With no subscribers left, the next search restarts at index 0.
                nextSlotIndex = 0
            }
            callbacks = slot.extractTokens(this)
        }
        for (callback in callbacks) {
            callback?.resumeWith(Result.success(Unit))
        }
        flowCount?.addToValue(-1)
    }


    abstract fun createSlot(): TypeMatcher

    abstract fun newSlotArray(size: Int): Array<TypeMatcher?>
}

/*
 * Keeps one segment of channel slots in a single atomic array, with two cells per slot, and
 * settles a slot whose waiter is cancelled. The element and state accessors map slot i to cells 2i
 * and 2i + 1. onSlotCancelled reads the element once, then loops over the state and changes it
 * only by compare-and-set. It finishes through finishSlot and the channel's undelivered-element
 * callback.
 */
package app.core

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.b
import kotlinx.coroutines.channels.d
import kotlinx.coroutines.channels.f
import kotlinx.coroutines.channels.i
import kotlinx.coroutines.channels.j
import kotlinx.coroutines.channels.p
import kotlinx.coroutines.channels.q
import kotlinx.coroutines.channels.z

class BufferedChannelSegment(id: Long, prev: BufferedChannelSegment?, private val channelOrNull: BufferedChannel<*>?, pointers: Int) : ChannelSegment<BufferedChannelSegment>(id, prev, pointers) {

    // Each slot takes two cells: the element, followed by its state.
    val cells = AtomicReferenceArray<Any?>(b * 2)

    /**
     * Throws NullPointerException when the segment was built without a channel, and both
     * onSlotCancelled and finishSlot reach it.
     */
    val channel: BufferedChannel<*> get() = channelOrNull!!

    override val maxSlots: Int get() = b

    fun getElement(index: Int): Any? = cells[index * 2]

    fun setElement(index: Int, value: Any?) { cells[index * 2] = value }

    fun storeElement(index: Int, element: Any?) = setElement(index, element)

    fun clearElement(index: Int) = setElement(index, null)

    fun takeElement(index: Int): Any? = getElement(index).also { clearElement(index) }

    fun getState(index: Int): Any? = cells[index * 2 + 1]

    fun setState(index: Int, value: Any?) { cells[index * 2 + 1] = value }

    fun casState(index: Int, from: Any?, to: Any?): Boolean = cells.compareAndSet(index * 2 + 1, from, to)

    fun getAndSetState(index: Int, value: Any?) = cells.getAndSet(index * 2 + 1, value)

    override fun onSlotCancelled(index: Int, cause: Throwable, context: CoroutineContext) {
        // Receiver cancellations arrive offset by b: index b + 3 means the receiver in slot 3,
        // while index 3 means the sender there.
        val receiver = index >= b
        val adjustedIndex = if (receiver) index - b else index
        val element = getElement(adjustedIndex)
        while (true) {
            val state = getState(adjustedIndex)
            when {
                state is ChannelSendOp<*> || state is ChannelReceiveOp<*> -> {
                    val updState = if (receiver) j() else i()
                    // A failed compare-and-set means the state moved meanwhile, so loop and
                    // re-read instead of overwriting.
                    if (!casState(adjustedIndex, state, updState)) continue
                    clearElement(adjustedIndex)
                    // Only sender-side cancellations ask finishSlot to call into the channel.
                    finishSlot(adjustedIndex, !receiver)
                    if (receiver) channel.e?.callUndeliveredElement(element, context)
                    return
                }
                // The state is already marked, so only the element is dropped and finishSlot is
                // not called.
                state == j() || state == i() -> {
                    clearElement(adjustedIndex)
                    if (receiver) channel.e?.callUndeliveredElement(element, context)
                    return
                }
                // retry until the state changes
                state == p() || state == q() -> continue
                // These states end the loop and leave the element in place.
                state == z() || state == d || state == f() -> return
                else -> error("unexpected state: $state")
            }
        }
    }

    fun finishSlot(index: Int, allowCleanup: Boolean) {
        if (allowCleanup) {
            channel.m1(c * b + index)
        }
        t()
    }
}

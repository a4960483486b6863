/*
 * Invoking it suspends while forwarding input to receiver.reduce, returning whatever reduce
 * returns.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

internal class ReduceInput(val receiver: DebugViewModel) {
    suspend operator fun invoke(input: DebugViewModel.Input) = receiver.reduce(input)
}

/*
 * Adapts MainViewModel into a suspend function that forwards every input to reduce.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

internal class ReduceInput(private val receiver: MainViewModel) : suspend (MainViewModel.Input) -> Unit {

    override suspend fun invoke(input: MainViewModel.Input) {
        receiver.reduce(input)
    }
}

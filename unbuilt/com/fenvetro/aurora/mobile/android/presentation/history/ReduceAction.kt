/*
 * Forwards each Input action to vm.reduce, so reducing can be passed around as a function value.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

internal class ReduceAction(private val vm: HistoryViewModel) : suspend (HistoryViewModel.Input) -> Unit {
    override suspend fun invoke(action: HistoryViewModel.Input) {
        vm.reduce(action)
    }
}

/*
 * Folds ExampleMessage values into the ExampleContract.Data carried by UiState, using
 * transformData with Data.EMPTY as the fallback.
 */
package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.UiState
import app.core.transformData
import com.arkivanov.mvikotlin.core.store.Reducer

internal class ExampleReducer : Reducer<UiState, ExampleMessage> {

    private fun applyLoaded(
        msg: ExampleMessage.Loaded,
        state: ExampleContract.Data
    ): ExampleContract.Data {
        // Keeps only the first item. first() throws NoSuchElementException if items is empty.
        return state.copy(data = msg.result.items.first())
    }

    private fun applyIncrement(state: ExampleContract.Data): ExampleContract.Data {
        // Counts one per click, for example 0 to 1 on the first click.
        return state.copy(counter = state.counter + 1)
    }

    override fun UiState.reduce(msg: ExampleMessage) = when (msg) {
        is ExampleMessage.Loaded -> transformData(ExampleContract.Data.EMPTY) { applyLoaded(msg, this) }
        is ExampleMessage.Increment -> transformData(ExampleContract.Data.EMPTY) { applyIncrement(this) }
    }
}

/*
 * Applies executor messages to UiState: a loaded batch replaces the shown data and advances a
 * counter, while a failure replaces the state with an error.
 */
package com.fenvetro.aurora.mobile.feature.example

import app.core.UiState
import app.core.transformData
import com.arkivanov.mvikotlin.core.store.Reducer

class ExampleReducer : Reducer<UiState, Msg> {

    override fun UiState.reduce(
        msg: Msg
    ): UiState = when (msg) {
        is Msg.LoadedMessage -> {
            transformData(
                default = ExampleState.Data.EMPTY
            ) {
                copy(
                    data = msg.response.items.first(),
                    counter = counter.inc().takeIf { counter != Int.MAX_VALUE } ?: 1,
                )
            }
        }
        is Msg.FailedMessage -> {
            UiState.Error(
                exception = msg.exception,
            )
        }
    }
}

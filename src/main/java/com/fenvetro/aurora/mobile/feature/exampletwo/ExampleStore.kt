/*
 * Declares the contract of a store that accepts Intent values, exposes UiState as its state and
 * publishes Action labels, with Close as the only label; Data pairs two string fields.
 */
package com.fenvetro.aurora.mobile.feature.exampletwo

import app.core.UiState
import com.arkivanov.mvikotlin.core.store.Store

interface ExampleStore : Store<ExampleStore.Intent, UiState, ExampleStore.Action> {

    sealed class Action {
        data object Close : Action()
    }

    data class Data(
        val firstData: String,
        val tickingData: String,
    ) {
        companion object {
            val EMPTY = Data(
                firstData = "",
                tickingData = "",
            )
        }
    }

    sealed class Intent {
        sealed class Refresh : Intent()
    }
}

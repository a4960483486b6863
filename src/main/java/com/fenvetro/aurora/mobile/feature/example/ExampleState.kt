/*
 * Defines the store contract: the Click intent it accepts, the Data payload carried through
 * UiState, and an effect type with no members.
 */
package com.fenvetro.aurora.mobile.feature.example

import app.core.UiState
import com.arkivanov.mvikotlin.core.store.Store

interface ExampleState : Store<ExampleState.Intent, UiState, ExampleState.Effect> {

    data class Data(
        val data: String,
        val counter: Int,
    ) {
        companion object {
            val EMPTY = Data(data = "", counter = 0)
        }
    }

    sealed interface Intent {
        data object Click : Intent {
            override fun toString() = "Click"
        }
    }

    sealed interface Effect {
    }
}

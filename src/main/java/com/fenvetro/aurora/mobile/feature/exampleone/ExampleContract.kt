/*
 * Declares the first example screen's store contract: Data is the payload kept inside UiState,
 * OpenClicked is the only intent, and OpenExampleTwo is the only label.
 */
package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.UiState
import com.arkivanov.mvikotlin.core.store.Store

interface ExampleContract : Store<ExampleContract.Intent, UiState, ExampleContract.Label> {
    data class Data(val data: String, val counter: Int) {
        companion object {
            /**
             * ExampleReducer passes this to transformData as the default value.
             */
            val EMPTY = Data(data = "", counter = 0)
        }
    }

    sealed class Label {
        data object OpenExampleTwo : Label()
    }

    sealed class Intent {
        data object OpenClicked : Intent()
    }
}

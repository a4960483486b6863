/*
 * Maps actions and intents onto reducer messages and labels. Initialize collects the use case flow
 * in the executor's scope and dispatches each emission as Loaded, so later emissions overwrite the
 * earlier data.
 */
package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.ManyExamplesUseCase
import app.core.UiState
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class ExampleExecutor(private val manyExamplesUseCase: ManyExamplesUseCase) :
    CoroutineExecutor<ExampleContract.Intent, ExampleAction, UiState, ExampleMessage, ExampleContract.Label>() {

    override fun executeAction(action: ExampleAction) {
        when (action) {
            ExampleAction.Initialize -> {
                // The coroutine runs in the executor's scope, which the library cancels when the
                // store is disposed.
                scope.launch {
                    manyExamplesUseCase()
                        .collect { dispatch(message = ExampleMessage.Loaded(result = it)) }
                }
            }
        }
    }

    override fun executeIntent(intent: ExampleContract.Intent) = when (intent) {
        ExampleContract.Intent.OpenClicked -> {
            // Increment is dispatched before the label is published, so the counter is already
            // raised when listeners get OpenExampleTwo.
            dispatch(message = ExampleMessage.Increment)
            publish(label = ExampleContract.Label.OpenExampleTwo)
        }
    }
}

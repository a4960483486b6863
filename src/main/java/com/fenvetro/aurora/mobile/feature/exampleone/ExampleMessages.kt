package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.DataBatch

/**
 * The action the bootstrapper sends and the messages ExampleExecutor hands the reducer (written
 * from ExampleExecutor and ExampleReducer).
 */
internal sealed interface ExampleAction {
    data object Initialize : ExampleAction
}

internal sealed interface ExampleMessage {
    data class Loaded(val result: DataBatch) : ExampleMessage

    data object Increment : ExampleMessage
}

package com.fenvetro.aurora.mobile.feature.example

import app.core.DataBatch

/**
 * What ExampleExecutor is told to do (by the bootstrapper) and what it hands the reducer, and the
 * one-time events it publishes (written from ExampleExecutor and ExampleReducer).
 */
sealed interface Action {
    data object LoadAction : Action
}

sealed interface Msg {
    data class LoadedMessage(val response: DataBatch) : Msg

    data class FailedMessage(val exception: Throwable) : Msg
}

data class OneTimeEvent(val message: String) : ExampleState.Effect

data class ErrorEvent(val exception: Throwable) : ExampleState.Effect

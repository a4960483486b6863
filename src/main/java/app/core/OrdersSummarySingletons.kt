/*
 * Shares one placeholder lambda that shows OrdersSummaryLoading, and one error lambda that throws
 * IllegalStateException through error() when invoked.
 */
package app.core

import androidx.compose.runtime.Composable

internal object OrdersSummarySingletons {

    val placeholderContent: @Composable () -> Unit = {
        OrdersSummaryLoading()
    }

    val errorContent: @Composable (error: UiState.Error) -> Unit = {
        error(message = "Error state not supported")
    }
}

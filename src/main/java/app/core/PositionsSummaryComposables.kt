/*
 * Holds one shared composable lambda whose body, PositionsSummaryErrorLambda, throws for any error
 * state it receives.
 */
package app.core

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object PositionsSummaryComposables {
    val errorStateLambda: ComposableLambda =
        composableLambdaInstance(-722774780, false, PositionsSummaryErrorLambda)
}

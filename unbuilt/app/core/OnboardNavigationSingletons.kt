/*
 * Holds one composable instance of OnboardLambda, made once under key -23339756 with tracking off.
 */
package app.core

import androidx.compose.runtime.internal.composableLambdaInstance

internal object OnboardNavigationSingletons {

    val onboardLambda: ComposableSlot = composableLambdaInstance(-23339756, false, OnboardLambda)
}

/*
 * remember has no keys, so the derived state keeps the calculation lambda from the first
 * composition. It recomputes only when state objects read inside that lambda change.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * Remembers a [State] derived from [calculation].
 */
@Composable
fun <T> rememberDerivedStateOf(calculation: () -> T): State<T> {
    return remember { derivedStateOf { calculation() } }
}

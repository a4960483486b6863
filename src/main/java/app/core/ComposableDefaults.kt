/*
 * Holds one shared empty composable for grid cells without content.
 */
package app.core

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ComposableDefaults {

    // Empty grid item content.
    val lambda: @Composable BoxScope.() -> Unit = {}

}

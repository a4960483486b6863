/*
 * Keeps one shared composable lambda that draws an empty Box as a lazy-list item, so each caller
 * gets that same instance.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object NotificationDisplaySingletons {
    private val emptyBox: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier)
    }

    public val emptyItem: @Composable LazyItemScope.() -> Unit
        get() = emptyBox
}

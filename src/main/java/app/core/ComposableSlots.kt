package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Slot types the toolbars take (written from their callers): the actions row of a toolbar, and
// content drawn for one value (a toolbar subtitle).

typealias ComposableSlot = @Composable RowScope.() -> Unit

typealias ComposableItemContent = @Composable (Any) -> Unit

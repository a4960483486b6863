package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * Whether a list is scrolled away from its top; toolbars and pickers raise their elevation while it
 * is. Written from its callers (accounts and menu screens).
 */
@Composable
fun LazyListState.isListScrolledState(): State<Boolean> =
    remember(this) { derivedStateOf { firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0 } }

/** The same for a plain scrolling column. */
@Composable
fun ScrollState.isScrolledState(): State<Boolean> = remember(this) { derivedStateOf { value > 0 } }

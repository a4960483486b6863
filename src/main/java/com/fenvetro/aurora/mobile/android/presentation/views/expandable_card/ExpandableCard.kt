/*
 * Draws a collapsible card: a raised, clickable header row with a rotating arrow, above a flatter
 * body that slides and fades in or out. The `isExpanded` value on the state object drives both the
 * arrow's angle and whether the body is shown. A header click goes through `onToggle`, while the
 * arrow button calls `state.toggle()` itself. The second overload remembers its own state from an
 * initial flag and hands everything to the first.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.expandable_card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenvetro.aurora.mobile.android.presentation.theme.dividerColor

/**
 * The default `onToggle` captures the `state` argument, so clicks reach a caller-supplied state. A
 * custom `onToggle` replaces only the header-click action; it does not change what the arrow
 * button does.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandableCard(
    modifier: Modifier = Modifier,
    headerContent: @Composable (Modifier) -> Unit,
    bodyContent: @Composable (Modifier) -> Unit,
    state: ExpandableState = rememberExpandableState(),
    onToggle: () -> Unit = { state.toggle() }
) {
    // With the elevation overlay set to null, the 6dp and 1dp surfaces keep their given colors
    // instead of being tinted by elevation.
    CompositionLocalProvider(LocalElevationOverlay provides null) {
        Column(
            modifier = modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's minimum height comes from the platform touch-target size, so it stays
            // easy to tap even with short content. Its zIndex of 1 draws it, and its shadow, over
            // the body's top edge.
            Surface(
                onClick = onToggle,
                modifier = Modifier
                    .defaultMinSize(
                        minHeight = LocalViewConfiguration.current.minimumTouchTargetSize.height
                    )
                    .zIndex(1f),
                shape = MaterialTheme.shapes.small,
                elevation = 6.dp
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 gives the header content all the remaining width, which pushes the
                    // arrow to the row's end.
                    headerContent(Modifier.weight(1f))
                    // The right-pointing arrow turns to 90° (down) when expanded and to -90° (up)
                    // when collapsed. Each toggle therefore animates a 180° sweep.
                    val degrees by animateFloatAsState(targetValue = if (state.isExpanded) 90f else -90f)
                    // This click calls `state.toggle()` directly, not `onToggle`.
                    IconButton(
                        modifier = Modifier
                            .size(20.dp)
                            .rotate(degrees),
                        onClick = { state.toggle() },
                    ) {
                        Icon(Icons.Filled.KeyboardArrowRight, null)
                    }
                }
            }
            // The body is composed only while it is visible or still animating out. The 4dp
            // horizontal padding makes it slightly narrower than the header.
            AnimatedVisibility(
                modifier = Modifier.padding(horizontal = 4.dp),
                visible = state.isExpanded,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(0f),
                    elevation = 1.dp,
                    shape = with(MaterialTheme.shapes.small) {
                        // Squaring the top corners lets the body sit flush under the header, while
                        // the bottom corners keep the theme's small rounding.
                        copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp))
                    },
                    color = MaterialTheme.colors.dividerColor
                ) {
                    // Unlike the header, the body receives a plain `Modifier` with no weight.
                    bodyContent(Modifier)
                }
            }
        }
    }
}

// Variant that keeps its own state, created from the initial expansion flag.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandableCard(
    headerContent: @Composable (Modifier) -> Unit,
    bodyContent: @Composable (Modifier) -> Unit,
    initiallyExpanded: Boolean,
    modifier: Modifier = Modifier,
    onToggle: (() -> Unit)? = null
) {
    val state = rememberExpandableState(initiallyExpanded)
    // A null `onToggle` falls back to toggling this locally remembered state, the same behavior as
    // the first overload's default.
    ExpandableCard(
        modifier = modifier,
        headerContent = headerContent,
        bodyContent = bodyContent,
        state = state,
        onToggle = onToggle ?: { state.toggle() }
    )
}

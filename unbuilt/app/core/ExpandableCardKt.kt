/*
 * Builds a collapsible card: a raised header row that always shows, and a body that slides and
 * fades in below it while the shared ExpandableState reports expanded. Both the header click and
 * the arrow button act on that state, so the state object is what links the two parts. The second
 * overload builds that state from a start flag and passes everything on to the first.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.IconButton
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

@Composable
fun ExpandableCard(headerContent: ComposableSlot, bodyContent: ComposableSlot, modifier: Modifier = Modifier,
                   state: ExpandableState = rememberExpandableState(), onClick: () -> Unit = { state.toggle() }) {
    // With the elevation overlay turned off, both surfaces keep their set colours at 6 dp and 1 dp
    // instead of being tinted by elevation.
    CompositionLocalProvider(LocalElevationOverlay provides null) {
        Column(modifier = modifier.wrapContentHeight(), verticalArrangement = Arrangement.Top,  horizontalAlignment = Alignment.Start) {
            // Header height is at least the platform's minimum touch target, and zIndex 1 draws it
            // above the body so its shadow falls onto the body.
            Surface(onClick = onClick, modifier = Modifier.defaultMinSize(minHeight = LocalViewConfiguration.current.minimumTouchTargetSize.height)
                .zIndex(1f), shape = MaterialTheme.shapes.small, elevation = 6.dp) {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // The slot is handed weight(1f), so the header fills the leftover width and
                    // pushes the arrow to the end of the row.
                    headerContent(Modifier.weight(1f))
                    // Toggling swings the arrow 180 degrees, animating from -90 to 90 on expand
                    // and back on collapse.
                    val angle by animateFloatAsState(if (state.isExpanded) 90f else -90f)
                    // The arrow always toggles the state itself, independent of onClick
                    IconButton(onClick = { state.toggle() }, modifier = Modifier.size(20.dp).rotate(angle),
                        content = ExpandableCardIcons.INSTANCE.toggleIcon()) }
            }
            // The body stays composed until its exit animation ends, then leaves the layout.
            AnimatedVisibility(visible = state.isExpanded, modifier = Modifier.padding(horizontal = 4.dp),
                enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut()) {
                // Square top corners let the body tuck flush under the header's rounded bottom.
                Surface(modifier = Modifier.fillMaxWidth().zIndex(0f), shape = MaterialTheme.shapes.small.copy(topStart = CornerSize(0.dp),
                    topEnd = CornerSize(0.dp)), color = MaterialTheme.colors.onPrimaryColor, elevation = 1.dp) {
                        bodyContent(Modifier)
                }
            }
        } } }

@Composable
fun ExpandableCard(headerContent: ComposableSlot, bodyContent: ComposableSlot, initiallyExpanded: Boolean,
            modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    val state = rememberExpandableState(initiallyExpanded)
    // With no onClick, clicking toggles the state, and remember(state) keeps that same lambda
    // across recompositions while the state object stays the same.
    ExpandableCard(headerContent = headerContent, bodyContent = bodyContent, modifier = modifier, state = state,
        onClick = onClick ?: remember(state) { { state.toggle() } }) }

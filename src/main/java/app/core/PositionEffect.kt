/*
 * Renders a position-effect block in Compose: a one-line label in a horizontally scrollable row
 * with a fading edge, and a small title under it. The public composable stacks the two private
 * pieces in a column. It passes its scroll state down to the label row, so callers can hoist that
 * state; by default it is remembered in the composition.
 */
package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvetro.aurora.mobile.android.presentation.utils.horizontalFadingEdge
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData

@Composable
internal fun PositionEffect(
    positionEffect: PositionEffectData,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState(),
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label comes first, so the title sits beneath the scrollable text.
        PositionEffectContent(positionEffect, state)
        PositionEffectTitle()
    }
}

@Composable
private fun PositionEffectContent(data: PositionEffectData, state: ScrollState) {
    Box(contentAlignment = Alignment.TopStart) {
        val color = colorResource(ColorRes.positionEffectFadingEdge)
        // The fading edge reads the same state given to horizontalScroll, so the 42 dp fade
        // follows the scroll position.
        Row(
            Modifier.horizontalFadingEdge(state, 42.dp, color).horizontalScroll(state),
            Arrangement.Start,
            Alignment.Top,
        ) {
            // maxLines = 1 keeps a long label on one line that scrolls sideways instead of
            // wrapping.
            Text(
                stringResource(data.positionEffectLabelRes),
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                color = MaterialTheme.colors.onSurface,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun PositionEffectTitle() {
    // Only a 2 dp end padding is applied; the colour comes from a resource rather than the theme.
    Text(
        text = stringResource(StringResources.positionEffectTitle),
        modifier = Modifier.padding(end = 2.dp),
        fontSize = 12.sp,
        color = colorResource(ColorRes.positionEffectTitle),
    )
}

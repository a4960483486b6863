/*
 * Renders the positions summary section. ContentData animates the section in and out from the
 * state's visibility flag and, while it is shown, passes the state to PositionContentView, which
 * lays out a show-all button and one item per position. User taps reach the caller only through
 * onIntent, as OnTapAll from the button or OnTap carrying the tapped position.
 */
package com.fenvetro.aurora.mobile.android.presentation.position_summary.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryIntent
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryState
import kotlinx.coroutines.flow.filter
import app.core.AggregatedPosition
import app.core.PositionsSummaryItem
import app.core.ShowAllButton

@Composable
fun ContentData(
    data: PositionsSummaryState,
    paddingValuesWhenVisible: PaddingValues,
    modifier: Modifier = Modifier,
    onIntent: (PositionsSummaryIntent) -> Unit
) {
    AnimatedVisibility(
        visible = data.isVisible, modifier = modifier
            .padding(paddingValues = paddingValuesWhenVisible)
            .animateContentSize()
    ) {
        // Holds the last visible state, so the content stays while the exit animation runs
        snapshotFlow {
            data
        }.filter {
            it.isVisible
        }.collectAsState(
            initial = data
        ).let { isVisible ->
            when (isVisible.value.isVisible) {
                true -> PositionContentView(
                    state = data,
                    onIntent = onIntent
                )

                else -> {}
            }
        }
    }
}

@Composable
private fun PositionContentView(
    state: PositionsSummaryState, modifier: Modifier = Modifier,
    onIntent: (PositionsSummaryIntent) -> Unit
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShowAllButton {
            emitDefaultIntent(onIntent)
        }

        Spacer(modifier = Modifier.height(1.dp))
        // Each position is followed by an 8 dp gap, so three positions give 1 + 3 × 8 + 24 = 49 dp
        // of spacing. An empty list leaves only the button and the 1 dp and 24 dp spacers.
        state.positions.forEach { position ->

            PositionsSummaryItem(position = position, onClick = {
                emitItemIntent(onIntent, position)
            })

            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

private fun emitDefaultIntent(onIntent: (PositionsSummaryIntent) -> Unit) {
    onIntent.invoke(PositionsSummaryIntent.OnTapAll)
}

/**
 * Wraps the tapped position in OnTap so the caller can tell which item was chosen.
 */
private fun emitItemIntent(
    onIntent: (PositionsSummaryIntent) -> Unit,
    item: AggregatedPosition
) {
    onIntent.invoke(PositionsSummaryIntent.OnTap(item))
}

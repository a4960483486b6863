/*
 * Shows a trade's commissions as a sideways-scrolling row of Commission cards with a caption.
 * Commissions stacks the row and the title in a Column. CommissionsContent builds the row from
 * data.commissions and gives the caller's LazyListState to both the LazyRow and the fading-edge
 * modifier, so the fades follow the list's scroll position.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

import app.core.ColorRes
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.utils.horizontalFadingEdge

/**
 * state defaults to a remembered list state; passing one in lets the caller read or restore the
 * row's scroll position.
 */
@Composable
fun Commissions(
    data: TradeHistoryData,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Column order puts the row first and the title second, so the caption appears below the
        // cards.
        CommissionsContent(data, state)
        CommissionsTitle()
    }
}

@Composable
fun CommissionsContent(data: TradeHistoryData, state: LazyListState) {
    // items gets a null key, so each card is keyed by its index and animateItem tracks positions
    // rather than individual commissions.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The fade color comes from resources here and goes, with a 42dp fade width, to the edge
        // modifier.
        val fadeColor = colorResource(ColorRes.fadingEdge)
        // Fading overlays over both edges of the row
        LazyRow(modifier = Modifier.horizontalFadingEdge(state, 42.dp, fadeColor), state = state,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                items(data.commissions, null) { item ->
                    Commission(item, Modifier.animateItem())
                }
            })
    }
}

/**
 * Fixed 12sp regular-weight caption with its title text color from resources.
 */
@Composable
fun CommissionsTitle() {
    Text(
        text = stringResource(StringResources.commissionsTitle),
        color = colorResource(ColorRes.title_text),
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
    )
}

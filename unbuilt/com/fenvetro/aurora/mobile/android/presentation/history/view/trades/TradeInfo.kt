/*
 * Shows a trade's type label above a fixed caption, stacked top-aligned in a Column. The label
 * sits in a Row that scrolls sideways with one ScrollState, and the same state drives a fading
 * edge that marks overflowing text. The label's string resource id is chosen from the trade's type
 * through labelRes.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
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
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import app.core.AppColors
import q.ClientDecimalFormatter
import app.core.StringRes

/**
 * By default state is a remembered ScrollState, so the scroll position survives recomposition.
 * Passing one in lets the caller read or drive it.
 */
@Composable
public fun TradeInfo(
    item: TradeHistoryData,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .horizontalFadingEdge(state, 42.dp, colorResource(AppColors.fadingEdge))
                .horizontalScroll(state),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With maxLines set to 1, a long label stays on one line and overflows sideways into
            // the scrollable Row instead of wrapping.
            Text(
                text = stringResource(ClientDecimalFormatter.labelRes(item.type())),
                color = MaterialTheme.colors.onSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                maxLines = 1,
            )
        }
        Text(
            modifier = Modifier.padding(end = 2.dp),
            text = stringResource(StringRes.tradeInfoCaption),
            color = colorResource(AppColors.secondaryText),
            fontSize = 12.sp,
        )
    }
}

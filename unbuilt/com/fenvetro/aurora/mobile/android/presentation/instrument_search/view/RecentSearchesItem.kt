/*
 * Draws one recent-search row: an uppercased ticker above the instrument name, with a divider
 * along the bottom; a tap hands the item's description to the callback.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.fenvetro.aurora.mobile.android.interactors.RecentSearchesInteractor.RecentlySearchedInstrument

import app.core.AppColors

/**
 * The whole 60dp row is clickable and reports data.description, not the ticker, which is the same
 * text screen readers announce for the ticker.
 */
@Composable
fun RecentSearchesItem(
    data: RecentlySearchedInstrument,
    modifier: Modifier = Modifier,
    onItemClick: (String) -> Unit,
){
    ConstraintLayout(
        modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable(role = Role.Button) { onItemClick(data.description) }
    ) {
        // Each child placed with constrainAs needs its own reference.
        val (ticker, name, divider) = createRefs()
        Text(
            text = data.ticker.uppercase(),
            color = colorResource(AppColors.recentSearchTickerText),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal,
            modifier = Modifier
                .constrainAs(ticker) {
                    top.linkTo(parent.top)
                    // This 16dp margin matches the divider's startIndent, so the text and the line
                    // start at the same x.
                    start.linkTo(parent.start, 16.dp)
                }
                .semantics { contentDescription = data.description },
        )
        Text(
            text = data.name,
            color = colorResource(AppColors.recentSearchNameText),
            style = MaterialTheme.typography.caption,
            modifier = Modifier
                .constrainAs(name) {
                    top.linkTo(ticker.bottom, 4.dp)
                    bottom.linkTo(parent.bottom)
                    // Sharing the ticker's start keeps both lines left-aligned without repeating
                    // the 16dp margin.
                    start.linkTo(ticker.start)
                }
        )

        // Packing keeps the two texts together, 4dp apart, and centers the pair vertically in the
        // 60dp row.
        createVerticalChain(ticker, name, chainStyle = ChainStyle.Packed)

        Divider(
            color = colorResource(AppColors.recentSearchDivider),
            thickness = 1.dp,
            startIndent = 16.dp,
            modifier = Modifier
                .constrainAs(divider) {
                    // Only the bottom is constrained, so the 1dp line sits on the row's lower
                    // edge.
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}

/*
 * Renders a confirmation panel for closing every open position. It shows a header row with a title
 * and a dismiss icon, then a divider, a message formatted with the position count, and a
 * full-width action button. The composable holds no state, and both actions go straight to the
 * caller's two callbacks. A preview shows it inside a surface with rounded top corners.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton

import app.core.IconRes
import app.core.StringRes

/**
 * This function only lays things out. Clicks reach onDismissClick and onCloseClick unchanged, so
 * the caller decides how the panel is hidden and how the close is carried out.
 */
@Composable
fun CloseAllPositionsBottomSheet(
    count: Int,
    modifier: Modifier = Modifier,
    onDismissClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween places the title at the start and the icon button at the end. The 18dp
        // start padding lines the title up with the 18dp horizontal padding of the message and
        // button below.
        Row(
            modifier = Modifier
                .padding(start = 18.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(StringRes.closeAllPositionsTitle),
                style = MaterialTheme.typography.h6,
            )
            IconButton(onClick = onDismissClick) {
                // With contentDescription set to null, the dismiss icon has no spoken label of its
                // own.
                Icon(
                    painter = painterResource(id = IconRes.closeButton),
                    contentDescription = null,
                )
            }
        }
        Divider()
        // count is passed as the format argument of the message resource. The preview passes 17.
        Text(
            text = stringResource(StringRes.closeAllPositionsMessage, count),
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp),
            style = MaterialTheme.typography.subtitle1
        )
        AuroraButton(
            text = stringResource(StringRes.closeAllPositionsButton),
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 10.dp)
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    contentDescription = "close_all_positions"
                },
            onClick = onCloseClick
        )
    }
}

@Preview
@Composable
private fun CloseAllPositionsBottomSheetPreview() {
    // copy rounds only the top two corners to 8dp and keeps the theme's large shape for the bottom
    // corners.
    Surface(
        shape = MaterialTheme.shapes.large.copy(
            topStart = CornerSize(8.dp),
            topEnd = CornerSize(8.dp)
        )
    ) {
        CloseAllPositionsBottomSheet(
            count = 17,
            onDismissClick = {},
            onCloseClick = {}
        )
    }
}

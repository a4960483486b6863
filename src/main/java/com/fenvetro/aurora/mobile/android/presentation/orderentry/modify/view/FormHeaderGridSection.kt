/*
 * Renders one cell of the header grid, choosing its layout from the GridItems key and its values
 * from the paired ModifyCashOrderViewModel.Data. Both cells share one shape: a medium-weight body1
 * value above an uppercase caption label in the caption color. The side cell takes its text and
 * color from isSell, while the order-type cell takes its text from the order type's typeLabel()
 * and uses one fixed color.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import app.core.ColorRes
import app.core.StringResources
import app.core.typeLabel

internal object FormHeaderGridSection {
    @Composable
    fun renderHeaderItem(item: Pair<GridItems, ModifyCashOrderViewModel.Data>) {
        // The pair comes straight from ItemGrid: the first part picks the branch and the second
        // supplies the values shown.
        val (it, data) = item
        when (it) {
            GridItems.Side -> Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Label and color depend on the order side
                val (side, color) = if (data.isSell) {
                    StringResources.sideSell to ColorRes.sellColor
                } else {
                    StringResources.sideBuy to ColorRes.buyColor
                }

                // The resource ids chosen above are resolved here, inside composition, into the
                // displayed string and color.
                val text = stringResource(side)
                val textColor = colorResource(color)

                Text(
                    text,
                    color = textColor,
                    style = MaterialTheme.typography.body1,
                    fontWeight = FontWeight.Medium
                )

                // Uppercasing uses the current locale list, so casing follows the device locale,
                // for example Turkish turns "i" into a dotted capital "İ".
                Text(
                    stringResource(StringResources.sideLabel).toUpperCase(LocaleList.current),
                    color = colorResource(ColorRes.captionColor),
                    style = MaterialTheme.typography.caption,
                    fontWeight = FontWeight.Medium,
                )
            }
            GridItems.OrderType -> Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Unlike the side value, this value is itself uppercased, and its text comes from
                // typeLabel() instead of a string resource picked here.
                val text = data.orderType.typeLabel().toUpperCase(LocaleList.current)
                // Every order type gets the same color, unlike the side cell, whose color changes
                // with isSell.
                val textColor = colorResource(ColorRes.orderTypeColor)

                Text(
                    text,
                    color = textColor,
                    style = MaterialTheme.typography.body1,
                    fontWeight = FontWeight.Medium

                )

                // This caption has the same style as the side caption, so both cells look alike.
                Text(
                    stringResource(StringResources.orderTypeLabel).toUpperCase(LocaleList.current),
                    color = colorResource(ColorRes.captionColor),
                    style = MaterialTheme.typography.caption,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

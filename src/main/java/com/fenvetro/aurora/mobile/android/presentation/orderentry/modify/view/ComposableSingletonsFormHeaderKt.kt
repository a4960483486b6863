/*
 * Holds one composable lambda that draws a single header grid cell from a pair of a GridItems
 * entry and the modify view model's Data. The pair is destructured into the entry and the data,
 * and the entry picks the layout. The Side and OrderType cells each stack a medium-weight value
 * line over an upper-cased caption, top-start aligned, while every other entry falls to the empty
 * else branch and emits nothing. Only isSell and orderType are read from the data.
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

object ComposableSingletonsFormHeaderKt {
    /** access the lambda expression containing the Composable content */
    public val gridItemContent: @Composable (Pair<GridItems, ModifyCashOrderViewModel.Data>) -> Unit =
        { (item, data) ->
            when (item) {
                // Both the label and its colour follow data.isSell, so a sell order shows the sell
                // text in the sell colour and any other order shows buy.
                GridItems.Side -> {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        val actionTextRes = if (data.isSell) StringResources.sideSell else StringResources.sideBuy
                        val actionTextColor = if (data.isSell) ColorRes.sellColor else ColorRes.buyColor
                        Text(
                            text = stringResource(id = actionTextRes),
                            color = colorResource(actionTextColor),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.body1
                        )

                        // The caption is upper-cased with LocaleList.current, so case mapping
                        // follows the device locale rather than a fixed one.
                        Text(
                            text = stringResource(id = StringResources.sideLabel).toUpperCase(LocaleList.current),
                            color = colorResource(ColorRes.captionColor),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
                // Unlike Side, the value text here comes from orderType's typeLabel extension
                // rather than a string resource, and it is upper-cased like the caption.
                GridItems.OrderType -> {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(
                            text = data.orderType.typeLabel().toUpperCase(LocaleList.current),
                            color = colorResource(ColorRes.orderTypeColor),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.body1
                        )
                        // Same caption styling as the Side cell, so the two header cells line up
                        // visually.
                        Text(
                            text = stringResource(StringResources.orderTypeLabel).toUpperCase(LocaleList.current),
                            color = colorResource(ColorRes.captionColor),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
                else -> {}
            }
        }
}

/*
 * Renders a bottom sheet that asks the user to confirm closing one position. The header shows a
 * title built from the instrument name and a close control wired to onDismissClick. Below it, a
 * single-row list describes the position, followed by a button wired to onCloseClick. PositionItem
 * draws that row as one styled line of text. The sheet holds no state of its own and passes both
 * callbacks through unchanged, so the caller decides what dismissing or closing does.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

import app.core.BottomSheet
import app.core.BottomSheetHeaderText
import app.core.ColorRes
import app.core.AppColors
import app.core.negativeButton
import app.core.StringRes
import app.core.StringResources
import app.core.formatSize
import app.core.toDisplayString
import app.core.selectBySign
import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.hintColor

@Composable
fun ClosePositionsBottomSheet(
    closePositionData: ClosePositionData,
    onDismissClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomSheet(
        modifier = modifier,
        header = {
            BottomSheetHeaderText(
                text = stringResource(StringResources.closePositionTitle, closePositionData.instrumentName),
                onClose = onDismissClick,
                contentPadding = it
            )
        },
        content = {
            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The bottom padding here and the top padding on the button add up to a 20 dp gap
                // between the row and the button.
                LazyColumn(modifier = Modifier
                    .padding(bottom = 10.dp)
                    .fillMaxWidth()) {
                    // The one closePosition is wrapped in a single-item list so it can go through
                    // LazyColumn items. Its key joins the instrument symbol and the code with a
                    // colon, so symbol "ABC" and code 42 give "ABC:42". That key stays the same
                    // across recompositions only while both parts are unchanged.
                    items(
                        listOf(closePositionData.closePosition),
                        key = { item ->
                            "${item.instrument.symbol}:${item.code}"
                        }
                    ) {
                        PositionItem(it)
                    }
                }

                negativeButton(
                    text = stringResource(StringResources.closePositionButton),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .semantics {
                            // The fixed, non-localized description gives the button a stable
                            // semantics label that does not change when the visible button text is
                            // translated.
                            contentDescription = "close_position"
                        },
                    onClick = onCloseClick
                )
            }
        }
    )
}

/**
 * All segments go into one AnnotatedString, each with its own color span, and every segment except
 * the last ends in a space. They read in this order: side, size, price, fpl, optional stop loss,
 * optional take profit, and then the code.
 */
@Composable
private fun PositionItem(
    data: PositionData,
    modifier: Modifier = Modifier
) {
    Text(
        buildAnnotatedString {
            // The color is chosen with the same three-way selectBySign on size as the side label
            // below, so the label's color always matches the label that is picked. The first
            // choice, Color.Unspecified, falls back to the text style's own color.
            withStyle(
                style = SpanStyle(
                    color = data.size.selectBySign(
                        Color.Unspecified,
                        MaterialTheme.colors.hintColor,
                        MaterialTheme.colors.borderColor,
                    )
                )
            ) {
                append(stringResource(data.size.selectBySign(StringRes.sideNone, StringRes.sidePositive, StringRes.sideNegative)))
                append(" ")
            }
            withStyle(
                style = SpanStyle(color = colorResource(ColorRes.quantityText))
            ) {
                append(data.size.formatSize().toString())
                append(" ")
            }
            withStyle(
                style = SpanStyle(color = colorResource(AppColors.valueText))
            ) {
                append(data.price.toDisplayString())
                append(" ")
            }
            // fpl uses the same sign-based selection, but its first choice is onSurface instead of
            // Unspecified.
            withStyle(
                style = SpanStyle(
                    color = data.fpl.selectBySign(
                        MaterialTheme.colors.onSurface,
                        MaterialTheme.colors.hintColor,
                        MaterialTheme.colors.borderColor,
                    )
                )
            ) {
                append(data.fpl.toDisplayString())
                append(" ")
            }
            // The stop-loss label and its price appear only when slPrice is non-null. The
            // non-breaking space after the label keeps it on the same line as its price when the
            // text wraps.
            if (data.slPrice != null) {
                withStyle(
                    style = SpanStyle(color = colorResource(AppColors.labelText))
                ) {
                    append(stringResource(StringRes.stopLossLabel))
                    append("\u00a0")

                }
                withStyle(
                    style = SpanStyle(color = colorResource(AppColors.valueText))
                ) {
                    append(data.slPrice.toDisplayString())
                    append(" ")
                }
            }

            // This block is independent of the stop-loss block, so a row can show both prices,
            // only one, or neither.
            if (data.tpPrice != null) {
                withStyle(
                    style = SpanStyle(color = colorResource(AppColors.labelText))
                ) {
                    append(stringResource(StringRes.takeProfitLabel))
                    append("\u00a0")
                }
                withStyle(
                    style = SpanStyle(color = colorResource(AppColors.valueText))
                ) {
                    append(data.tpPrice.toDisplayString())
                    append(" ")
                }
            }
            // The code comes last and has no trailing space, so the line ends right after the
            // formatted code.
            withStyle(

                style = SpanStyle(
                    color = colorResource(ColorRes.codeText)
                )
            ) {
                append(stringResource(StringResources.positionCodeFormat, data.code))
            }
        },
        modifier = modifier.padding(vertical = 4.dp),
        style = MaterialTheme.typography.subtitle1.copy()
    )
}

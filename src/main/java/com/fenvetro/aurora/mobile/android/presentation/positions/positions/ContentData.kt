/*
 * Renders the positions screen from the view model's Data: a total P&L card above a lazy list of
 * position rows, plus the shared modal bottom sheet driven by close-position state. User actions
 * go back through onAction as PositionsViewModel.Input values. Clicking the card sends
 * CloseAllPositionsClick, and a sheet dismissal reports whether the hard button or an outside tap
 * closed it. Two LaunchedEffects show or hide the sheet as the close state changes, and each row
 * lays out one PositionData.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

import app.core.ColorRes
import app.core.IconRes
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.views.SlTpText
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import app.core.formatSize
import app.core.TotalPnlCard
import com.fenvetro.aurora.mobile.android.presentation.positions.common.PlText
import app.core.normalizeNumber
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import app.core.selectBySign
import app.core.decimalToString

/**
 * Keeps no state of its own: whether each sheet is shown comes only from data.closePosition and
 * data.closeAllPositions, so the view model must clear them to hide the sheet.
 */
@Composable
internal fun ContentData(data: PositionsViewModel.Data, modifier: Modifier = Modifier, onAction: (PositionsViewModel.Input) -> Unit) {
    // Lambdas handed to the card, the sheets and the effects read the latest onAction through this
    // state, so a new lambda from the caller takes effect without restarting either effect.
    val onActionState = rememberUpdatedState(onAction)

    Column(modifier, verticalArrangement = Arrangement.Top) {
        TotalPnlCard(
            data.netPl,
            onClick = { onActionState.value(PositionsViewModel.Input.CloseAllPositionsClick) },
            modifier = Modifier.screenPadding(top = 12.dp, bottom = 0.dp)
        )
        LazyColumn(
            modifier = Modifier.animateContentSize().fillMaxSize(),
            contentPadding = PaddingValues(16.dp, 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The key joins symbol and code, for example "EURUSD:12", and LazyColumn needs each
            // key to be unique, so two positions sharing both would clash.
            items(data.positions, key = { it.instrument.symbol + ":" + it.code }) {
                PositionBlock(it)
            }
        }
    }

    val sheetState: GlobalModalBottomSheetState = LocalGlobalModalBottomSheet.current
    // Keyed on the closePosition value itself, so moving from one position to another restarts the
    // effect and shows the sheet again for the new one, while null hides it.
    LaunchedEffect(data.closePosition) {
        if (data.closePosition == null) {
            sheetState.hide()
        } else {
            sheetState.show(
                onDismissed = { isHardButton ->
                    // the sheet reports whether it was closed by the hard button or by a tap outside
                    val source = if (isHardButton) {
                        PositionsViewModel.Input.ClickSource.HARD_BUTTON
                    } else {
                        PositionsViewModel.Input.ClickSource.OUTSIDE
                    }
                    onActionState.value(PositionsViewModel.Input.OnPositionCloseDismiss(source, data.closePosition))
                }
            ) {
                CloseSheetContent(data, onActionState.value)
            }
        }
    }

    // Keyed only on whether closeAllPositions is non-null, so changes inside a non-null value
    // neither restart the effect nor show the sheet again.
    LaunchedEffect(data.closeAllPositions != null) {
        if (data.closeAllPositions == null) {
            sheetState.hide()
        } else {
            sheetState.show(
                onDismissed = { isHardButton ->
                    val source = if (isHardButton) {
                        PositionsViewModel.Input.ClickSource.HARD_BUTTON
                    } else {
                        PositionsViewModel.Input.ClickSource.OUTSIDE
                    }
                    onActionState.value(PositionsViewModel.Input.OnCloseAllPositionsDismiss(source))
                },
            ) {
                CloseAllSheetContent(
                    data,
                    onActionState.value
                )
            }
        }
    }
}

/**
 * Lays out one position as two rows: the name with open P&L, then side, size, entry price and
 * protection prices.
 */
@Composable
private fun PositionBlock(data: PositionData, modifier: Modifier = Modifier) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(2.dp),
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
            Text(
                text = data.instrument.name,
                color = colorResource(ColorRes.instrumentText),
                fontWeight = FontWeight.Medium,
                modifier  = Modifier.semantics {
                    // These contentDescription values are fixed identifier strings rather than
                    // readable text, marking each node of the row.
                    contentDescription = "instrument_symbol"
                }
            )
            // The weighted spacer takes the leftover width, pushing the P&L text to the right
            // edge.
            Spacer(Modifier.weight(1f))
            PlText(data.fpl, modifier = Modifier.semantics {
                contentDescription = "position_open_pl"
            })
        }
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.caption) {
            // This is the same three-way selectBySign on size that SideText uses below; the first
            // two choices are both the buy icon, so only the third case shows the sell icon.
            Image(painter = painterResource(data.size.selectBySign(IconRes.sideBuy, IconRes.sideBuy, IconRes.sideSell)), null, modifier = Modifier.size(16.dp))
            // The side is passed as a number, 0, 1 or -1, chosen by the same sign test as the
            // icon.
            SideText(data.size.selectBySign(0, 1, -1), modifier = Modifier.semantics {
                contentDescription = "position_side"
            })
            // formatSize's result is turned into text with toString before display.
            Text(data.size.formatSize().toString(), color = colorResource(ColorRes.sizeText), modifier = Modifier.semantics {
                contentDescription = "position_size"
            })
            Text(
                text = data.price.decimalToString().normalizeNumber(),
                color = colorResource(ColorRes.priceText),
                modifier = Modifier.semantics {
                    contentDescription = "position_price"
                }
            )
            // This spacer pushes the SL/TP text to the right end of the second row.
            Spacer(Modifier.weight(1f))
            // Safe calls turn a missing stop-loss or take-profit price into null, and a set price
            // becomes a normalized decimal string.
            SlTpText(
                sl = data.slPrice?.decimalToString()?.normalizeNumber(),
                tp = data.tpPrice?.decimalToString()?.normalizeNumber(),
                modifier = Modifier.semantics {
                    contentDescription = "protections_prices"
                }
            )
        }
    }
}

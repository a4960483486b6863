/*
 * Renders the order screen's toolbar header for the instrument being traded. The symbol is the
 * title, and the subtitle row has the instrument description on the left and the current quote
 * price on the right. Every value is read from the view model's Data, so the header changes only
 * when a new Data is passed in.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.QuoteDescriptivePrice
import app.core.SubtitledToolbar
import androidx.compose.foundation.layout.statusBarsPadding
import app.core.AppColors

@Composable
fun InstrumentInfo(
    data: CreateCashOrderViewModel.Data,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // Status bar insets are added to the modifier only when selected is true; otherwise the
    // caller's modifier is used unchanged. Title and background colours come from AppColors
    // resources.
    SubtitledToolbar(
        title = {
            Text(
                text = data.instrumentData.symbol,
                color = colorResource(id = AppColors.toolbarTitle)
            )
        },
        modifier = if (selected) modifier.statusBarsPadding() else modifier,
        subtitle = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = data.instrumentData.instrumentDescription)
                // SpaceBetween pushes the price to the far end of the row. It is aligned to the
                // row's bottom while the row keeps the description at the top, and it gets 16dp of
                // end padding.
                QuoteDescriptivePrice(
                    baseCurrency = data.baseCurrency,
                    quoteCurrency = data.quoteCurrency,
                    price = data.price,
                    direction = data.priceDirection,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(end = 16.dp)
                )
            }
        },
        backgroundColor = colorResource(id = AppColors.toolbarBackground)
    )
}

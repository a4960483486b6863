/*
 * Renders the instrument header of the order-modify screen from ModifyCashOrderViewModel.Data. The
 * instrument symbol sits on top, followed by a full-width row with the description on the left and
 * a QuoteDescriptivePrice on the right. Each of the three pieces draws its own rounded chip in
 * AppColors.backgroundColor. The corner shapes are chosen so the symbol and description chips read
 * as one joined tab.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.QuoteDescriptivePrice
import app.core.AppColors

/**
 * Stateless: everything shown comes from data, and the caller's modifier is applied only to the
 * outer Column, not to the inner chips.
 */
@Composable
fun InstrumentInfo(
    data: ModifyCashOrderViewModel.Data,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(start = 16.dp, end = 8.dp, top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This chip leaves its bottom-start corner square, and the description chip leaves its
        // top-start corner square, so the two meet flush at their left edges across the 1dp gap.
        Text(
            text = data.quoteData.instrument.symbol,
            modifier = Modifier
                .background(
                    color = colorResource(AppColors.backgroundColor),
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 8.dp)
                )
                .padding(horizontal = 4.dp),
            color = colorResource(AppColors.titleColor),
            style = MaterialTheme.typography.h6,
        )
        // SpaceBetween pins the description to the start and the price to the end of the full
        // width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = data.quoteData.instrument.instrumentDescription,
                modifier = Modifier
                    .background(
                        color = colorResource(AppColors.backgroundColor),
                        shape = RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp, bottomEnd = 8.dp)
                    )
                    .padding(horizontal = 4.dp),
                color = colorResource(AppColors.captionColor),
                style = MaterialTheme.typography.caption,
            )
            // Alignment.Bottom overrides the row's Top alignment for this child only, so a wrapped
            // description leaves the price at the bottom of the row. The end padding comes before
            // background and stays outside the chip, while the 4dp horizontal padding after it
            // sits inside the chip.
            QuoteDescriptivePrice(
                data.baseCurrency,
                data.quoteCurrency,
                data.price,
                data.direction,
                modifier = Modifier
                    .align(alignment = Alignment.Bottom)
                    .padding(end = 8.dp)
                    .background(
                        color = colorResource(AppColors.backgroundColor),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 4.dp)
            )
        }
    }
}

/*
 * Renders an instrument header as a subtitled toolbar. The title is the instrument name in the
 * toolbar title color. The subtitle is a full-width row with the description at its start and the
 * QuoteDescription of the price data at its end. The toolbar background color and the enabled flag
 * are passed straight through.
 */
package app.core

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

@Composable
fun InstrumentInfo(data: CreateCashOrderViewModel.Data, enabled: Boolean, modifier: Modifier = Modifier) {

    val backgroundColor = colorResource(ColorRes.toolbarBackground)

    AuroraSubtitledToolbar.SubtitledToolbar(
        title = { Text(data.instrument.name, color = colorResource(ColorRes.toolbarTitle)) },
        modifier = modifier,
        subtitle = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(data.instrument.description)
                // Aligned to the row's bottom and kept 16 dp from the end edge, and fed from the
                // price, parameters, formatter and quote option held in data.
                QuoteDescription(
                    price = data.price,
                    parameters = data.parameters,
                    fractionalPricingFormatter = data.fractionalPricingFormatter,
                    quoteOption = data.quoteOption,
                    modifier = Modifier.align(Alignment.Bottom).padding(end = 16.dp)
                )
            }
        },
        backgroundColor = backgroundColor,
        enabled = enabled
    )
}

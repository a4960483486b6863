/*
 * Lays out an instrument header from the view model's data. The symbol chip sits on top, then a
 * row holds the description chip at the left and the price chip, which SpaceBetween pushes to the
 * right. All three chips share the chip background color and 4 dp inner horizontal padding.
 */
package app.core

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

@Composable
fun InstrumentInfo(data: ModifyCashOrderViewModel.Data, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 8.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Corners left out of RoundedCornerShape default to 0 dp. This gives the chip a square
        // bottom-left corner 1 dp above the description chip's square top-left corner, so the two
        // read as one block.
        Text(
            text = data.quoteData.instrument.symbol,
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.chip_background),
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomEnd = 8.dp
                    )
                )
                .padding(horizontal = 4.dp),
            color = colorResource(id = R.color.text_primary),
            style = MaterialTheme.typography.h6
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = data.quoteData.instrument.description,
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.chip_background),
                        shape = RoundedCornerShape(
                            topEnd = 8.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 8.dp
                        )
                    )
                    .padding(horizontal = 4.dp),
                color = colorResource(id = R.color.text_secondary),
                style = MaterialTheme.typography.caption
            )
            // Modifier order matters here. align overrides the Row's Top alignment for the price
            // only. The 8 dp end padding comes before background, so it stays outside the chip,
            // while the 4 dp padding after background falls inside it. Together with the Column's
            // 8 dp end padding, the chip ends 16 dp from the Column's right edge.
            InstrumentPrice(
                baseCurrency = data.baseCurrency,
                quoteCurrency = data.quoteCurrency,
                price = data.price,
                direction = data.direction,
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(end = 8.dp)
                    .background(
                        color = colorResource(id = R.color.chip_background),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 4.dp)
            )
        }
    }
}

/*
 * Renders a commission as one row: the amount formatted with the commission_format string
 * resource, then the currency code, both 12 sp medium weight, with the code dimmed.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvetro.aurora.mobile.android.repos.history.model.CommissionData

/**
 * The caller's modifier applies only to the Row; each Text builds its own modifier.
 */
@Composable
fun Commission(
    item: CommissionData,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A 3 dp end padding separates the amount from the currency code that follows it.
        Text(
            text =
                formatCurrency(
                    item.value,
                    stringResource(StringResources.commission_format),
                ),
            modifier = Modifier.padding(end = 3.dp),
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
        )

        // onSurface at 60% alpha, so the code reads as secondary to the full-opacity amount.
        Text(
            text = item.currency.code,
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
        )
    }
}

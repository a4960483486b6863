/*
 * Shows a currency picker: a header with a title, a caption and a close button, then a divider,
 * then one CurrencyOption row for each entry in options. The sheet keeps no selection state of its
 * own. Taps only report the tapped currency through onChosen and the close button only calls
 * onClose. The caller must pass a new selected value for the highlighted row to change.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import app.core.StringRes

@Composable
fun CurrencySelectorBottomSheet(
    options: List<CurrencyData>,
    selected: CurrencyData,
    onChosen: (CurrencyData) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // Each reference ties one child to its constraints below, and the caption and close
            // button are placed relative to these references rather than by order in the layout.
            val (title, caption, close) = createRefs()
            Text(
                text = stringResource(StringRes.CurrencyTitle),
                modifier = Modifier
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .semantics { contentDescription = "currency_title" },
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.h6
            )
            Text(
                text = stringResource(StringRes.CurrencyCaption),
                modifier = Modifier.constrainAs(caption) {
                    start.linkTo(parent.start)
                    // Placing the caption under the title's bottom edge with a 2dp gap stacks the
                    // two texts at the start edge; without this link both would sit at the top.
                    top.linkTo(title.bottom, margin = 2.dp)
                },
                color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                style = MaterialTheme.typography.caption
            )
            IconButton(
                onClick = onClose,
                content = { Icon(Icons.Default.Close, "") },
                modifier = Modifier
                    .size(48.dp)
                    .constrainAs(close) {
                        // The button is centred against the whole header rather than the title, so
                        // with a two-line header it sits between the title and the caption.
                        centerVerticallyTo(parent)
                        end.linkTo(parent.end)
                    }
            )
        }
        Divider()
        // A row is marked by equality with selected, so if no option equals it then no row is
        // marked, and every option equal to it is marked. Each click lambda captures its own data,
        // so onChosen gets the tapped currency.
        options.forEach { data ->
            CurrencyOption(
                data,
                data == selected,
                { onChosen(data) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

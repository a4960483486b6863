/*
 * Renders a generic single-choice list: a header row with a title and close button, a divider,
 * then one caller-drawn row per option. The item lambda draws each row from a full-width modifier,
 * the option, whether isSelectedPredicate accepts it, and a click callback that passes that option
 * to onChosen. No selection state is held here; the predicate is tested per option each time the
 * list is composed.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement.view

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.core.DrawableRes
import java.util.function.Predicate

/**
 * Rows follow list order, and an empty list leaves only the header and divider. Duplicate options
 * each get their own row.
 */
@Composable
fun <T> SelectorBottomSheet(
    options: List<T>,
    @StringRes titleRes: Int,
    item: @Composable (Modifier, T, Boolean, () -> Unit) -> Unit,
    isSelectedPredicate: Predicate<in T>,
    onChosen: (T) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            // The title is pinned to the start and the close button to the end, both centred
            // vertically, so they sit at opposite edges of the padded row.
            val (title, close) = createRefs()

            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                    .semantics(mergeDescendants = false) {
                        // This label is a fixed string, so it stays the same for every titleRes.
                        contentDescription = "selector_title"
                    },
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.h6,
            )
            // Closing only calls onClose, and no option is reported.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .size(48.dp)
                    .constrainAs(close) {
                        centerVerticallyTo(parent)
                        end.linkTo(parent.end)
                    },
                content = { Icon(painter = painterResource(DrawableRes.closeSheet), contentDescription = "ic close") },
            )
        }
        Divider()
        options.forEach { option ->
            item(
                Modifier.fillMaxWidth(),
                option,
                isSelectedPredicate.test(option),
                {
                    // Each lambda captures its own option, so tapping row i reports options[i].
                    // The sheet does not close itself after a choice.
                    onChosen(option)
                },
            )
        }
    }
}

/*
 * Renders one tappable currency row with the code on the left, its description trailing on a
 * single ellipsized line, and a check icon at the end only when selected. The selected flag drives
 * three things together: the text color, whether the icon is composed, and where the description's
 * end is anchored.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fenvetro.aurora.mobile.android.presentation.theme.textColor
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData

@Composable
fun CurrencyOption(
    currency: CurrencyData,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // All three refs are always created, but checkIcon gets constraints only when selected is
        // true.
        val (title, description, checkIcon) = createRefs()
        // The description reuses this color at medium alpha, so both texts change color together.
        val contentColor = if (selected) MaterialTheme.colors.textColor
        else MaterialTheme.colors.onSurface
        Text(
            text = currency.currencyCode,
            modifier = Modifier
                .constrainAs(title) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)
                }
                .semantics { contentDescription = "currency_type" },
            color = contentColor,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal
        )
        Text(
            text = currency.currencyDescription,
            modifier = Modifier
                .constrainAs(description) {
                    // The end anchor set here is re-linked right below.
                    linkTo(
                        start = title.end,
                        end = description.start,
                        startMargin = 6.dp,
                        endMargin = 6.dp,
                        bias = 0f
                    )
                    // When not selected, no icon is composed, so the end goes to the parent
                    // instead. This condition must match the one guarding the Icon below.
                    end.linkTo(if (selected) checkIcon.start else parent.end, margin = 6.dp)
                    // The smaller caption's bottom sits 2dp above the title's bottom, so both
                    // texts share roughly the same bottom line.
                    bottom.linkTo(title.bottom, margin = 2.dp)
                    // The description wraps its content but shrinks to the space between its
                    // anchors, so long text ellipsizes instead of running under the icon.
                    width = Dimension.preferredWrapContent
                }
                .semantics { contentDescription = "currency_description" },
            color = contentColor.copy(alpha = ContentAlpha.medium),
            style = MaterialTheme.typography.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (selected) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(checkIcon) {
                        centerVerticallyTo(parent)
                        // This 12dp adds to the row's 16dp end padding, so the icon sits 28dp from
                        // the row's edge.
                        end.linkTo(parent.end, margin = 12.dp)
                    }
                    .semantics {
                        contentDescription = "ic_check"
                    },
                tint = contentColor
            )
        }
    }
}

/*
 * Shows the selected currency's name and description in a card with an unfold icon. Tapping the
 * card or the icon opens a shared modal bottom sheet that lists the currency options. Choosing an
 * option hides the sheet and passes the choice to the caller. The caller keeps the selection and
 * must supply the new selected value for the card to change.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.UnfoldMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import kotlinx.coroutines.launch
import app.core.AppColors

/**
 * The picker holds no selection of its own: it always displays selected, and onOptionSelect is the
 * only way a choice leaves it.
 */
@Composable
fun CurrencyPicker(
    selected: CurrencyData,
    options: List<CurrencyData>,
    onClick: () -> Unit,
    onOptionSelect: (CurrencyData) -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 6.dp,
) {
    // The sheet host comes from a composition local, so a provider must exist above this
    // composable or the lookup fails.
    val state = LocalGlobalModalBottomSheet.current
    val coroutineScope = rememberCoroutineScope()
    // Opens the currency selector sheet; recreated only when the selection changes
    val onClickCallback: () -> Unit = remember(selected) {
        {
            // show runs inside a coroutine, so the click handler returns at once instead of
            // waiting for the sheet.
            coroutineScope.launch {
                state.show { sheetState ->
                    CurrencySelectorBottomSheet(
                        items = options,
                        selected = selected,
                        onOptionSelect = {
                            coroutineScope.launch { sheetState.hide() }
                            onOptionSelect(it)
                        },
                        onCloseSelect =
                        { coroutineScope.launch { sheetState.hide() } },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            // onClick runs right after the launch, so it may run before the sheet is visible.
            onClick()
        }
    }
    // The card and the icon button share one callback, so both open the same sheet.
    Card(
        onClick = onClickCallback,
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        backgroundColor = colorResource(AppColors.cardBackground),
        elevation = elevation,
    ) {
        ConstraintLayout(Modifier.padding(8.dp)) {
            val (name, description, icon) = createRefs()

            Text(
                text = selected.name,
                modifier = Modifier
                    .constrainAs(name) {
                        // Vertical centring on the parent lets the name and the icon share a row
                        // regardless of the card's height.
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start, margin = 8.dp)
                    }
                    .semantics { contentDescription = "currency_type" },
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Medium,
            )

            Text(
                text = selected.description,
                modifier = Modifier
                    .composed("CurrencyPickerTextDescription", selected) {
                        // The composed factory is keyed on selected, so the constraint block is
                        // built again when the selection changes.
                        constrainAs(description) {
                            bottom.linkTo(name.bottom, margin = 1.5.dp)
                            linkTo(
                                start = name.end,
                                end = description.start,
                                startMargin = 6.dp,
                                endMargin = 6.dp
                            )
                            end.linkTo(icon.start)
                            // preferredWrapContent lets the text wrap its content but shrink
                            // within its constraints. With one line and ellipsis, a long
                            // description is cut off rather than overlapping the icon.
                            width = Dimension.preferredWrapContent
                        }
                    }
                    .semantics { contentDescription = "currency_description" },
                style = MaterialTheme.typography.caption,
                fontWeight = FontWeight.Medium,
                color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // At 24dp and pinned to the parent's end, the button marks the right edge that the
            // description is constrained against.
            IconButton(
                onClick = onClickCallback,
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(icon) {
                        centerVerticallyTo(parent)
                        end.linkTo(parent.end)
                    }
                    .semantics { contentDescription = "arrows" },
            ) {
                // The description is null because the button's semantics already label it
                // "arrows".
                Icon(Icons.Rounded.UnfoldMore, contentDescription = null)
            }
        }
    }
}

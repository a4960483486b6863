/*
 * Shows the selected currency code with a trailing arrow on a flat, clickable card; tapping it
 * opens a shared modal bottom sheet that lists the currency options. The sheet host comes from a
 * composition local, and the tap handler fills it with a CurrencySelectorBottomSheet inside a
 * coroutine. Picking an option or closing the sheet hides it in its own coroutine, and picking
 * also passes the option to onOptionSelect.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

import com.fenvetro.aurora.mobile.android.presentation.menu.view.CurrencySelectorBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.R

import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData

/**
 * The card uses modifier and elevation, and the sheet sends a picked option to onOptionSelect.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CurrencyPicker(
    selected: CurrencyData,
    options: List<CurrencyData>,
    onClick: () -> Unit,
    onOptionSelect: (CurrencyData) -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 6.dp,
) {
    // The sheet host is provided by an ancestor, so the picker fills the shared host with its own
    // content rather than owning a sheet.
    val bottomSheet = LocalGlobalModalBottomSheet.current
    val coroutineScope = rememberCoroutineScope()
    // Opens the currency selector sheet, then notifies the caller of the click
    val callback = remember(selected) {
        {
            // The remember above is keyed only on selected, so this lambda keeps the options and
            // callbacks captured when selected last changed. Showing runs in a launched coroutine,
            // so onClick below does not wait for the sheet to appear.
            coroutineScope.launch {
                // The content receives the sheet's state, and the remembered handlers below are
                // keyed on it so they rebuild when it changes.
                bottomSheet.show { sheetState ->
                    val safeOnOptionSelect = remember(coroutineScope, sheetState, onOptionSelect) {
                        { option: CurrencyData ->
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                            // The choice is reported right away while the hide animation still
                            // runs in its coroutine.
                            onOptionSelect(option)
                        }
                    }
                    // Closing only hides the sheet and tells the caller nothing.
                    val safeOnClose: () -> Unit = remember(coroutineScope, sheetState) {
                        {
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        }
                    }
                    // The captured selected value is passed so the sheet can mark the current
                    // currency.
                    CurrencySelectorBottomSheet(
                        options = options,
                        selected = selected,
                        onChosen = safeOnOptionSelect,
                        onClose = safeOnClose,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            onClick()
        }
    }

    // Turning off minimum touch-target enforcement lets the card take the height of its padded
    // content instead of being enlarged.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // Zero corner radius draws a square card, and its onClick makes the whole surface tap the
        // callback.
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(0.dp),
            backgroundColor = MaterialTheme.colors.background,
            elevation = elevation,
            onClick = callback,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The currency code is formatted into a string resource, so wording and placement
                // follow the resource.
                Text(
                    text = stringResource(R.string.currency_picker_selected, selected.currencyCode),
                    modifier = Modifier.padding(end = 8.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.currency_picker_content),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.sp
                    )
                )

                // The icon is decorative with no content description, so accessibility services
                // read only the text.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_right_20),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(id = R.color.currency_picker_content)
                )
            }
        }
    }
}

/*
 * Draws the sell/buy toggle as a two-option switcher whose sliding selector and selected label
 * take the colours of whichever side is chosen. SellBuySwitcher turns its checked flag into the
 * switcher's first-or-second choice and reads the colour set built by sellBuySwitcherColors. It
 * also turns the switcher's callback back into the checked sense. Both functions read resources
 * and the Material theme, so they run only inside composition.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.core.getPrimaryColor
import app.core.getSecondaryColor
import com.fenvetro.aurora.mobile.android.presentation.views.switcher.TwoOptionsSwitcher
import app.core.AppColors
import app.core.StringRes
import app.core.SwitcherColors
import app.core.SwitcherOptionColors
import app.core.TwoOptionsSwitcherDefaults

/**
 * Unchecked means the left, first option and checked means the right, second option, so the
 * caller's flag and the switcher's flag are always opposites.
 */
@Composable
fun SellBuySwitcher(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onChecked: (Boolean) -> Unit
) {
    // The switcher marks its selected half in that option's own colours.
    val colors = sellBuySwitcherColors()
    // For example, checked=false picks the left colours while isFirstOptionSelected becomes true,
    // so both the colour and the selection point at the same half.
    val option = if (checked) colors.rightOptionColors else colors.leftOptionColors
    // Only the chosen side's fill, disabled fill and text colour are passed on. The callback
    // negates the switcher's first-option flag, so a report of false reaches onChecked as true.
    TwoOptionsSwitcher(
        isFirstOptionSelected = !checked,
        enabled = enabled,
        firstOptionTitle = stringResource(StringRes.sell_buy_switcher_left_option),
        secondOptionTitle = stringResource(StringRes.sell_buy_switcher_right_option),
        modifier = modifier,
        colors = TwoOptionsSwitcherDefaults.colors(
            switcherSelector = option.fillColor,
            switcherSelectorDisabled = option.fillColorDisabled,
            selectedText = option.textColor,
        ),
        onCheck = { onChecked(!it) }
    )
}

/**
 * Enabled colours come from app colour resources, one set per side. Every disabled variant is
 * derived from the theme's primary or secondary colour, or from the border, at a fixed alpha.
 */
@Composable
fun sellBuySwitcherColors(): SwitcherColors {
    // Disabled text, fill and accent are the same for both sides, so a disabled switcher looks
    // alike whichever option is chosen.
    return SwitcherColors(
        viewBorderColor = colorResource(AppColors.sell_buy_switcher_border),
        viewBorderColorDisabled = colorResource(AppColors.sell_buy_switcher_border).copy(alpha = 0.1f),

        leftOptionColors = SwitcherOptionColors(
            textColor = colorResource(AppColors.sell_buy_switcher_left_text),
            textColorDisabled = MaterialTheme.colors.getPrimaryColor().copy(alpha = 0.5f),
            fillColor = colorResource(AppColors.sell_buy_switcher_left_fill),
            fillColorDisabled = MaterialTheme.colors.getPrimaryColor().copy(alpha = 0.3f),
            accentColor = colorResource(AppColors.sell_buy_switcher_left_accent),
            accentColorDisabled = MaterialTheme.colors.getSecondaryColor().copy(alpha = 0.5f)
        ),

        rightOptionColors = SwitcherOptionColors(
            textColor = colorResource(AppColors.sell_buy_switcher_right_text),
            textColorDisabled = MaterialTheme.colors.getPrimaryColor().copy(alpha = 0.5f),
            fillColor = colorResource(AppColors.sell_buy_switcher_right_fill),
            fillColorDisabled = MaterialTheme.colors.getPrimaryColor().copy(alpha = 0.3f),
            accentColor = colorResource(AppColors.sell_buy_switcher_right_accent),
            accentColorDisabled = MaterialTheme.colors.getSecondaryColor().copy(alpha = 0.5f)
        )
    )
}

/*
 * Holds the switcher's six colours and picks among them by enabled or selected state;
 * TwoOptionsSwitcherDefaults.colors builds one from the app's colour resources, and any of them
 * can be overridden by argument.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * Colours of the two-options switcher (presentation/views/switcher/TwoOptionsSwitcher.kt): its
 * background, the sliding selector and the option titles.
 */
@Immutable
class TwoOptionsSwitcherColors(
    val switcherBackground: Color,
    val switcherBackgroundDisabled: Color,
    private val switcherSelector: Color,
    private val switcherSelectorDisabled: Color,
    private val selectedText: Color,
    private val unselectedText: Color,
) {
    /**
     * The selector colour depends only on the enabled flag, while callers read the two background
     * colours straight from the public fields.
     */
    fun getSwitcherSelectorColor(enabled: Boolean): Color =
        if (enabled) switcherSelector else switcherSelectorDisabled

    /**
     * The text colour depends only on selection, so a disabled switcher keeps its usual title
     * colours.
     */
    fun getTextColor(selected: Boolean): Color = if (selected) selectedText else unselectedText
}

object TwoOptionsSwitcherDefaults {

    /**
     * Must run inside a composable because each default reads a colour resource with
     * colorResource; arguments go to the constructor by position, so swapping two would mix up
     * colours.
     */
    @Composable
    fun colors(
        switcherBackground: Color = colorResource(AppColors.switcherBackground),
        switcherBackgroundDisabled: Color = colorResource(AppColors.switcherBackgroundDisabled),
        switcherSelector: Color = colorResource(AppColors.switcherSelector),
        switcherSelectorDisabled: Color = colorResource(AppColors.switcherSelectorDisabled),
        selectedText: Color = colorResource(AppColors.switcherSelectedText),
        unselectedText: Color = colorResource(AppColors.switcherUnselectedText),
    ) = TwoOptionsSwitcherColors(
        switcherBackground,
        switcherBackgroundDisabled,
        switcherSelector,
        switcherSelectorDisabled,
        selectedText,
        unselectedText,
    )
}

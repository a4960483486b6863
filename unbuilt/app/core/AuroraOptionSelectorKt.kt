/*
 * Compose UI for a bottom-sheet picker that shows a header with a dismiss action above a list of
 * options, and highlights any option equal to the selected value. The String overload wraps its
 * texts in AnnotatedString and hands off to the AnnotatedString overload, which draws each row
 * with AuroraOptionSelectorItem. A tap reports the option first and then collapses the sheet if
 * closeOnClick is set. Selection is not stored here: callers pass selected and recompose to move
 * the check mark.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

@Composable
fun AuroraOptionSelector(
    header: AnnotatedString,
    options: List<Any?>,
    optionName: @Composable (Any?) -> AnnotatedString,
    onCollapse: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Any? = null,
    closeOnClick: Boolean = true,
    colors: app.core.AuroraOptionSelectorColors = optionSelectorColors(),
    textStyles: app.core.ItemTextStyles = optionSelectorTextStyles(),
    onItemClick: (Any?) -> Unit,
) {
    Surface(modifier = modifier) {
        BottomSheet(
            header = { padding ->
                BottomSheetHeader(
                    text = header,
                    paddingValues = padding,
                    onDismiss = onCollapse,
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding.verticalPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows are matched with ==, so every option equal to selected gets the check mark,
                // and a null selected marks null options.
                options.forEach { option ->
                    val isSelected = option == selected
                    AuroraOptionSelectorItem(
                        option = option,
                        selected = isSelected,
                        optionName = optionName,
                        colors = colors,
                        textStyles = textStyles,
                        modifier = Modifier.padding(padding.horizontalPadding()),
                    ) {
                        // The pick is reported before onCollapse runs, so the caller sees the new
                        // value before the sheet is dismissed.
                        onItemClick(it)
                        // Collapse the selector after a pick when requested
                        if (closeOnClick) onCollapse()
                    }
                }
            }
        }
    }
}

/**
 * This overload does not take closeOnClick, so it uses the default of true and every pick
 * collapses the sheet. The default label uses toString, so a null option is shown as "null".
 */
@Composable
fun AuroraOptionSelector(
    header: String,
    options: List<Any?>,
    onCollapse: () -> Unit,
    modifier: Modifier = Modifier,
    optionName: @Composable (Any?) -> String = { it.toString() },
    selected: Any? = null,
    colors: app.core.AuroraOptionSelectorColors = optionSelectorColors(),
    textStyles: app.core.ItemTextStyles = optionSelectorTextStyles(),
    onItemClick: (Any?) -> Unit,
) {
    AuroraOptionSelector(
        header = AnnotatedString(header),
        options = options,
        optionName = { AnnotatedString(optionName(it)) },
        onCollapse = onCollapse,
        modifier = modifier,
        selected = selected,
        colors = colors,
        textStyles = textStyles,
        onItemClick = onItemClick,
    )
}

@Composable
fun AuroraOptionSelectorItem(
    option: Any?,
    selected: Boolean,
    optionName: @Composable (Any?) -> AnnotatedString,
    colors: app.core.AuroraOptionSelectorColors,
    textStyles: app.core.ItemTextStyles,
    modifier: Modifier = Modifier,
    onClick: (Any?) -> Unit,
) {
    // A single animated color is shared by the label and the check icon, so both fade together
    // when selection changes.
    val itemColor by animateColorAsState(
        if (selected) colors.chosen else colors.option,
    )
    // The click handler is added before the caller's modifier, so padding passed in from the sheet
    // sits inside the tappable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(option) }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the label all the width left after the 44dp check slot, keeping the
        // mark at the row's end.
        Text(
            text = optionName(option),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 0.dp, vertical = 18.dp),
            color = itemColor,
            style = textStyles.textStyle,
        )
        AnimatedVisibility(
            visible = selected,
            modifier = Modifier.size(44.dp),
        ) {
            // 12dp of padding inside the 44dp box leaves 44 − 2×12 = 20dp for the icon itself.
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = Modifier.padding(12.dp),
                tint = itemColor,
            )
        }
    }
}

/*
 * Shows an animated slot for the primary button. It draws a placeholder while loading, draws the
 * item's button once an item is present, and hides otherwise.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.model.AppUrl

//noinspection DuplicatedCode
private val buttons = listOf(
    ButtonItem(
        label = "INTERNAL_WEB",
        iconId = "24_news",
        actionUrl = AppUrl(
            url = "https://www.youtube.com/watch?v=dQw4w9WgXcQ",
            type = AppUrl.Type.INTERNAL_WEB
        )
    ),
    ButtonItem(
        label = "IN_APP",
        iconId = null,
        actionUrl = AppUrl(
            url = "app://content/history/trades",
            type = AppUrl.Type.IN_APP
        )
    ),
    null
)

@Composable
fun PrimaryButtonsView(
    isLoading: Boolean,
    item: ButtonItem?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The slot stays visible while either condition holds. During the exit animation both are
    // false, so the when inside renders nothing.
    AnimatedVisibility(visible = item != null || isLoading, label = "primary_button") {
        when {
            // Loading is checked first, so a non-null item is still shown as the placeholder until
            // loading ends.
            isLoading -> PrimaryButtonsViewLoading(modifier = modifier)

            item != null -> PrimaryButtonsViewContent(
                item = item,
                onClick = onClick,
                modifier = modifier,
            )
        }
    }
}

@Composable
private fun PrimaryButtonsViewContent(
    item: ButtonItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Buttons.primaryButton(
        modifier = modifier,
        text = item.label,
        leadingIcon = item.iconId?.let { AuroraIcons.findIcon(it) },
        onClick = onClick
    )
}

@Composable
private fun PrimaryButtonsViewLoading(modifier: Modifier = Modifier) {
    // The placeholder is 48 dp tall and fills the width, so it holds the button's place while
    // loading.
    PlaceholderView.drawPlaceholderBox(
        height = 48.dp,
        modifier = modifier.fillMaxWidth(),
    )
}

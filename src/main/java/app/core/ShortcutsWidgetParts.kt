package app.core

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import kotlin.time.Duration

/**
 * What the home tab's shortcuts widget and its items read that no file of the first commit holds, written from
 * their calls: one item's label and icon name, the widget's sizes, the design system's item padding and text,
 * its load-failure event, the icon catalogue IconLookup searches, and the UiState crossfade. Sizes are a guess.
 */
data class ShortcutsWidgetConfiguration(val name: String, val iconName: String?)

object WidgetDimens {
    val horizontalPadding = 16.dp
    val compactWidth = 360.dp
    val itemSpacing = 8.dp
    val placeholderHeight = 88.dp
}

object AppStyles {
    val horizontalPadding = 12.dp
    val bodyText = Typography().body2
}

/** Applies block with the value when there is one; a null value leaves the modifier as it is. */
inline fun <T : Any> Modifier.unwrapping(value: T?, block: Modifier.(T) -> Modifier): Modifier =
    if (value == null) this else block(value)

internal class ShortcutsLoadErrorEvent(loadingTime: Duration, cause: Throwable?, attemptNumber: Long?) :
    LoadFailureEvent("shortcuts_load_error", loadingTime.inWholeMilliseconds, cause, attemptNumber)

/** The built icons a server icon id ("24_history" -> "History24"...) may name, for AuroraIcons.findIcon. */
fun getAllItems(icons: AuroraIcons): List<ImageVector> = listOf(
    IconScope.HistoryIcon, IconScope.DocumentIcon, IconScope.Bookmark24,
    IconScope.portfolio, IconScope.searchIcon,
)

/** Loading, data or error of a UiState, crossfaded as TripleStateCrossfade does; an error shows onError. */
@Composable
fun <T : Any> UiState.crossfade(
    onLoading: @Composable () -> Unit,
    onContent: @Composable (T) -> Unit,
    onError: @Composable () -> Unit,
) = TripleStateCrossfade(this, loadingContent = onLoading, errorContent = { onError() }, contentData = onContent)

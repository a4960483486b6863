/*
 * Draws trading buttons: horizontal and vertical buy and sell variants, plus a disabled
 * "unavailable" variant. Each public function is a thin wrapper that passes a corner shape, a
 * theme colour and layout options to the private InstrumentButtonBox. When loading is toggled, the
 * box animates one float that drives a cross-fade between the text and a loader in the same place.
 * The title is single-line unless multiline is set. The optional subtitle is drawn by ClippedText
 * or Text depending on compactSubtitle.
 */
package app.core

import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.icons.LoadingIcon

/**
 * Углы с одной стороны скруглены сильнее, чем с другой.
 */
@Composable
fun InstrumentBuyButton(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) = InstrumentButtonBox(
    shape = RoundedCornerShape(topStart = 2.dp, topEnd = 8.dp, bottomStart = 2.dp, bottomEnd = 8.dp),
    backgroundColor = AppThemeTokens.colors.trading().buy(),
    modifier = modifier,
    title = title,
    subtitle = subtitle,
    enabled = enabled,
    loading = loading,
    onClick = onClick,
)

/**
 * Mirrors the buy shape, with 8dp on the start corners and 2dp on the end corners, so the larger
 * radii sit on the opposite side from the buy button's.
 */
@Composable
fun InstrumentSellButton(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) = InstrumentButtonBox(
    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 2.dp, bottomStart = 8.dp, bottomEnd = 2.dp),
    backgroundColor = AppThemeTokens.colors.trading().sell(),
    modifier = modifier,
    title = title,
    subtitle = subtitle,
    enabled = enabled,
    loading = loading,
    onClick = onClick,
)

/**
 * Rounds the bottom corners by 6dp and the top by 2dp. It takes the compact subtitle path, uses a
 * bold caption title with a 2dp gap, and adds taller 14dp vertical padding.
 */
@Composable
fun InstrumentVerticalBuyButton(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) = InstrumentButtonBox(
    shape = RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp, bottomStart = 6.dp, bottomEnd = 6.dp),
    backgroundColor = AppThemeTokens.colors.trading().buy(),
    modifier = modifier,
    title = title,
    subtitle = subtitle,
    enabled = enabled,
    loading = loading,
    compactSubtitle = true,
    titleStyle = AppThemeTokens.typography.caption().bold(),
    spacing = 2.dp,
    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 14.dp),
    onClick = onClick,
)

/**
 * Flips the vertical buy shape to 6dp on top and 2dp on the bottom; every other setting matches
 * the vertical buy button.
 */
@Composable
fun InstrumentVerticalSellButton(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) = InstrumentButtonBox(
    shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp, bottomStart = 2.dp, bottomEnd = 2.dp),
    backgroundColor = AppThemeTokens.colors.trading().sell(),
    modifier = modifier,
    title = title,
    subtitle = subtitle,
    enabled = enabled,
    loading = loading,
    compactSubtitle = true,
    titleStyle = AppThemeTokens.typography.caption().bold(),
    spacing = 2.dp,
    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 14.dp),
    onClick = onClick,
)

/**
 * Null subtitle emits no subtitle node, and enabled = false blocks clicks. Multiline lets the
 * title wrap freely. With no onClick, the box's empty default lambda is used.
 */
@Composable
fun InstrumentVerticalUnavailableButton(
    title: String,
    modifier: Modifier = Modifier,
) = InstrumentButtonBox(
    shape = RoundedCornerShape(8.dp),
    backgroundColor = AppThemeTokens.colors.trading().unavailable(),
    modifier = modifier,
    title = title,
    subtitle = null,
    enabled = false,
    multiline = true,
    contentColor = AppThemeTokens.colors.text().secondary(),
    titleStyle = AppThemeTokens.typography.label().bold(),
    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 14.dp),
)

/**
 * Defaults give a single-line bold headline title, a caption subtitle, no spacer and 6dp vertical
 * padding. The subtitle defaults to "" rather than null, so omitting it still emits an empty
 * subtitle line; only an explicit null removes it.
 */
@Composable
private fun InstrumentButtonBox(
    shape: RoundedCornerShape,
    backgroundColor: Long,
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String? = "",
    enabled: Boolean = true,
    loading: Boolean = false,
    multiline: Boolean = false,
    compactSubtitle: Boolean = false,
    contentColor: Long = AppThemeTokens.colors.text().primary(),
    titleStyle: TextStyle = AppThemeTokens.typography.headline().bold(),
    subtitleStyle: TextStyle = AppThemeTokens.typography.caption().regular(),
    spacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(vertical = 6.dp),
    onClick: () -> Unit = {},
) {
    // Moves toward 0f when loading turns on and back to 1f when it turns off, over 150ms with
    // EaseIn. A toggle mid-animation re-targets from the current value.
    val contentVisible by animateFloatAsState(
        targetValue = if (loading) 0f else 1f,
        animationSpec = tween(durationMillis = 150, easing = EaseIn),
        label = "instrument_button_content",
    )
    // Derived so the two alphas always sum to 1; for example, content at 0.25 gives the loader
    // 0.75.
    val loaderVisible = 1f - contentVisible

    // Enable is false while loading, so a tap during the loader never calls onClick.
    BaseButton(
        onClick = onClick,
        modifier = modifier,
        contentPadding = contentPadding,
        enable = enabled && !loading,
        enableHaptic = !enabled,
        containedColor = backgroundColor,
        containedContentColor = contentColor,
        shape = shape,
    ) {
        // Both children stay laid out even at alpha 0, so the box keeps the size of the larger one
        // and the button does not resize while loading.
        Box(contentAlignment = Alignment.Center) {
            // Reports visible whenever any fraction of the fade is on the loader side; it turns
            // false only once contentVisible is exactly 1f.
            LoadingIcon(
                modifier = Modifier.alpha(loaderVisible),
                visible = loaderVisible != 0f,
                color = contentColor,
            )
            Column(
                modifier = Modifier.alpha(contentVisible),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // Int.MAX_VALUE lifts the line limit for multiline; otherwise overflow past one
                // line ends in an ellipsis.
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (multiline) Int.MAX_VALUE else 1,
                    style = titleStyle,
                )
                // Only the vertical buy and sell variants pass a non-zero gap (2dp). At the 0dp
                // default no Spacer is emitted.
                if (spacing != 0.dp) {
                    Spacer(Modifier.height(spacing))
                }
                if (subtitle != null) {
                    // Both branches share these settings: one centred line with no soft wrap and
                    // clipping instead of an ellipsis, so a long subtitle is cut off.
                    val subtitleMaxLines = 1
                    val subtitleTextAlign = TextAlign.Center
                    val subtitleOverflow = TextOverflow.Clip
                    val subtitleSoftWrap = false
                    if (compactSubtitle) {
                        // Reached only from the vertical buy and sell buttons, the only callers
                        // that set compactSubtitle.
                        ClippedText(
                            text = subtitle,
                            textAlign = subtitleTextAlign,
                            overflow = subtitleOverflow,
                            softWrap = subtitleSoftWrap,
                            maxLines = subtitleMaxLines,
                            style = subtitleStyle,
                        )
                    } else {
                        // Reached by the horizontal buy and sell buttons, which keep the
                        // compactSubtitle default of false.
                        Text(
                            text = subtitle,
                            textAlign = subtitleTextAlign,
                            overflow = subtitleOverflow,
                            softWrap = subtitleSoftWrap,
                            maxLines = subtitleMaxLines,
                            style = subtitleStyle,
                        )
                    }
                }
            }
        }
    }
}

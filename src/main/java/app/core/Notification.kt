/*
 * Draws a notification as a snackbar that the user can swipe away horizontally. `Notification`
 * takes its colors, text styles and icon from defaults derived from the same `NotificationAction`,
 * and `notificationIcon` supplies the icon by type. One swipeable state drives three things: the
 * card's horizontal offset, its fade-out, and the call to `onDismiss` once the card settles on a
 * side anchor. `compact` animates the corner radius and the outer padding between 0 and 4dp.
 */
package app.core

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import kotlin.math.abs
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun Notification(
    notificationData: NotificationAction,
    modifier: Modifier = Modifier,
    compact: Boolean = true,
    colors: NotificationColors = NotificationColorsProvider.colors(notificationData),
    textStyles: NotificationTextStyles = NotificationTextStylesProvider.textStyles(),
    painter: Painter? = notificationIcon(notificationData),
    onDismiss: () -> Unit,
) {
    // Only the top corners use this radius; the bottom corners stay at 4dp in both modes.
    val cornerRadius by animateDpAsState(if (compact) 0.dp else 4.dp)
    // The inner end padding is 12dp minus this value, so text keeps the same inset: compact gives
    // 0 + 12 = 12dp, non-compact gives 4 + 8 = 12dp.
    val padding by animateDpAsState(if (compact) 0.dp else 4.dp)

    BoxWithConstraints(modifier, propagateMinConstraints = false) {
        // Every settle is accepted because the lambda returns true, and `onDismiss` fires only
        // when the target is the -1 or 1 anchor, not on a return to 0.
        val swipeableState = rememberSwipeableState(
            initialValue = 0,
            confirmStateChange = {
                if (it != 0) onDismiss()
                true
            }
        )
        // Anchors and the swipe offset are in pixels, so the measured width is converted from dp.
        val maxWidth = with(LocalDensity.current) { maxWidth.toPx() }
        // Swiping a full width to either side settles on a dismissing anchor
        val anchors = mapOf(-maxWidth to -1, 0f to 0, maxWidth to 1)

        // Opacity falls linearly with distance: at 1000px width, an offset of -300 gives alpha
        // 0.7, and any offset of a full width or more gives 0.
        val alpha = 1f - (abs(swipeableState.offset.value) / maxWidth).coerceAtMost(1f)

        // Releasing past 30% of the gap between anchors (300px at 1000px width) settles on the
        // dismissing anchor; otherwise the card springs back. The gesture sits on this Box, while
        // the offset moves only the Snackbar inside it.
        Box(
            Modifier
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    thresholds = { _, _ -> FractionalThreshold(0.3f) },
                    orientation = Orientation.Horizontal,
                )
                .semantics { contentDescription = "snackbar_layout" },
            contentAlignment = Alignment.TopStart
        ) {
            // Padding comes before offset and alpha in the chain, so the margins travel and fade
            // with the card.
            Snackbar(
                Modifier
                    .padding(horizontal = padding)
                    .padding(top = padding)
                    .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .alpha(alpha),
                backgroundColor = colors.background,
                shape = RoundedCornerShape(cornerRadius, cornerRadius, 4.dp, 4.dp),
                content = {
                    val iconPadding = 8.dp
                    if (painter != null) Icon(
                        painter,
                        null,
                        Modifier.padding(vertical = iconPadding),
                        tint = colors.title,
                    )
                    val contentModifier = if (painter != null) {
                        // The 30dp start inset leaves room for the icon, which is drawn in the
                        // same content ahead of the column.
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 30.dp,
                                top = iconPadding,
                                end = 12.dp - padding,
                                bottom = 0.dp,
                            )
                    } else {
                        // Without an icon, the text gets an even 8dp above and below.
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp - padding, vertical = iconPadding)
                    }
                    Column(
                        contentModifier,
                        Arrangement.Top,
                        Alignment.Start,
                    ) {
                        // The title appears only when non-null, is uppercased for the current
                        // locales, and is cut to one line with an ellipsis.
                        if (notificationData.title != null) Text(
                            text = notificationData.title.toUpperCase(LocaleList.current),
                            modifier = Modifier.semantics { contentDescription = "notification_title" },
                            color = colors.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyles.title,
                        )
                        // The description is always shown, up to four lines.
                        Text(
                            text = notificationData.description,
                            modifier = Modifier.semantics { contentDescription = "notification_data" },
                            color = colors.description,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 4,
                            style = textStyles.description,
                        )
                    }
                }
            )
        }

    }
}

@Composable
internal fun notificationIcon(notificationData: NotificationAction): Painter? {
    // Because the `when` is used as a value, the compiler requires every type to be covered, so
    // adding a type forces a choice here. `COMMON` shows no icon; validation and error share one
    // resource.
    return when (notificationData.type) {
        NotificationType.COMMON -> null
        NotificationType.VALIDATION,
        NotificationType.ERROR -> painterResource(IconRes.notificationIcon)
    }
}

/*
 * Draws a notification banner as a Material Snackbar that the user can swipe sideways to dismiss.
 * The width measured by BoxWithConstraints sets the swipe anchors. The swipe offset then moves and
 * fades the banner, and settling on either side anchor calls onDismiss. The flat flag animates the
 * top corner radius and the outer inset, and that inset is subtracted from the inner column's
 * padding. notificationIcon supplies the default icon from the notification type, while colors and
 * text styles come from the shared providers.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.view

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
import app.core.DrawableRes
import shared.NotificationColors
import shared.NotificationColorsProvider
import shared.NotificationData
import shared.NotificationTextStyles
import shared.NotificationTextStylesProvider

/**
 * The opt-in is needed because swipeable, rememberSwipeableState and FractionalThreshold are
 * marked experimental in this Material library.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Notification(
    notificationData: NotificationData,
    modifier: Modifier = Modifier,
    flat: Boolean = true,
    colors: NotificationColors = NotificationColorsProvider.colorsFor(notificationData),
    textStyles: NotificationTextStyles = NotificationTextStylesProvider.textStyles(),
    icon: Painter? = notificationIcon(notificationData),
    onDismiss: () -> Unit
) {
    // Only the two top corners use this animated radius; the bottom corners stay at 4 dp in both
    // modes.
    val cornerRadius = animateDpAsState(if (flat) 0.dp else 4.dp)
    // This one value sets the top padding and both horizontal paddings of the Snackbar, so a
    // non-flat banner is inset on three sides.
    val paddingTop = animateDpAsState(if (flat) 0.dp else 4.dp)

    // BoxWithConstraints exposes maxWidth, which the anchors below need so that a full swipe
    // carries the banner exactly one width off screen.
    BoxWithConstraints {

        // Any state other than the resting one (0) means the notification was swiped away
        val swipeableState = rememberSwipeableState(
            initialValue = 0,
            confirmStateChange = { newValue ->
                if (newValue != 0) {
                    // Both side anchors, -1 and 1, trigger dismissal, and the lambda always
                    // returns true, so the state change is never vetoed.
                    onDismiss()
                }
                true
            }
        )
        // The width is converted to pixels because swipeable anchors and swipeableState.offset are
        // in pixels.
        val widthPx = with(LocalDensity.current) { maxWidth.toPx() }
        // With a width of 1000 px, the anchors are -1000 → -1 (off the left edge), 0 → 0 (resting)
        // and 1000 → 1 (off the right edge).
        val anchors = mapOf(-widthPx to -1, 0f to 0, widthPx to 1)
        // Fades out as the notification is swiped towards the edge
        val progress = 1 - (abs(swipeableState.offset.value) / widthPx).coerceAtMost(1f)

        val top = paddingTop.value
        // The swipe gesture is attached to the outer Box, while the Snackbar inside is the part
        // that moves and fades.
        Box(
            modifier = modifier
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.3f) }
                )
                .semantics(mergeDescendants = false) {
                    // This fixed description lets the layout be found in the semantics tree, for
                    // example by UI tests.
                    contentDescription = "snackbar_layout"
                },
            contentAlignment = Alignment.TopStart
        ) {
            // With a 1000 px width and an offset of -250, the banner shifts 250 px left and its
            // alpha is 1 - 0.25 = 0.75. The lambda form of offset reads the state during layout.
            Snackbar(
                modifier = modifier
                    .padding(horizontal = top)
                    .padding(top = top)
                    .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .alpha(progress),
                shape = RoundedCornerShape(
                    topStart = cornerRadius.value,
                    topEnd = cornerRadius.value,
                    bottomEnd = 4.dp,
                    bottomStart = 4.dp
                ),
                backgroundColor = colors.background(),
            ) {
                // COMMON notifications get a null icon by default, so no icon slot is drawn for
                // them.
                icon?.let {
                    Icon(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier.padding(vertical = 8.dp),
                    )
                }

                // The horizontal padding is 12.dp - top, so the text edge stays 12 dp from the
                // banner edge: 4 + 8 when not flat, 0 + 12 when flat. The 30 dp start padding
                // leaves room for the icon.
                Column(
                    modifier = if (icon == null) {
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp - top, vertical = 8.dp)
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 30.dp, top = 8.dp, end = 12.dp - top)
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title is optional, is upper-cased with the current locale list, and is
                    // cut to one line with an ellipsis.
                    notificationData.title()?.let {
                        Text(
                            text = it.toUpperCase(LocaleList.current),
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                contentDescription = "notification_title"
                            },
                            color = colors.title(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyles.title()
                        )
                    }

                    // The message is always shown and is limited to two lines with an ellipsis.
                    Text(
                        text = notificationData.message(),
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            contentDescription = "notification_data"
                        },
                        color = colors.message(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = textStyles.message()
                    )
                }
            }
        }
    }
}

/**
 * Because this when is used as an expression with no else branch, it must cover every
 * NotificationType value to compile.
 */
@Composable
fun notificationIcon(notificationData: NotificationData): Painter? = when (notificationData.type()) {
    NotificationType.COMMON -> null
    // ERROR and VALIDATION share the same alert icon.
    NotificationType.ERROR,
    NotificationType.VALIDATION -> painterResource(DrawableRes.alertIcon)
}

/*
 * Builds the history screen's top bar, with badges for the account's platform and cash type, an
 * optional net badge, a title with an animated period label, a back button and filter buttons.
 * Toolbar keeps no state: it fills the title, navigation icon and action slots of
 * AuroraBasicToolbar and reports taps only through its callbacks. The filter toggle shows whatever
 * filterEnabled the caller passes and hands the flipped value back through onFilterToggle, so the
 * icon changes only when the caller recomposes with the new value. toolbarIconRes picks that
 * toggle's icon.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.core.IconRes
import app.core.NetBasedAccountBadge
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.views.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.bages.AccountTypeBadge
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod

@Composable
fun Toolbar(
    platformType: PlatformType,
    cashType: CashType,
    modifier: Modifier = Modifier,
    period: HistoryPeriod? = null,
    isElevated: Boolean = false,
    showNetBadge: Boolean = false,
    filterEnabled: Boolean? = null,
    onFilterToggle: (Boolean) -> Unit = {},
    onFilterClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) = AuroraBasicToolbar(
    title = {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // badgeRef is always created, but it is constrained only when showNetBadge is true.
            // Otherwise nothing uses it.
            val (platformRef, cashRef, badgeRef, titleRef) = createRefs()

            PlatformTypeBadge(
                platformType = platformType,
                modifier = Modifier.constrainAs(platformRef) {
                    // The platform badge's bottom sits on the title row's top and its start
                    // matches the title's start. The cash and net badges chain after it, so all
                    // badges form one line above the title.
                    bottom.linkTo(titleRef.top)
                    start.linkTo(titleRef.start)
                },
            )

            AccountTypeBadge(
                cashType = cashType,
                modifier = Modifier.constrainAs(cashRef) {
                    start.linkTo(platformRef.end, margin = 4.dp)
                    // Both trailing badges pin to the parent's top, and so does the net badge
                    // below. The platform badge is placed only by the title, so the badge line
                    // lines up only if the title row sits directly under it.
                    top.linkTo(parent.top)
                },
            )

            // When false, no net badge is composed and no space is kept for it after the cash
            // badge.
            if (showNetBadge) {
                NetBasedAccountBadge(
                    modifier = Modifier.constrainAs(badgeRef) {
                        start.linkTo(cashRef.end, margin = 4.dp)
                        top.linkTo(parent.top)
                    },
                )
            }

            Row(
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)

                    // preferredWrapContent sizes the row to its content but lets it shrink to fit
                    // between the parent's start and end. A long title therefore cannot push past
                    // the toolbar's width.
                    width = Dimension.preferredWrapContent
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // With weight(1f, fill = false), the title can shrink and ellipsize to leave
                    // room for the period label, and it does not stretch when it is short.
                    Text(
                        text = stringResource(StringResources.history_toolbar_title),
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colors.onPrimary.copy(alpha = 0.9f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6,
                    )

                    // When period changes, including to or from null, the new label expands up
                    // from the bottom while the old one shrinks toward the top. periodText
                    // receives the value, which may be null.
                    AnimatedContent(
                        targetState = period,
                        transitionSpec = {
                            ContentTransform(
                                targetContentEnter = expandVertically(expandFrom = Alignment.Bottom),
                                initialContentExit = shrinkVertically(shrinkTowards = Alignment.Top),
                            )
                        },
                        content = periodText,
                    )
                }

                // The spacer takes the leftover width, so the title and period stay at the start.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    },
    modifier = modifier,
    navigationIcon = {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.padding(top = 20.dp),
            content = backIcon,
        )
    },
    actions = {
        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This filter button is always shown, whatever filterEnabled is.
            IconButton(
                onClick = { onFilterClick() },
                content = filterIcon,
            )
            // A null filterEnabled hides the toggle button entirely.
            filterEnabled?.let {
                IconButton(
                    onClick = { onFilterToggle(!it) },
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = toolbarIconRes(on = it)),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }
        }
    },
    elevated = isElevated,
)

/**
 * Maps the toggle state to its icon: true gives the enabled-filter icon, false the disabled one.
 */
private fun toolbarIconRes(on: Boolean): Int =
    if (on) IconRes.filter_enabled else IconRes.filter_disabled

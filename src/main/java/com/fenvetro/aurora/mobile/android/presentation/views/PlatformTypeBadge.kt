/*
 * Renders a Badge whose label and colours depend on the account's PlatformType. When the badge is
 * inactive, its background is shown at reduced alpha.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import app.core.AppColors
import app.core.StringRes

@Composable
fun PlatformTypeBadge(
    platformType: PlatformType,
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
) {
    val (text, background, content) = when (platformType) {
        PlatformType.LIVE -> Triple(
            stringResource(StringRes.live),
            colorResource(AppColors.liveBackground),
            colorResource(AppColors.liveContent),
        )
        PlatformType.DEMO -> Triple(
            stringResource(StringRes.demo),
            colorResource(AppColors.demoBackground),
            colorResource(AppColors.demoContent),
        )
        // UNKNOWN reuses the demo colour pair, so only its label tells it apart from a DEMO badge.
        PlatformType.UNKNOWN -> Triple(
            stringResource(StringRes.unknown),
            colorResource(AppColors.demoBackground),
            colorResource(AppColors.demoContent),
        )
    }

    // The alpha is applied only to the background. The text colour stays at full strength, so an
    // inactive badge keeps readable text over a faded fill.
    val alpha = if (isActive) {
        1f
    } else {
        ContentAlpha.medium
    }

    Badge(
        text = text,
        modifier = modifier,
        backgroundColor = background.copy(alpha = alpha),
        textColor = content,
    )
}

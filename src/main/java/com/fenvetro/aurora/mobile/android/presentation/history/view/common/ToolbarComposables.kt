/*
 * Supplies composable lambdas that history screens can plug into a toolbar as slots, taking their
 * colors from the theme or color resources, plus a toolbar with fixed sample values.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import com.fenvetro.aurora.mobile.android.R
import app.core.PeriodFormatter
import java.time.LocalDate

/**
 * This runs as AnimatedContent content. A null period draws nothing; otherwise PeriodFormatter
 * turns the period into text using the current context.
 */
internal val periodText: @Composable AnimatedContentScope.(HistoryPeriod?) -> Unit = {
    it?.let { period ->
        Text(
            text = PeriodFormatter.format(period, LocalContext.current),
            color = colorResource(R.color.toolbar_period_text),
            style = MaterialTheme.typography.caption,
        )
    }
}

/**
 * The tint is the theme's onPrimary color at 90% alpha, so it follows the active theme.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.ArrowBack,
        contentDescription = null,
        tint = MaterialTheme.colors.onPrimary.copy(alpha = 0.9f),
    )
}

internal val filterIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.FilterList,
        contentDescription = null,
        tint = colorResource(R.color.toolbar_filter_icon),
    )
}

/**
 * Both ends of the period are today's date, so it shows a one-day period.
 */
internal val previewToolbar: @Composable () -> Unit = {
    Toolbar(
        period = HistoryPeriod(LocalDate.now(), LocalDate.now()),
        platformType = PlatformType.LIVE,
        cashType = CashType.MARGIN,
    )
}

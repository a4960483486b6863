package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A toolbar whose title stands above a subtitle line (the order entry's instrument header), on
 * [color]; below the status bar when [applyStatusBarPaddings].
 */
@Composable
fun AuroraSubtitledToolbar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable () -> Unit = {},
    color: Color = MaterialTheme.colors.primary,
    applyStatusBarPaddings: Boolean = false,
) = AuroraBasicToolbar(
    title = {
        Column {
            title()
            ProvideTextStyle(MaterialTheme.typography.caption) { subtitle() }
        }
    },
    modifier = if (applyStatusBarPaddings) modifier.statusBarsPadding() else modifier,
    backgroundColor = color,
)

/*
 * Renders the send-order action as a full-width AuroraButton with a label from string resources,
 * passing enabled and onClick straight through.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton

import app.core.StringRes

@Composable
fun SendOrderButton(enabled: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The width and 16dp/8dp padding are chained after the caller's modifier, so they apply on top
    // of whatever the caller already set.
    AuroraButton(
        stringResource(StringRes.sendOrderButton),
        modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        enabled = enabled,
        onClick = onClick
    )
}

/*
 * Shared composable lambdas for an account info toolbar: an empty slot, a rounded menu icon, and
 * an icon button wrapping that icon.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu

internal val accountInfoToolbarEmptyContent: @Composable () -> Unit = {
}

internal val accountInfoToolbarMenuIcon: @Composable () -> Unit = {
Icon(imageVector = Icons.Rounded.Menu, contentDescription = null)
}

internal val accountInfoToolbarMenuButton: @Composable () -> Unit = {
IconButton(onClick = {}, content = accountInfoToolbarMenuIcon)
}

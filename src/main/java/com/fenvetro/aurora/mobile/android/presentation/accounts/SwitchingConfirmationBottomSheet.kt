/*
 * Renders the body of a bottom sheet that asks the user to confirm switching to the given account.
 * It shows a header row with a title and a close icon, then a divider, then a message naming the
 * account's platform type in lowercase, then a full-width switch button. The composable keeps no
 * state of its own. Both user actions go straight to the caller's callbacks, so the caller decides
 * what dismissing or switching does.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData

import app.core.AppColors
import app.core.StringRes

/**
 * The passed modifier applies only to the outer Column; inner paddings are fixed. onDismissClick
 * fires only from the close icon and onSwitchClick only from the button.
 */
@Composable
fun SwitchingConfirmationBottomSheet(
    account: AccountData,
    modifier: Modifier = Modifier,
    onDismissClick: () -> Unit,
    onSwitchClick: () -> Unit
) {
    // Header, message and button all use an 18dp start padding, so their left edges line up.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Header
        Row(
            modifier = Modifier
                .padding(start = 18.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With SpaceBetween, the title sits at the left edge and the close button at the
            // right.
            Text(stringResource(StringRes.switchAccountTitle), style = MaterialTheme.typography.h6)
            IconButton(onClick = onDismissClick) {
                // The null contentDescription leaves the close icon without its own accessibility
                // label.
                Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_cross), contentDescription = null)
            }
        }
        Divider()
        // Content
        Text(
            text = stringResource(StringRes.switchAccountMessage, account.platformType.name.lowercase()),
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp),
            style = MaterialTheme.typography.subtitle1
        )
        // Button
        AuroraButton(
            text = stringResource(StringRes.switchAccountButton),
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 10.dp)
                .fillMaxWidth()
                .semantics { contentDescription = "switch_account" },
            color = colorResource(AppColors.primaryButton),
            onClick = onSwitchClick
        )
    }
}

/*
 * Maps an account's CashType to a localized label and draws it through the shared Badge with
 * colors from app resources, lowering only the text's alpha when the badge is inactive.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.bages

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import app.core.AppColors
import app.core.StringRes

@Composable
fun AccountTypeBadge(cashType: CashType, modifier: Modifier = Modifier, isActive: Boolean = true) {
    // The when has no else branch, so it must list every CashType value; adding a value means
    // adding its label here.
    val badgeText = when (cashType) {
        CashType.CASH -> stringResource(id = StringRes.cashLabel)
        CashType.MARGIN -> stringResource(id = StringRes.marginLabel)
        CashType.UNKNOWN -> stringResource(id = StringRes.unknownLabel)
    }
    val backgroundColor = colorResource(id = AppColors.badgeBackground)
    // Inactive badges keep full background opacity; only the text color gets medium alpha.
    val alpha = if (isActive) 1f else ContentAlpha.medium
    Badge(
        text = badgeText,
        modifier = modifier,
        textColor = backgroundColor.copy(alpha),
        backgroundColor = colorResource(id = AppColors.badgeContent)
    )
}

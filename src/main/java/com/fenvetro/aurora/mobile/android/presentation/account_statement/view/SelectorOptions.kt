/*
 * Draws the rows of the statement's account and period selector sheets. Each row is a radio mark
 * followed by its own content, and one onClick serves both the row and the radio. Rows keep no
 * state: the caller passes isSelected and decides what a tap does.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.PeriodFormatter
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.PlatformTypeBadge
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData

/*
 * The rows of the statement's account and period selector sheets. Held by no file in the first commit;
 * written from their callers (the accountOption/periodOption lambdas beside them): a tap anywhere on the
 * row chooses it, the radio mark shows the selected one.
 */

@Composable
internal fun AccountOption(modifier: Modifier, option: AccountData, isSelected: Boolean, onClick: () -> Unit) {
    // The badge and label come after the radio and its 8dp gap; the 6dp spacer keeps the badge
    // apart from the label.
    OptionRow(modifier, isSelected, onClick) {
        PlatformTypeBadge(platformType = option.platformType)
        Spacer(Modifier.width(6.dp))
        // The accountValue format gets the account's code first and its currency code second, so
        // the string resource must take them in that order.
        Text(stringResource(StringResources.accountValue, option.key.code, option.accountCurrency.currencyCode))
    }
}

@Composable
internal fun PeriodOption(
    modifier: Modifier,
    option: AccountStatementViewModel.StatementPeriod,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    OptionRow(modifier, isSelected, onClick) {
        // The period's wording comes from PeriodFormatter, which is given the composition's
        // current Context.
        Text(PeriodFormatter.format(option, LocalContext.current))
    }
}

/**
 * clickable is applied before padding, so the tap area covers the 16dp by 12dp padding as well as
 * the content.
 */
@Composable
private fun OptionRow(modifier: Modifier, isSelected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio gets the same onClick as the row, so a tap that lands on the radio itself
        // still chooses the row.
        RadioButton(selected = isSelected, onClick = onClick)
        Spacer(Modifier.width(8.dp))
        content()
    }
}

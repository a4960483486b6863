/*
 * Holds the composable lambdas for the account statement screen: the toolbar title, the back icon,
 * renderers for the account and period options, and the statement button label. Each one is a val
 * created once with the object, so reading it always returns the same lambda instance. The two
 * option lambdas do no work of their own and pass their arguments straight on to AccountOption and
 * PeriodOption.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.sp

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.ToolbarTitle
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData

import app.core.ColorRes
import app.core.StringRes

// Shared composable lambdas used by the account statement content.
object ComposableSingletonsContentDataKt {

    val toolbarTitle: @Composable () -> Unit = {
        ToolbarTitle(stringResource(StringRes.accountStatementTitle))
    }

    val backIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.ArrowBack, contentDescription = null)
    }

    /**
     * Arguments arrive as modifier, account, selected flag and click callback, and are passed on
     * unchanged in that same order.
     */
    val accountOption: @Composable (Modifier, AccountData, Boolean, () -> Unit) -> Unit =
        { modifier, option, isSelected, onClick ->
            AccountOption(modifier, option, isSelected, onClick)
        }

    val periodOption: @Composable (Modifier, AccountStatementViewModel.StatementPeriod, Boolean, () -> Unit) -> Unit =
        { modifier, option, isSelected, onClick ->
            PeriodOption(modifier, option, isSelected, onClick)
        }

    /**
     * The RowScope receiver lets this lambda fill a Row-scoped content slot. The text is
     * upper-cased with the current locale's rules, and its colour and 14sp size are fixed here.
     */
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringRes.statementButtonLabel).toUpperCase(Locale.current),
            color = colorResource(ColorRes.textButton),
            fontSize = 14.sp
        )
    }
}

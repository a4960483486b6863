/*
 * Derives the toolbar state by combining the selected account stream with the account list stream
 * and passing each pair to accountStateOf. Accounts whose cash type is MARGIN become Margin with
 * formatted equity. Every other cash type becomes Cash with formatted balance. A missing metric is
 * shown as an em dash rather than a number.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.toolbar

import app.core.AccountToolbarContract
import app.core.DecimalFormatter
import app.core.Observable
import app.core.normalizeNumber
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountListData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PositionType
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.AccountToolbarState.Cash
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.AccountToolbarState.Margin

/**
 * [AccountToolbarContract] whose state is rebuilt whenever the selected account
 * or the account list emits.
 */
class SelectedAccountToolbarPresenter(
    selectedAccount: Observable<AccountData>,
    accounts: Observable<AccountListData>,
    private val onShowCurrentAccountDetails: () -> Unit) : AccountToolbarContract {

  /**
   * Each combined emission rebuilds the whole state object, so the view receives a complete
   * snapshot each time, never a partial update.
   */
  override val state: Observable<AccountToolbarState> = Observable.combineLatest(
      selectedAccount,
      accounts,
  ) { selected: AccountData, accountList: AccountListData -> accountStateOf(selected, accountList) }

  override fun onShowCurrentAccountDetails() {
    onShowCurrentAccountDetails.invoke()
  }

  /**
   * Takes the first BALANCE metric, so if a key appears twice the later entry is ignored. A
   * missing metric or a null value falls back to the em dash, and so does a null result from
   * either formatting step.
   */
  fun formatBalance(data: AccountData): CharSequence =
      data.accountMetrics.firstOrNull { it.key == AccountMetricKey.BALANCE }
          ?.value
          ?.let { DecimalFormatter.format(it) }
          ?.let { it.normalizeNumber() }
          ?: "\u2014"

  /**
   * Same lookup and fallback as formatBalance, but keyed on EQUITY.
   */
  fun formatEquity(data: AccountData): CharSequence =
      data.accountMetrics.firstOrNull { it.key == AccountMetricKey.EQUITY }
          ?.value
          ?.let { DecimalFormatter.format(it) }
          ?.let { it.normalizeNumber() }
          ?: "\u2014"

  fun accountStateOf(
      data: AccountData,
      accountList: AccountListData,
    ): AccountToolbarState = when (data.cashType) {
        CashType.MARGIN -> Margin(
          accountDisplayCurrencyCode = data.displayCurrency.currencyCode,
          accountEquity = formatEquity(data),
          platformType = data.platformType,
          netBadgeVisible = (data.positionType == PositionType.NET_BASED) && !accountList.netBasedOnly
        )

        else -> Cash(
          accountDisplayCurrencyCode = data.displayCurrency.currencyCode,
          accountBalance = formatBalance(data),
          platformType = data.platformType)
    }
}

/*
 * Two toolbar shapes: cash accounts carry a balance, and margin accounts carry equity plus a flag
 * for the net-based badge.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.toolbar

import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

/**
 * Renderer-friendly snapshot of the selected account for the toolbar view.
 */
sealed class AccountToolbarState {

  /**
   * All values are already formatted text, so the view only assigns them.
   */
  data class Cash(
    val accountDisplayCurrencyCode: CharSequence,
    val accountBalance: CharSequence,
    val platformType: PlatformType
  ) : AccountToolbarState()

  /**
   * netBadgeVisible is computed by the presenter. The view maps false to INVISIBLE.
   */
  data class Margin(
    val accountDisplayCurrencyCode: CharSequence,
    val accountEquity: CharSequence,
    val platformType: PlatformType,
    val netBadgeVisible: Boolean
  ) : AccountToolbarState()
}

/*
 * Emits the selected account's currency code and drops emissions whose currency has not changed.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base

import com.fenvetro.dxmarket.client.common.extensions.asObservable
import q.AccountSource
import q.Flow

fun AccountSource.getCurrencyCodeObservable(): Flow<String> {
    return selectedAccount().asObservable().distinctUntilChanged { it.currency }.map { it.currency.code }
}

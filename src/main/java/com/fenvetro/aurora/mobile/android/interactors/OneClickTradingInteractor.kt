/*
 * Decides whether one-click trading can be offered, and stores whether the user has turned it on.
 * Availability combines the current account with two config flags. The user's on/off choice is
 * kept separately in settings and is not checked against availability here.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class OneClickTradingInteractor(
    private val currentAccount: CurrentAccountInteractor,
    private val settingsRepo: SettingsRepo,
    private val appConfig: AppConfigRepo,
) {

    val oneClickTradingAvailable: Flow<Boolean>
        get() = combine(
            currentAccount.get(),
            appConfig.oneClickTradingDisabledFlag.get(),
            appConfig.oneClickTradingRestrictedFlag.get()
        ) { account, disabled, restricted ->
            return@combine account.cashType != CashType.CASH && !(disabled as Boolean) && !(restricted as Boolean)
        }.distinctUntilChanged()

    suspend fun setOneClickTradingEnabled(enabled: Boolean) {
        settingsRepo.oneClickTradingEnabled.set(enabled)
    }

    fun getOneClickTradingEnabled(): Flow<Boolean> = settingsRepo.oneClickTradingEnabled.get().map { it as Boolean }
}

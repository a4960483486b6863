/*
 * Declares the accessors a component must supply for the account, API, settings, portfolio and
 * orders dependencies.
 */
package app.core

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor

interface AppComponent4 {
    fun getCurrentAccountInteractor(): CurrentAccountInteractor
    fun api(): ApiFactory
    fun getSettingsStore(): PipeFactory
    fun getPortfolioRepository(): PortfolioRepository
    fun getOrdersRepository(): OrdersRepository2
}

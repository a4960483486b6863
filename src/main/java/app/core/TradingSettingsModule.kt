/*
 * Registers a Koin factory that builds a trading settings repository for the dependency named
 * "user"; both public functions return a new module holding that definition.
 */
package app.core

import com.fenvetro.aurora.mobile.common.data.trading.TradingSettingsRepoImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

internal fun Module.createTradingSettingsModule() {
    // Each injection builds a new repository, exposed through the TradingSettingsRepository binding.
    factory { createTradingSettingsRepo(it) } bind TradingSettingsRepository::class
}

/**
 * Resolves the user from the current scope, so a "user" definition must be loaded when injection
 * happens.
 */
private fun Scope.createTradingSettingsRepo(
    parameters: ParametersHolder
) = TradingSettingsRepoImpl(user = get(named("user")))

fun tradingSettingsModule(): Module = module { createTradingSettingsModule() }

fun AppModules.tradingSettings(): Module = tradingSettingsModule()

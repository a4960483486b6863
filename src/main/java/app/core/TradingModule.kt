/*
 * Registers trading dependencies with Koin: a TradingComponent built from injected collaborators,
 * and TradingStore instances created through that component.
 */
package app.core

import com.fenvetro.aurora.mobile.common.feature.trading.TradingComponent
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Declared with a getter, so each read builds a new module instead of returning one shared
 * instance.
 */
val tradingModule
    get() = module {
        factory<TradingComponent> {
            // The main argument is looked up by the "main" qualifier, so a binding with that name
            // must exist.
            TradingComponent(
                storeFactory = get(),
                main = get(qualifier = named("main")),
                getInstrumentUseCase = get(),
                getPreferredChartLibraryUseCase = get(),
                setPreferredChartLibraryUseCase = get(),
            )
        }

        // Callers must pass these five parameters in this order, because Koin matches them by
        // position; each request also gets a fresh TradingComponent.
        factory<TradingStore> { (symbol: String, tradingViewEnabled: Boolean, dxChartsEnabled: Boolean, instrumentInfoEnabled: Boolean, defaultChartLibrary: ChartLibrary) ->
            get<TradingComponent>().create(
                symbol = symbol,
                tradingViewEnabled = tradingViewEnabled,
                dxChartsEnabled = dxChartsEnabled,
                instrumentInfoEnabled = instrumentInfoEnabled,
                defaultChartLibrary = defaultChartLibrary
            )
        } bind TradingStore::class
    }

/**
 * Exposes the same module through the FeatureModules receiver, which it does not use.
 */
fun FeatureModules.tradingModule() = tradingModule

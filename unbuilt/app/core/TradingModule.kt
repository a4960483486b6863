package app.core

import com.fenvetro.aurora.mobile.common.feature.trading.TradingComponent
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val tradingModule
    get() = module {
        // Registered as a factory, so each request builds a new TradingComponent and nothing is
        // shared between charts.
        factory<TradingComponent> {
            TradingComponent(
                storeFactory = get(),
                mainContext = get(qualifier = named("main")),
                getInstrumentUseCase = get(),
                chartLoaderApi = get(),
                chartDataLoader = get(),
            )
        }

        // Koin hands these parameters over by position, so callers must pass all five in this
        // order and with these types. Each request creates a new chart store.
        factory<TradingStore> { (symbol: String, displayVolume: Boolean, displayPriceDeviationPercents: Boolean, displayRealProfit: Boolean, defaultChartLibrary: ChartLibrary) ->
            get<TradingComponent>().createChart(
                symbol = symbol,
                displayVolume = displayVolume,
                displayPriceDeviationPercents = displayPriceDeviationPercents,
                displayRealProfit = displayRealProfit,
                defaultChartLibrary = defaultChartLibrary
            )
        } bind TradingStore::class
    }

/**
 * The property getter runs module {} on every access, so each call returns a new module instance.
 */
fun FeatureModules.tradingModule() = tradingModule

/*
 * Registers Koin factories for the buy-sell feature. One builds a BuySellFactory from five
 * injected dependencies, and the other turns a String parameter into a BuySellContract through
 * that factory.
 */
package app.core

import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellContract
import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun FeatureModules.buySellModule(): Module = createBuySellModule()

fun createBuySellModule(): Module = module {
    factory { _ ->
        BuySellFactory(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Each resolution gets a fresh BuySellFactory, because it is registered with factory rather
    // than single.
    factory { (argument: String) -> get<BuySellFactory>().invoke(argument) } bind BuySellContract::class
}

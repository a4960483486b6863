/*
 * Builds a Koin module of factory definitions for orders: an OrdersRepoImpl also bound to
 * ResourceProvider, and several Mapping objects told apart by string qualifiers. Every get() is
 * resolved on each factory call, and createOrdersModule exposes the module from NetworkModuleSet.
 */
package app.core

import com.fenvetro.aurora.mobile.common.data.orders.OrdersRepoImpl
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Orders module.
 */
private fun ordersModule() = module {
    // A new repository is built on each lookup, with both constructor arguments taken from the
    // container.
    factory { OrdersRepoImpl(get(), get()) } bind ResourceProvider::class
    factory(StringQualifier("instrumentInfoMapping")) { instrumentInfoMapping } bind Mapping::class
    factory(StringQualifier("orderListMapping")) { orderResponseMapping() } bind Mapping::class
    // Several definitions share the Mapping binding, so callers pick one by its qualifier.
    factory(StringQualifier("orderMapping")) {
        orderMapping(
            get()
        )
    } bind Mapping::class
    factory(StringQualifier("orderTypeMapping")) { orderTypeMapping() } bind Mapping::class
    factory(StringQualifier("orderStatusMapping")) { orderStatusMapping() } bind Mapping::class
    factory(StringQualifier("protectionOrderMapping")) {
        createMapping(
            get()
        )
    } bind Mapping::class
}

/**
 * Creates orders module.
 */
fun NetworkModuleSet.createOrdersModule() =
    ordersModule()

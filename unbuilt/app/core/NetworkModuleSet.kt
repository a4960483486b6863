package app.core

import com.fenvetro.aurora.mobile.common.data.orders.OrdersRepoImpl

/**
 * Orders module.
 */
private fun ordersModule() = buildModule {
    // Bound as ResourceProvider, so callers get OrdersRepoImpl through that type.
    factory { OrdersRepoImpl(get(), get()) } bind ResourceProvider::class
    // The qualifiers tell the Mapping bindings apart, so each must stay unique within this module.
    factory(StringQualifier("instrumentInfoMapping")) { InstrumentMapping.createMapping() } bind Mapping::class
    factory(StringQualifier("orderListMapping")) { OrderMappings.orderResponseMapping() } bind Mapping::class
    factory(StringQualifier("orderMapping")) {
        OrderMappings.orderMapping(
            get()
        )
    } bind Mapping::class
    factory(StringQualifier("orderTypeMapping")) { OrderMappings.orderTypeMapping() } bind Mapping::class
    factory(StringQualifier("orderStatusMapping")) { OrderMappings.orderStatusMapping() } bind Mapping::class
    factory(StringQualifier("protectionOrderMapping")) {
        ProtectionOrderMapping.createMapping(
            get()
        )
    } bind Mapping::class
}

/**
 * Creates orders module.
 */
fun NetworkModuleSet.createOrdersModule() =
    ordersModule()

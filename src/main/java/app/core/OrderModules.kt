/*
 * Defines a Koin module that creates a new GetOpenOrderGroupsUseCaseImpl on each request and binds
 * it to GetOpenOrderGroupsUseCase.
 */
package app.core

import com.fenvetro.aurora.mobile.common.domain.orders.GetOpenOrderGroupsUseCaseImpl

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

fun orderModuleOf(): Module = module { defineOrderModule() }

fun Module.defineOrderModule() = factory {
    // The second dependency is resolved under the "io" string qualifier, not by type alone.
    GetOpenOrderGroupsUseCaseImpl(get(), get(StringQualifier("io")))
} bind GetOpenOrderGroupsUseCase::class

fun OrdersModule.orderModule(): Module = orderModuleOf()

/*
 * Declares a Koin module that wires account services and use cases to the contract types they are
 * injected as. Every definition is a factory, so each injection builds a fresh instance and
 * nothing is shared between callers. Constructor arguments come from other definitions, resolved
 * by parameter type, plus definitions registered under the "io" and "app" qualifiers.
 */
package app.core

import com.fenvetro.aurora.mobile.common.domain.accounts.GetAccountsMetricsUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.GetCurrentAccountUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.SetCurrentAccountUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.SetDisplayCurrencyUseCaseImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun createAccountsModule(): Module = module {

    // bind adds AccountsProvider as an extra lookup type, so anyone asking for AccountsProvider
    // receives a new SyncService.
    factory {
        SyncService(get(), get(), get(named("io")))
    } bind AccountsProvider::class

    factory {
        AccountsGateway(get(), get(named("io")))
    } bind AccountsGatewayContract::class

    factory {
        GetAccountsMetricsUseCaseImpl(get(), get(), get(named("io")))
    } bind GetAccountsMetricsBinding::class

    factory {
        ResultSupplierImpl(get(), get(named("io")))
    } bind ResultSupplier::class

    factory {
        GetCurrentAccountUseCaseImpl(get(), get(), get(named("io")))
    } bind GetCurrentAccountBinding::class

    // AccountMetricsProvider is exposed as GetDisplayCurrenciesUseCase, so requests for that use
    // case resolve to this class.
    factory {
        AccountMetricsProvider(get(), get(named("io")))
    } bind GetDisplayCurrenciesUseCase::class

    factory {
        // This is the only definition that also pulls the named("app") dependency, passed as the
        // third argument.
        SetCurrentAccountUseCaseImpl(get(), get(), get(named("app")), get(named("io")))
    } bind SetCurrentAccountContract::class

    factory {
        SetDisplayCurrencyUseCaseImpl(get(), get(named("io")))
    } bind RequestHandler::class
}

/**
 * Delegates to createAccountsModule, so each call builds a new Module.
 */
fun ModulesHolder.accountsModule(): Module = createAccountsModule()

/*
 * Declares one Koin factory that builds a QuoteRepository from two scope lookups, the second
 * qualified as "io", and also binds it to QuoteSource. Each resolution gives a new repository, and
 * the parameters are ignored.
 */
package app.core

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

class CoreModule {
    companion object {
        fun declareModule(module: Module) {
            module.factory { params -> provideService(this, params) } bind QuoteSource::class
        }

        fun provideService(scope: Scope, params: ParametersHolder): QuoteRepository = QuoteRepository(
                scope.get(), scope.get(named("io")))

        fun createModule(): Module = module { declareModule(this) }

        /**
         * Ignores its receiver.
         */
        fun QuoteFeature.coreModule(): Module = createModule()
    }
}

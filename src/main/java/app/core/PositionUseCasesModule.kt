/*
 * Registers the position use cases in a Koin module as factories, so each lookup builds a new
 * instance. Both take the dispatcher qualified "io".
 */
package app.core

import com.fenvetro.aurora.mobile.common.domain.positions.GetAggregatedPositionsUseCaseImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun Module.definePositionsModule() {
    factory {
        GetAggregatedPositionsUseCaseImpl(
            get(),
            get(named("io")),
        )
    } bind GetAggregatedPositionsUseCase::class
    factory<GetOpenPositionsUseCase> {
        val repo = get<PositionsRepo>()
        val io = get<CoroutineDispatcher>(named("io"))
        // The use case is built from a lambda. flowOn runs the repository flow's upstream work on
        // the io dispatcher, while the collector keeps its own context.
        GetOpenPositionsUseCase { repo.openPositions.flowOn(io) }
    }
}

fun createPositionUseCasesModule(): Module =
    module {
        definePositionsModule()
    }

/**
 * Only delegates, so each call creates a separate module instance.
 */
fun AppModules.getPositionsModule(): Module = createPositionUseCasesModule()

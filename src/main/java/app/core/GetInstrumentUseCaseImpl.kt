/*
 * Fetches an instrument by symbol from the repository, with the upstream flow running on the given
 * dispatcher.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn

class GetInstrumentUseCaseImpl(private val instrumentRepo: InstrumentRepo, private val io: CoroutineDispatcher) :
    GetInstrumentUseCase {
    /**
     * flowOn moves only the repository flow's upstream work onto io, and the collector keeps its
     * own context.
     */
    override fun invoke(symbol: String) = instrumentRepo.getInstrument(symbol).flowOn(io)
}

package app.core

class QuoteRepository2(private val instrumentRepo: InstrumentRepository, private val io: IoDispatcher) :
    GetInstrumentUseCase {
    /**
     * Only the upstream instrument flow runs on io; collection stays in the caller's context.
     */
    override fun quoteFor(symbol: String) = instrumentRepo.getInstrument(symbol).flowOn(io)
}

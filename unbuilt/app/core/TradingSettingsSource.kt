/*
 * Supplies the repository's observed trading settings flow through the Get contract, passing it
 * through flowOnChecked with the injected io dispatcher.
 */
package app.core

internal class TradingSettingsSource(
    private val tradingSettingsRepo: TradingSettingsRepo,
    private val io: CoroutineDispatcher
) : Get<Flow<TradingSettings>> {

    override fun invoke(): Flow<TradingSettings> {
        return tradingSettingsRepo.observe().flowOnChecked(io)
    }
}

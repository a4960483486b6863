package app.core

import com.fenvetro.mobile.dxplatform.api.quote.MiniChartProvider
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's chart endpoints: mini charts (a day's chart with the quote) for a list of symbols.
 */
class ChartsApi(private val pipes: PipeFactory) {
    fun miniChart(): DetailsFlow<MiniChartResponseTO> =
        pipes.createConnectionHandle(MiniChartProvider.INSTANCE) { ErrorTO.EMPTY }
}

/*
 * Exposes the server's position endpoints as sessions from a PipeFactory. The two feeds always map
 * errors to ErrorTO.EMPTY. The two close actions take the error from the response.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionProvider
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionProvider
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionProvider
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's position endpoints.
 */
class PositionsApi(private val pipes: PipeFactory) {
    /**
     * Both the request and the provider are shared singleton instances.
     */
    fun positions(): ResultSource<PositionResponseTO> =
        pipes.createSession(PositionProvider.INSTANCE, PositionsRequestTO.INSTANCE) { ErrorTO.EMPTY }

    fun netPositions(): ResultSource<AggregatedPositionsResponseTO> =
        pipes.createSession(AggregatedPositionProvider.INSTANCE, AggregatedPositionsRequestTO.INSTANCE) { ErrorTO.EMPTY }

    /**
     * The error comes from the response's errorTO. It falls back to ErrorTO.EMPTY when the
     * response or its errorTO is null.
     */
    fun close(): AuthAction<ClosePositionResponseTO> =
        pipes.createLegacySession(ClosePositionActionProvider.INSTANCE) { it?.errorTO ?: ErrorTO.EMPTY }

    fun closeAll(): AuthAction<CloseAllPositionResponseTO> =
        pipes.createLegacySession(CloseAllPositionProvider.DEFAULT_INSTANCE) { it?.errorTO ?: ErrorTO.EMPTY }
}

package com.fenvetro.aurora.mobile.common.data.remoteconfig

import app.core.RemoteConfigSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Emits every set of updated keys reported by the source; errors close the flow,
 * and the subscription is cancelled once the flow is closed.
 */
fun RemoteConfigSource.configUpdates(): Flow<Set<String>> = callbackFlow {
    // The scope shares the flow's context, so each launched send is cancelled when the collector
    // stops collecting.
    val scope = CoroutineScope(coroutineContext)
    val cancel = subscribe(
        onUpdate = { updates ->
            scope.launch { send(updates) }
        },
        onError = { error ->
            close(error)
        }
    )
    // Suspends until the flow closes or is cancelled, then calls cancel() to unsubscribe from the
    // source.
    awaitClose {
        cancel()
    }
}

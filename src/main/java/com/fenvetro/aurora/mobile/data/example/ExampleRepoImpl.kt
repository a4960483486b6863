/*
 * Produces batches of ten random strings, as an endless flow or one suspending call, with the
 * numeric argument serving as both delay and failure switch. Both paths call checkErrorCode first,
 * so -1 raises IOException and -2 IllegalStateException before any data or wait.
 */
package com.fenvetro.aurora.mobile.data.example

import app.core.DataBatch
import app.core.ExampleRepository
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlin.random.Random

internal class ExampleRepoImpl : ExampleRepository {

    override fun fetchDataFlow(iterationDelayMillis: Long): Flow<DataBatch> {
        return flow {
            // Runs until the collecting coroutine is cancelled, checking the error code again on
            // every pass.
            while (coroutineContext.isActive) {
                checkErrorCode(iterationDelayMillis)

                emit(
                    DataBatch((1..10).map {
                        "Many data: ${Random.nextInt()}"
                    })
                )

                delay(iterationDelayMillis)
            }
        }
    }

    override suspend fun fetchData(errorCode: Long): DataBatch {
        checkErrorCode(errorCode)
        // Other non-positive codes skip waiting, since delay returns immediately for values of
        // zero or less.
        delay(errorCode)

        return DataBatch((1..10).map {
            "Singe data: ${Random.nextInt()}"
        })
    }

    // Negative codes simulate failures: -1 is recoverable, -2 is fatal.
    private fun checkErrorCode(errorCode: Long) {
        if (errorCode == -1L) throw IOException("Smth strange happened. Retry automatically.")
        if (errorCode == -2L) throw IllegalStateException("Smth terrible happened. Cannot function properly. User must know about that.")
    }

    companion object
}

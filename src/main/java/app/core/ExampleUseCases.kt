package app.core

import kotlinx.coroutines.flow.Flow

/**
 * The sample features' data (written from their callers): one batch of example strings.
 */
data class DataBatch(val items: List<String>)

/**
 * Example data: a stream of batches, one per iteration, or one batch; the Long is both the wait in
 * milliseconds and the error code (-1 recoverable, -2 fatal).
 */
interface ExampleRepository {
    fun fetchDataFlow(iterationDelayMillis: Long): Flow<DataBatch>

    suspend fun fetchData(errorCode: Long): DataBatch
}

interface ManyExamplesUseCase {
    operator fun invoke(iterationDelayMillis: Long = 1000L): Flow<DataBatch>
}

interface GetSingleExampleUseCase {
    suspend operator fun invoke(errorCode: Long = 0L): DataBatch
}

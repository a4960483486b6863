/*
 * Adapts ExampleRepository to ManyExamplesUseCase and uses flowOn to run the repository's flow
 * upstream on the injected io dispatcher.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ItemFlowRepo(
    private val repo: ExampleRepository,
    private val io: CoroutineDispatcher
) : ManyExamplesUseCase {
    override fun invoke(iterationDelayMillis: Long): Flow<DataBatch> =
        repo.fetchDataFlow(iterationDelayMillis).flowOn(io)
}

package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Exposes repository updates as a Flow, with the upstream moved onto the given dispatcher.
 */
class ItemFlowRepo(
    private val repo: ItemRepository,
    private val io: CoroutineDispatcher
) : ItemFlowSource {
    /**
     * flowOn only changes where the repository flow runs; the collector's context is left
     * unchanged.
     */
    override fun flowOf(id: Long): Flow<Item> =
        repo.observe(id).flowOn(io)
}

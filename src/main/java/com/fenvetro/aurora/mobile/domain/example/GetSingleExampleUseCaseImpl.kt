package com.fenvetro.aurora.mobile.domain.example

import app.core.DataBatch
import app.core.ExampleRepository
import app.core.GetSingleExampleUseCase
import app.core.IoDispatcher
import kotlinx.coroutines.withContext

internal class GetSingleExampleUseCaseImpl(
    private val repo: ExampleRepository,
    private val io: IoDispatcher,
) : GetSingleExampleUseCase {

    /**
     * Runs the fetch on io, so callers may invoke it from any dispatcher; errors propagate.
     */
    override suspend operator fun invoke(errorCode: Long): DataBatch = withContext(io) {
        repo.fetchData(errorCode)
    }
}

/*
 * Runs one repository fetch on the injected dispatcher through withContext; the caller suspends
 * until it returns, and any repository exception propagates unchanged.
 */
package com.fenvetro.aurora.mobile.domain.example

import app.core.DataBatch
import app.core.ExampleRepository
import app.core.GetSingleExampleUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class GetSingleExampleUseCaseImpl(
    private val repo: ExampleRepository,
    private val io: CoroutineDispatcher,
) : GetSingleExampleUseCase {

    override suspend operator fun invoke(errorCode: Long): DataBatch = withContext(io) {
        repo.fetchData(errorCode)
    }
}

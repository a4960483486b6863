/*
 * Turns an app URL into its final string, asking the links repository to resolve its parameters on
 * the I/O dispatcher.
 */
package com.fenvetro.aurora.mobile.common.domain.links

import app.core.LinksRepository
import app.core.ResolveUrlParamsUseCase
import com.fenvetro.aurora.mobile.model.AppUrl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ResolveUrlParamsUseCaseImpl(
    private val linksRepo: LinksRepository,
    private val io: CoroutineDispatcher
) : ResolveUrlParamsUseCase {

    override suspend fun invoke(allowInternal: Boolean, url: AppUrl): String =
        withContext(io) {
            // With no parameters there is nothing to resolve, so the raw url is returned without
            // calling the repository.
            if (url.params.isEmpty()) {
                return@withContext url.url
            }
            linksRepo.resolveUrlParams(allowInternal, url)
        }
}

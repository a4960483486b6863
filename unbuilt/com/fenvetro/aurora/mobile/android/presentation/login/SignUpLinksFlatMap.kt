/*
 * Flat-map step that re-emits every link from the model's sign-up links flow, whatever the
 * incoming resource holds.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import common.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal object SignUpLinksFlatMap {
    suspend fun FlowCollector<ExternalLinksInteractor.ExternalLink?>.transform(model: LoginViewModel,
                                                                               resource: Resource) {
        // Suspends until the sign-up links flow completes.
        emitAll(model.externalLinksInteractor.signUpLinks())
    }
}

/*
 * Flat-map step replacing any incoming resource with all items of the model's password-reset links
 * flow.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import common.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal object PasswordResetLinksFlatMap {
    suspend fun FlowCollector<ExternalLinksInteractor.ExternalLink?>.transform(model: LoginViewModel,
                                                                               resource: Resource) {
        // The resource's state doesn't change what is emitted; emitAll suspends until that links
        // flow completes.
        emitAll(model.externalLinksInteractor.passwordResetLinks())
    }
}

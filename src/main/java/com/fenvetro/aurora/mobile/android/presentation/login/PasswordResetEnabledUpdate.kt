/*
 * Returns a copy of the login data whose restore-password flag is on exactly when a link is given.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor

internal object PasswordResetEnabledUpdate {
    operator fun invoke(
        link: ExternalLinksInteractor.ExternalLink?,
        data: LoginViewModel.Data,
    ): LoginViewModel.Data =
        data.copy(isRestorePasswordEnabled = link != null)
}

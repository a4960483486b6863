package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor

internal object PasswordResetEnabledUpdate {
    operator fun invoke(
        link: ExternalLinksInteractor.ExternalLink?,
        dt: LoginViewModel.Data,
    ): LoginViewModel.Data =
        dt.copy(isRestorePasswordEnabled = link != null)
}

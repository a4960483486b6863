/*
 * Copies the login data, setting the sign-up flag true for any non-null link and false for null.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor

internal object SignUpEnabledUpdate {
    operator fun invoke(link: ExternalLinksInteractor.ExternalLink?, data: LoginViewModel.Data) =
        data.copy(
            isSignupEnabled = link != null
        )
}

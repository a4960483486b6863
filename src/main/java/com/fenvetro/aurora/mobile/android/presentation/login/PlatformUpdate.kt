package com.fenvetro.aurora.mobile.android.presentation.login

internal object PlatformUpdate {
    /**
     * Only the platform field changes; a null platform clears any previous value.
     */
    operator fun invoke(platform: LoginViewModel.Data.Platform?,
                        dt: LoginViewModel.Data): LoginViewModel.Data =
        dt.copy(
            platform = platform,
        )
}

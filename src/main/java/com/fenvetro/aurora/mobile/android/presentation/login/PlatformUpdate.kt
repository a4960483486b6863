/*
 * Copies the login data with only the platform replaced; passing null clears the stored platform.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

internal object PlatformUpdate {
    operator fun invoke(platform: LoginViewModel.Data.Platform?,
                        data: LoginViewModel.Data): LoginViewModel.Data =
        data.copy(
            platform = platform,
        )
}

package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor

internal object PlatformFromEnvMapper {
    // With exactly two platforms, the first one is demo and the second one is live
    suspend operator fun invoke(env: EnvInteractor.Env): LoginViewModel.Data.Platform? =
        if (env.environments.platforms.size == 2) {
            // indexOf returns -1 when the selected platform is not in the list, which maps to null
            // rather than a platform.
            val index = env.environments.platforms.indexOf(env.selected)
            when (index) {
                0 -> LoginViewModel.Data.Platform.DEMO
                1 -> LoginViewModel.Data.Platform.LIVE
                else -> null
            }
        } else {
            // Any other platform count, including zero or one, gives no platform.
            null
        }
}

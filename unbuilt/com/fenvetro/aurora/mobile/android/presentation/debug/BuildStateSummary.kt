/*
 * Maps a flag and the selected environment to a summary for the debug screen, or to null whenever
 * the flag is false.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel.ViewState.DebugStateSummary

/**
 * Builds the environment summary while the flag is set, otherwise yields null.
 */
internal class BuildStateSummary : suspend (Boolean, EnvInteractor.SelectedEnv) -> DebugStateSummary? {

    override suspend fun invoke(
        isEnabled: Boolean,
        env: EnvInteractor.SelectedEnv
    ): DebugStateSummary? {
        // When the flag is false, env is never read. When it is true, the summary takes
        // env.env.name and env.api as they stand.
        return if (isEnabled) DebugStateSummary(
            env = env.env.name,
            selectedApi = env.api
        ) else null
    }
}

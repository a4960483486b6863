package com.fenvetro.aurora.mobile.android.presentation.debug

internal class FlagCopy8(private val model: DebugViewModel) {
    /**
     * Sets only isExoPlayerDebugParamsEnabled through a copy, keeping all other fields.
     */
    suspend operator fun invoke(value: Boolean) = model.update { it.copy(isExoPlayerDebugParamsEnabled = value) }
}

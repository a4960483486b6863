/*
 * Invoking it passes model.update a lambda whose copy call replaces only
 * isExoPlayerDebugParamsEnabled with value.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

internal class SetExoPlayerDebugParamsEnabled(private val model: DebugViewModel) {
    suspend operator fun invoke(value: Boolean) = model.update { it.copy(isExoPlayerDebugParamsEnabled = value) }
}

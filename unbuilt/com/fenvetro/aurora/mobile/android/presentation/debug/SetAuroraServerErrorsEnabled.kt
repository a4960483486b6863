/*
 * Invoking it passes model.update a lambda whose copy call replaces only
 * isAuroraServerErrorsEnabled with value.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

internal class SetAuroraServerErrorsEnabled(private val model: DebugViewModel) {
    suspend operator fun invoke(value: Boolean) = model.update { it.copy(isAuroraServerErrorsEnabled = value) }
}

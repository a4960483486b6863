/*
 * Invoking it gives model.update a lambda whose copy call sets only enableLeaksDetector to value.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

internal class SetEnableLeaksDetector(private val model: DebugViewModel) {
    suspend operator fun invoke(value: Boolean) = model.update { it.copy(enableLeaksDetector = value) }
}

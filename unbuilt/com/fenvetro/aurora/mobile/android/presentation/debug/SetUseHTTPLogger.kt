/*
 * Invoking it passes model.update a lambda whose copy call sets only useHTTPLogger to value.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

internal class SetUseHTTPLogger(private val model: DebugViewModel) {
    suspend operator fun invoke(value: Boolean) = model.update { it.copy(useHTTPLogger = value) }
}

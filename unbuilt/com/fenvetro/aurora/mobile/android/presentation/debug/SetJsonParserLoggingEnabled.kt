/*
 * Invoking it gives model.update a lambda whose copy call replaces only isJsonParserLoggingEnabled
 * with value.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

internal class SetJsonParserLoggingEnabled(private val model: DebugViewModel) {
    suspend operator fun invoke(value: Boolean) = model.update { it.copy(isJsonParserLoggingEnabled = value) }
}

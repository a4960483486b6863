/*
 * Invoking it gives model.update a lambda whose copy call replaces only useHttpTimeout with value.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

internal class SetUseHttpTimeout(private val model: DebugViewModel) {
    suspend operator fun invoke(value: Boolean) = model.update { it.copy(useHttpTimeout = value) }
}

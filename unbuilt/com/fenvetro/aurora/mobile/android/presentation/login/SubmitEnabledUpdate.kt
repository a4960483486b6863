/*
 * Holds a fixed flag and copies login data with submit enabled set to it.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

internal class SubmitEnabledUpdate(private val enabled: Boolean) {

    suspend fun update(data: LoginViewModel.Data): LoginViewModel.Data = data.copy(
        isSubmitEnabled = enabled
    )
}

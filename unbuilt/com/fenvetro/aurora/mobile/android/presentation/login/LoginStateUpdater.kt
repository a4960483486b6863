/*
 * Applies a boolean to the view model's state through a ValueUpdate transform.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

internal class LoginStateUpdater(private val model: LoginViewModel) {

    suspend fun runWith(value: Boolean) {
        model.updateWith(ValueUpdate(value))
    }
}

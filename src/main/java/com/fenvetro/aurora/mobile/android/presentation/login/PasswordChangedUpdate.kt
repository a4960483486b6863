/*
 * Builds a state transform that stores the new password from a PasswordChanged action.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data

internal class PasswordChangedUpdate(
    private val action: LoginViewModel.Action,
) : Function1<Data, Data> {

    override fun invoke(data: Data): Data {
        // Any other action type makes this cast throw ClassCastException.
        val passwordAction = action as LoginViewModel.Action.PasswordChanged

        // Editing the password clears both field errors, not just its own.
        return data.copy(password = passwordAction.value, loginError = null, passwordError = null)
    }
}

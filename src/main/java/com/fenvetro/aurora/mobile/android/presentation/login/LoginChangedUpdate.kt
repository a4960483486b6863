/*
 * Builds a state transform that stores the new login text from a LoginChanged action.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data

internal class LoginChangedUpdate(
    private val action: LoginViewModel.Action,
) : Function1<Data, Data> {

    override fun invoke(data: Data): Data {
        // Any other action type makes this cast throw ClassCastException.
        val loginAction = action as LoginViewModel.Action.LoginChanged

        // Editing the login clears both field errors.
        return data.copy(login = loginAction.value, loginError = null, passwordError = null)
    }
}

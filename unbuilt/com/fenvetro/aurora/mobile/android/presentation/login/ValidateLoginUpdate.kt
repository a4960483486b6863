/*
 * A stateless transform that sets the login validation error message and leaves the password error
 * and other fields as they are.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data
import common.Strings
import common.stringOf

internal object ValidateLoginUpdate : Function1<Data, Data> {

    override fun invoke(data: Data): Data =
        data.copy(loginError = stringOf(Strings.loginValidationError))
}

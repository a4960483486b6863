/*
 * A stateless transform that sets the password validation error message and leaves the login error
 * and other fields unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data
import common.Strings
import common.stringOf

internal object ValidatePasswordUpdate : Function1<Data, Data> {

    override fun invoke(data: Data): Data =
        data.copy(passwordError = stringOf(Strings.passwordValidationError))
}

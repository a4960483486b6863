/*
 * Wraps a chosen platform as a transform that replaces only the platform field and leaves other
 * login data unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data

internal class SwitchPlatformUpdate(
    private val platform: Data.Platform,
) : Function1<Data, Data> {

    override fun invoke(data: Data): Data =
        data.copy(platform = platform)
}

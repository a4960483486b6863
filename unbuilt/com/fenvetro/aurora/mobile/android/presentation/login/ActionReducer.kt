/*
 * Forwards each input to the view model's reduce, suspending until that call returns.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

internal class ActionReducer(
    private val model: LoginViewModel,
) {

    suspend operator fun invoke(action: LoginViewModel.Input) {
        model.reduce(action)
    }
}

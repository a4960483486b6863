package com.fenvetro.aurora.mobile.android.presentation.signup

import androidx.compose.runtime.Composable
import app.core.Body
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel.Input

@Composable
fun SignupContent(state: ScreenViewModel.State<Data>, onAction: (Input) -> Unit) {
    // Empty and error states show their own widgets; ContentData appears only when data is
    // present.
    Body.Content(
        state = state,
        emptyWidget = { SignupWidget() },
        errorWidget = { SignupError(it.message, it.onRetry) }
    ) {
        ContentData(it, onAction = onAction)
    }
}

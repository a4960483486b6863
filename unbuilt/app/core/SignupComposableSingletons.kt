/*
 * Holds reusable composable lambdas for signup: one renders ErrorView for an error state, and the
 * other shows OrdersToolbar.
 */
package app.core

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

object SignupComposableSingletons {
  val signupErrorLambda: @Composable (ScreenViewModel.State.Error) -> Unit = @Composable { error ->
    ErrorView(error)
  }

  val signupFunction2Lambda: @Composable () -> Unit = @Composable {
    OrdersToolbar()
  }
}

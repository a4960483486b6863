/*
 * Keeps three composable lambdas in private vals and returns them through getters, so every caller
 * gets the same lambda instances: an empty row content, a loading slot that draws
 * AccountToolbarLoading, and an error slot that ignores its error.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarLoading
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

object AccountToolbarComposables {

    private val RowContentLambda: @Composable RowScope.() -> Unit = {}
    private val LoadingLambdaFn: @Composable () -> Unit = {
        AccountToolbarLoading()
    }
    private val ErrorLambdaFn: @Composable (error: ScreenViewModel.State.Error) -> Unit = { }

    val rowLambda: @Composable RowScope.() -> Unit
        get() = RowContentLambda

    val loadingLambda: @Composable () -> Unit
        get() = LoadingLambdaFn

    val errorLambda: @Composable (error: ScreenViewModel.State.Error) -> Unit
        get() = ErrorLambdaFn
}

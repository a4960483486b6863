package app.core

import androidx.compose.runtime.Composable

/** Аналог пустого лямбда-выражения. */
internal val emptyLambda: @Composable () -> Unit = {}

/** Аналог пустого лямбда-выражения для состояния ошибки. */
internal val crossfadeLambda: @Composable (UiState.Error) -> Unit = {}

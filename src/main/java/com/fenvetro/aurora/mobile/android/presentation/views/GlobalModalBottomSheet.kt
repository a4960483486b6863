/*
 * Sets up one app-wide modal bottom sheet that can only be opened and closed in code, plus a way
 * for nested composables to reach its state. GlobalModalBottomSheet draws the sheet from a
 * GlobalModalBottomSheetState and publishes that state through LocalGlobalModalBottomSheet.
 * rememberGlobalModalBottomSheetState builds the state around a remembered Material sheet state.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default throws, so reading this local outside a GlobalModalBottomSheet's content fails at
 * composition.
 */
internal val LocalGlobalModalBottomSheet =
    compositionLocalOf<GlobalModalBottomSheetState> {
        throw IllegalStateException("No GlobalModalBottomSheetState provided yet")
    }

@Composable
fun GlobalModalBottomSheet(
    modifier: Modifier = Modifier,
    state: GlobalModalBottomSheetState = rememberGlobalModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetShape: Shape = MaterialTheme.shapes.large.copy(topStart = CornerSize(8.dp), topEnd = CornerSize(8.dp)),
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = MaterialTheme.colors.background.copy(alpha = 0.6f),
    content: @Composable () -> Unit,
) {
    // sheetGesturesEnabled is false, so the user can't drag or swipe the sheet; it moves only when
    // code changes state.sheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            // 1dp spacer placed ahead of the state's sheet content
            Spacer(Modifier.height(1.dp))
            with(state) {
                // with(state) brings the state's members into scope, so the state's sheetContent
                // is called with the sheet's column scope and its sheetState. The spacer above
                // keeps the sheet at least 1dp tall even when this emits nothing.
                sheetContent(this@ModalBottomSheetLayout, sheetState)
            }
        },
        modifier = modifier,
        sheetState = state.sheetState,
        sheetGesturesEnabled = false,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetContentColor = sheetContentColor,
        scrimColor = scrimColor,
    ) {
        // Only content sees the state through the local. Sheet content is composed outside this
        // provider, so it can't read LocalGlobalModalBottomSheet here.
        CompositionLocalProvider(LocalGlobalModalBottomSheet provides state, content)
    }
}

@Composable
fun rememberGlobalModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (ModalBottomSheetValue) -> Boolean = { true }
): GlobalModalBottomSheetState {
    val sheetState = rememberModalBottomSheetState(initialValue, animationSpec, confirmStateChange)
    // Only the Material sheet state is remembered. This wrapper is rebuilt on each recomposition
    // around the same sheetState.
    return GlobalModalBottomSheetState(sheetState)
}
